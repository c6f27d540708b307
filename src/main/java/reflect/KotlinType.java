/*
 * Type description that only carries annotations, through AnnotatedElement.
 */
package reflect;

public interface KotlinType extends AnnotatedElement {

}
