// Stand-in for outside code: the ad network SDK's plugin bridge. Command 462338603 loads an ad:
// args are {ad type, count, request map, PluginCallback}.
package bridge;

import java.util.Map;

public final class EventDispatcher {
    public static void dispatch(int command, Object[] args) {
        if (command == 462338603) {
            StandInAd.load((Integer) args[0], (Map) args[2], (PluginCallback) args[3]);
        }
    }
}
