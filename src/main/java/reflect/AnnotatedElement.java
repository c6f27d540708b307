/*
 * Root of these reflection interfaces; it exposes annotations as an untyped List.
 */
package reflect;

import java.util.List;

public interface AnnotatedElement {
    List getAnnotations();
}
