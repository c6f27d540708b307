/*
 * When run, applies a chosen display mode id to the window of the activity held by a
 * SwappyDisplayManager.
 */
package display;

import android.view.Window;
import android.view.WindowManager;

import com.google.androidgamesdk.SwappyDisplayManager;

public final class DisplayModeSetter implements Runnable {
    public final SwappyDisplayManager swappyManager;
    public final int displayModeId;

    public DisplayModeSetter(SwappyDisplayManager swappyManager, int displayModeId) {
        this.swappyManager = swappyManager;
        this.displayModeId = displayModeId;
    }

    @Override
    public final void run() {
        Window window = swappyManager.mActivity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.preferredDisplayModeId = displayModeId;
        // Writing the changed parameters back through setAttributes is what makes the window apply
        // them.
        window.setAttributes(params);
    }
}
