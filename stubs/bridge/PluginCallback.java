// Stand-in for outside code: the ad network SDK's plugin bridge. What the network calls back with:
// a loaded ad (or the load failure), then the events of a shown ad.
package bridge;

import java.util.function.Function;

public interface PluginCallback {
    void onLoaded(Function<Object[], Object> ad);

    void onFailed(int code, String message);

    void onShown();

    void onClicked();

    void onClosed();

    void onReward();
}
