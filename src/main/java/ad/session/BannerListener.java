/*
 * Load-result callbacks for banner sessions: the session or an ErrorInfo.
 */
package ad.session;

public interface BannerListener {
    void onLoaded(BannerSession session);
    void onLoadFailed(ErrorInfo error);
}
