/*
 * Load-result callbacks for activity sessions: the loaded session or an ErrorInfo.
 */
package ad.session;

public interface ActivityListener {
    void onLoaded(ActivitySession session);
    void onLoadFailed(ErrorInfo error);
}
