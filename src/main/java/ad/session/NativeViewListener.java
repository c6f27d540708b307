package ad.session;

import android.view.View;

/**
 * Passed to ActivitySession.attach. onClosedView reports which view was closed.
 */
public interface NativeViewListener {
    void onClosed();

    void onClosedView(View view);

    void onDestroy();

    void onError(ErrorInfo error);

    void onShown();
}
