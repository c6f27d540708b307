/*
 * Handler shared by three targets chosen by kind: 0 for a FloatMenuManager, 1 for a FloatMenuView
 * and any other value for a MessengerUtils.ServerService. For the service it keeps a client map
 * keyed by arg1, forwards data messages to clients and passes the bundle to a subscriber. For the
 * view it restores the dimmed, side-aligned idle image, and for the manager it hides the menu and
 * removes the float view.
 */
package app.floatmenu;

import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.blankj.utilcode.util.MessengerUtils;
import com.obvavo.floatView.FloatMenuManager;
import com.obvavo.floatView.FloatMenuView;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public final class FloatMenuHandler extends Handler {
    public final int kind;
    public final Object target;

    public FloatMenuHandler(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        // target is cast according to kind, so a mismatched pair throws ClassCastException on the
        // first message handled.
        switch (kind) {
            default: // MessengerUtils server service
                ConcurrentHashMap clients = ((MessengerUtils.ServerService) target).mClientMap;
                switch (what) {
                    case 0: // register client
                        // Registering the same arg1 again replaces the earlier replyTo; a null
                        // replyTo throws NullPointerException, because ConcurrentHashMap rejects
                        // null values.
                        clients.put(Integer.valueOf(message.arg1), message.replyTo);
                        break;
                    case 1: // unregister client
                        clients.remove(Integer.valueOf(message.arg1));
                        break;
                    case 2:
                        ((MessengerUtils.ServerService) target).sendMsg2Client(message);
                        BaseBundle bundle = message.getData();
                        if (bundle != null) {
                            String packageName = bundle.getString("MESSENGER_UTILS");
                            // Only the subscriber stored under the bundle's MESSENGER_UTILS string
                            // receives the bundle; with no such key or entry nothing runs locally.
                            if (packageName != null && MessengerUtils.subscribers.get(packageName) != null) {
                                ((Consumer) MessengerUtils.subscribers.get(packageName)).accept(bundle);
                            }
                        }
                        break;
                    default:
                        // Unknown what codes for the service fall back to the base Handler
                        // behaviour.
                        super.handleMessage(message);
                        break;
                }
                break;
            case 1:
                // The view reacts only to what 1; other messages are dropped without reaching
                // super.
                if (message.what != 1) {
                    return;
                }
                FloatMenuView expandView = (FloatMenuView) target;
                // The image is pinned to the side the view is aligned to: the right image with
                // FIT_END, or the left image with FIT_START.
                if (expandView.alignRight) {
                    expandView.setImageResource(expandView.rightImageRes);
                    expandView.imageView.setScaleType(ImageView.ScaleType.FIT_END);
                } else {
                    expandView.setImageResource(expandView.leftImageRes);
                    expandView.imageView.setScaleType(ImageView.ScaleType.FIT_START);
                }
                // 177 of the 0–255 alpha range is about 69% opacity.
                expandView.setImageAlpha(177);
                // The view is flagged inactive before refresh() is called.
                expandView.active = false;
                expandView.refresh();
                return;
            case 0:
                if (message.what != 0) {
                    return;
                }
                // Only what 0 is acted on; the menu is hidden first, and with no float view
                // present nothing more happens.
                FloatMenuManager manager = (FloatMenuManager) target;
                FloatMenuManager.hideMenu(manager);
                if (FloatMenuManager.getFloatView(manager) != null) {
                    FloatMenuManager.getFloatView(manager).remove();
                    return;
                }
                return;
        }
    }
}
