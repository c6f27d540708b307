/*
 * Ad that can be validated, loaded and then shown by its caller.
 */
package ads2;

public interface NativeAd extends Ad {

    boolean isValid();

    void load();

    void show();
}
