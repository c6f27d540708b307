/*
 * Click handler for the continue button of the no-network overlay. If the network is still down,
 * the click goes to a NetworkClickListener of kind 0. Otherwise the overlay is removed from its
 * parent and monitor.dialogShown is cleared.
 */
package ads3;

import android.view.View;
import android.view.ViewGroup;

import app.dialog.NetworkClickListener;
import app.dialog.NetworkMonitor;

/**
 * "Continue" on the no-network overlay: checks the network again and, once connected, closes the
 * overlay so the next check may show it again.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final NetworkMonitor monitor;
    public final View overlay;

    public LinkClickListener(NetworkMonitor monitor, View overlay) {
        this.monitor = monitor;
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkMonitor.isNetworkConnected(monitor.activity)) {
            new NetworkClickListener(monitor, 0).onClick(view);
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        monitor.dialogShown = false;
    }
}
