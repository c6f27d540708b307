/*
 * The loaded result comes back as an InterstitialSession; a failure comes back as an ErrorInfo.
 */
package ad.session;

/**
 * Load result callbacks.
 */
public interface NativeListener {
    void onLoaded(InterstitialSession session);
    void onLoadFailed(ErrorInfo error);
}
