/*
 * Joins Kotlin's KClassifier with annotation access and adds nothing of its own.
 */
package reflect;

import kotlin.reflect.KClassifier;

public interface Declaration extends KClassifier, AnnotatedElement {

}
