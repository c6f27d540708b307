// Stand-in for outside code: the ad network SDK's plugin bridge. Told whether the ad plugin can
// take a request.
package bridge;

public interface ResultListener {
    void onResult(boolean success);
}
