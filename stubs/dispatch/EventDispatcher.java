// Stand-in for outside code: the ad network SDK's plugin bridge. Hands a request to the ad plugin
// once the plugin is up (here always, on the main thread).
package dispatch;

import bridge.ResultListener;
import bridge.StandInAd;

public final class EventDispatcher {
    public static void dispatch(ResultListener listener) {
        StandInAd.MAIN.post(() -> listener.onResult(true));
    }
}
