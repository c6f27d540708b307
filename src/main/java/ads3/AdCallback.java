/*
 * Callback hooks that NativeAdListener calls: load on error, show on first display, release on
 * first click.
 */
package ads3;

public interface AdCallback {
    void load();
    void show();
    void release();
}
