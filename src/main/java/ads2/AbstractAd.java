/*
 * Empty abstract base declaring Ad, leaving all its methods to subclasses.
 */
package ads2;

public abstract class AbstractAd implements Ad {

}
