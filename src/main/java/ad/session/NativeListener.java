package ad.session;

/**
 * Load result callbacks. onLoaded receives an AdEvent, not a session.
 */
public interface NativeListener {
    void onLoaded(AdEvent event);
    void onLoadFailed(ErrorInfo error);
}
