/*
 * Empty abstract base declaring NativeAd, leaving load, show and the rest to subclasses.
 */
package ads2;

public abstract class AbstractNativeAd implements NativeAd {

}
