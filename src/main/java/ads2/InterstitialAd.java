/*
 * Ad that can also be checked for validity and loaded on demand.
 */
package ads2;

public interface InterstitialAd extends Ad {

    boolean isValid();

    void load();
}
