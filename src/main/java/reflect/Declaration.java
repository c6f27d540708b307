package reflect;

/**
 * Combines Classifier and AnnotatedElement and adds no members of its own.
 */
public interface Declaration extends Classifier, AnnotatedElement {

}
