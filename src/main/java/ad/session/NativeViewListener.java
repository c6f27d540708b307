package ad.session;

import android.view.View;

/**
 * Passed to ActivitySession.attach. onShown gets the ad's view.
 */
public interface NativeViewListener {
    void onClosed();

    void onClick();

    void onDestroy();

    void onError(ErrorInfo error);

    void onShown(View view);
}
