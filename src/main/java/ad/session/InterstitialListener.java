/*
 * Display callbacks for an interstitial: shown, click, close, destroy and errors.
 */
package ad.session;

/**
 * InterstitialListener
 *
 * 插屏广告回调监听接口。
 */
public interface InterstitialListener {
    void onClosed();

    void onClick();

    void onDestroy();

    void onError(ErrorInfo error);

    void onShown();
}
