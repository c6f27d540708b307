/*
 * Click handler for the offline overlay. Type 0, set on the overlay root, shows a short toast. Any
 * other type, set on the quit button, opens the system Wi-Fi picker through an intent action.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public final class NetworkClickListener implements View.OnClickListener {
    public final int type;
    public final NetworkMonitor dialog;

    public NetworkClickListener(NetworkMonitor dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Activity activity = this.dialog.activity;
                Toast.makeText(activity, "网络异常，确保网络状态连接上才可以继续游戏", Toast.LENGTH_SHORT).show();
                break;
            default:
                Intent intent = new Intent();
                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                // startActivity throws ActivityNotFoundException if no installed app handles this
                // action.
                this.dialog.activity.startActivity(intent);
        }
    }
}
