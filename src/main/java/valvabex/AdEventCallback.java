/*
 * Callback contract for reporting an ad's lifecycle: preload info, load success and failure, scene
 * exposure, video start, progress, pause and end, and user actions and clicks. Every method
 * receives a source map and a result map, and most also carry an actionId.
 */
package valvabex;

import java.util.Map;

public interface AdEventCallback {

    public void preLoadInfo(Map source, Map result);

    public void onLoadSuccess(Map source, String actionId, int loadAdCnt, Map result);

    public void onLoadFailed(Map source, String actionId, Map result);

    public void onSceneExpose(Map source, String adType, String scene, int totalAdCnt, Map result);

    public void onVideoStart(Map source, String actionId, int maxPlayPos, int totalAdCnt, Map result);

    public void onVideoProgress(Map source, String actionId, int videoDuration, int playTime, int playPos, Map result);

    public void onVideoPlayEnd(Map source, String actionId, int videoDuration, int maxPlayPos, int playType, Map result);

    public void onVideoPause(Map source, String actionId, int maxPlayPos, int totalAdCnt, int tag, Map result);

    /**
     * The action and click callbacks add a GridPosition and a placement index; doAction and
     * doAdClick also pass a recordId, while doOtherAction does not.
     */
    public void doAction(Map source, String actionId, GridPosition gridPosition, String recordId, int placePos, Map result);

    public void doOtherAction(Map source, String actionId, GridPosition gridPosition, int placePos, Map result);

    public void doAdClick(Map source, String actionId, GridPosition gridPosition, int placePos, String recordId, int clickTag, Map result);
}
