/*
 * Wraps one native ad object and forwards every NativeUnifiedADData call to it, so the wrapper can
 * stand in wherever the SDK expects ad data. Each method first checks the delegate for null. Void
 * calls then do nothing, and getters return a neutral value: an empty string, zero, false, null or
 * an empty collection. Only setNativeAdEventListener changes what is forwarded: it swaps in
 * ReportingEventListener so that clicks and exposures are also reported under the placement id.
 */
package com.ae.ads.proxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.CustomizeVideo;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.vivo.mobilead.util.ReportUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 带上报能力的广点通原生广告对象。
 * <p>
 * 该类为广点通 `NativeUnifiedADData` 的包装类：将调用转发给底层广告对象，
 * 并通过包装事件监听器在点击、展示时进行上报。
 */
public class ReportingNativeAd implements NativeUnifiedADData {

    /**
     * Placement id handed to each ReportingEventListener for its click and exposure reports.
     */
    private String placementId;
    /**
     * Set only in the constructor and may be null, which every method here tolerates.
     */
    private NativeUnifiedADData delegate;

    /**
     * There is no null check here; a null ad turns this wrapper into a no-op that also reports
     * nothing.
     */
    public ReportingNativeAd(String placementId, NativeUnifiedADData nativeUnifiedADData) {
        this.placementId = placementId;
        delegate = nativeUnifiedADData;
    }

    /**
     * Forwards the custom-video binding with both click-view lists passed as given.
     */
    @Override
    public void bindAdToCustomVideo(ViewGroup viewGroup, Context context, List<View> clickViews, List<View> customClickViews) {
        if (delegate != null) {
            delegate.bindAdToCustomVideo(viewGroup, context, clickViews, customClickViews);
        }
    }

    /**
     * Four-argument overload. The five-argument form with customClickViews is forwarded
     * separately, each to its own delegate overload.
     */
    @Override
    public void bindAdToView(Context context, NativeAdContainer nativeAdContainer, FrameLayout.LayoutParams layoutParams, List<View> clickViews) {
        if (delegate != null) {
            delegate.bindAdToView(context, nativeAdContainer, layoutParams, clickViews);
        }
    }

    @Override
    public void bindCTAViews(List<View> list) {
        if (delegate != null) {
            delegate.bindCTAViews(list);
        }
    }

    /**
     * The int overload takes a default image resource; the byte[] overload further down forwards
     * raw bytes instead.
     */
    @Override
    public void bindImageViews(List<ImageView> list, int defaultImageRes) {
        if (delegate != null) {
            delegate.bindImageViews(list, defaultImageRes);
        }
    }

    /**
     * The media listener is forwarded as given and is not wrapped for reporting.
     */
    @Override
    public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener nativeADMediaListener) {
        if (delegate != null) {
            delegate.bindMediaView(mediaView, videoOption, nativeADMediaListener);
        }
    }

    /**
     * Destroy is forwarded, but delegate is not cleared, so later calls on this wrapper still
     * reach the destroyed ad.
     */
    @Override
    public void destroy() {
        if (delegate != null) {
            delegate.destroy();
        }
    }

    /**
     * Compares against the argument as given. Passing another ReportingNativeAd hands the wrapper
     * itself to the delegate, not its inner ad.
     */
    @Override
    public boolean equalsAdData(NativeUnifiedADData nativeUnifiedADData) {
        if (delegate != null) {
            return delegate.equalsAdData(nativeUnifiedADData);
        }
        return false;
    }

    /**
     * Zero without a delegate, which callers cannot tell apart from a real pattern type of zero.
     */
    @Override
    public int getAdPatternType() {
        if (delegate != null) {
            return delegate.getAdPatternType();
        }
        return 0;
    }

    /**
     * An empty string instead of null when there is no delegate; a delegate may still return null
     * itself.
     */
    @Override
    public String getApkInfoUrl() {
        if (delegate != null) {
            return delegate.getApkInfoUrl();
        }
        return "";
    }

    /**
     * Unlike the text getters, this one falls back to null.
     */
    @Override
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        if (delegate != null) {
            return delegate.getAppMiitInfo();
        }
        return null;
    }

    /**
     * Falls back to 0.0 without a delegate.
     */
    @Override
    public double getAppPrice() {
        if (delegate != null) {
            return delegate.getAppPrice();
        }
        return 0;
    }

    /**
     * The app score and app status both fall back to 0.
     */
    @Override
    public int getAppScore() {
        if (delegate != null) {
            return delegate.getAppScore();
        }
        return 0;
    }

    @Override
    public int getAppStatus() {
        if (delegate != null) {
            return delegate.getAppStatus();
        }
        return 0;
    }

    /**
     * getButtonText and getCTAText are separate delegate calls, and neither falls back to the
     * other.
     */
    @Override
    public String getButtonText() {
        if (delegate != null) {
            return delegate.getButtonText();
        }
        return "";
    }

    @Override
    public String getCTAText() {
        if (delegate != null) {
            return delegate.getCTAText();
        }
        return "";
    }

    /**
     * Null without a delegate, as with getAppMiitInfo.
     */
    @Override
    public CustomizeVideo getCustomizeVideo() {
        if (delegate != null) {
            return delegate.getCustomizeVideo();
        }
        return null;
    }

    @Override
    public String getDesc() {
        if (delegate != null) {
            return delegate.getDesc();
        }
        return "";
    }

    /**
     * The long count falls back to zero without a delegate.
     */
    @Override
    public long getDownloadCount() {
        if (delegate != null) {
            return delegate.getDownloadCount();
        }
        return 0;
    }

    /**
     * The ECPM falls back to 0 and its level to an empty string, so with no delegate a bidder sees
     * a zero price.
     */
    @Override
    public int getECPM() {
        if (delegate != null) {
            return delegate.getECPM();
        }
        return 0;
    }

    @Override
    public String getECPMLevel() {
        if (delegate != null) {
            return delegate.getECPMLevel();
        }
        return "";
    }

    /**
     * Without a delegate this returns the shared immutable empty map, so callers must not write to
     * it.
     */
    @Override
    public Map<String, Object> getExtraInfo() {
        if (delegate != null) {
            return delegate.getExtraInfo();
        }
        return Collections.emptyMap();
    }

    @Override
    public String getIconUrl() {
        if (delegate != null) {
            return delegate.getIconUrl();
        }
        return "";
    }

    /**
     * Falls back to the immutable Collections.emptyList; the delegate's own list is returned as
     * is, not copied.
     */
    @Override
    public List<String> getImgList() {
        if (delegate != null) {
            return delegate.getImgList();
        }
        return Collections.emptyList();
    }

    @Override
    public String getImgUrl() {
        if (delegate != null) {
            return delegate.getImgUrl();
        }
        return "";
    }

    /**
     * The picture size falls back to 0 by 0 without a delegate.
     */
    @Override
    public int getPictureHeight() {
        if (delegate != null) {
            return delegate.getPictureHeight();
        }
        return 0;
    }

    @Override
    public int getPictureWidth() {
        if (delegate != null) {
            return delegate.getPictureWidth();
        }
        return 0;
    }

    /**
     * Download progress falls back to zero without a delegate.
     */
    @Override
    public int getProgress() {
        if (delegate != null) {
            return delegate.getProgress();
        }
        return 0;
    }

    @Override
    public String getTitle() {
        if (delegate != null) {
            return delegate.getTitle();
        }
        return "";
    }

    /**
     * The video position and duration both fall back to 0.
     */
    @Override
    public int getVideoCurrentPosition() {
        if (delegate != null) {
            return delegate.getVideoCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getVideoDuration() {
        if (delegate != null) {
            return delegate.getVideoDuration();
        }
        return 0;
    }

    /**
     * isAppAd, isValid and isWeChatCanvasAd all return false without a delegate, so a wrapper with
     * no ad always reads as invalid.
     */
    @Override
    public boolean isAppAd() {
        if (delegate != null) {
            return delegate.isAppAd();
        }
        return false;
    }

    @Override
    public boolean isValid() {
        if (delegate != null) {
            return delegate.isValid();
        }
        return false;
    }

    @Override
    public boolean isWeChatCanvasAd() {
        if (delegate != null) {
            return delegate.isWeChatCanvasAd();
        }
        return false;
    }

    /**
     * The void controls from here on only forward; with no delegate they return silently and raise
     * no error.
     */
    @Override
    public void negativeFeedback() {
        if (delegate != null) {
            delegate.negativeFeedback();
        }
    }

    @Override
    public void pauseAppDownload() {
        if (delegate != null) {
            delegate.pauseAppDownload();
        }
    }

    @Override
    public void pauseVideo() {
        if (delegate != null) {
            delegate.pauseVideo();
        }
    }

    @Override
    public void resume() {
        if (delegate != null) {
            delegate.resume();
        }
    }

    @Override
    public void resumeAppDownload() {
        if (delegate != null) {
            delegate.resumeAppDownload();
        }
    }

    @Override
    public void resumeVideo() {
        if (delegate != null) {
            delegate.resumeVideo();
        }
    }

    /**
     * Bidding results pass through unchanged; this wrapper adds no report for a win or a loss.
     */
    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
        if (delegate != null) {
            delegate.sendLossNotification(price, reason, adnId);
        }
    }

    @Override
    public void sendWinNotification(int price) {
        if (delegate != null) {
            delegate.sendWinNotification(price);
        }
    }

    /**
     * The price is forwarded and not kept here.
     */
    @Override
    public void setBidECPM(int price) {
        if (delegate != null) {
            delegate.setBidECPM(price);
        }
    }

    /**
     * The download-confirm listener is forwarded as given, not wrapped.
     */
    @Override
    public void setDownloadConfirmListener(DownloadConfirmListener downloadConfirmListener) {
        if (delegate != null) {
            delegate.setDownloadConfirmListener(downloadConfirmListener);
        }
    }

    /**
     * This is the one place reporting is attached. The caller's listener is wrapped even when it
     * is null, so click and exposure reports still fire in that case.
     */
    @Override
    public void setNativeAdEventListener(NativeADEventListener nativeADEventListener) {
        if (delegate != null) {
            delegate.setNativeAdEventListener(new ReportingEventListener(placementId, nativeADEventListener));
        }
    }

    /**
     * The negative-feedback listener passes through unwrapped.
     */
    @Override
    public void setNegativeFeedbackListener(NegativeFeedbackListener negativeFeedbackListener) {
        if (delegate != null) {
            delegate.setNegativeFeedbackListener(negativeFeedbackListener);
        }
    }

    @Override
    public void setVideoMute(boolean mute) {
        if (delegate != null) {
            delegate.setVideoMute(mute);
        }
    }

    @Override
    public void startVideo() {
        if (delegate != null) {
            delegate.startVideo();
        }
    }

    @Override
    public void stopVideo() {
        if (delegate != null) {
            delegate.stopVideo();
        }
    }

    /**
     * Five-argument overload that carries a separate list of custom click views.
     */
    @Override
    public void bindAdToView(Context context, NativeAdContainer nativeAdContainer, FrameLayout.LayoutParams layoutParams, List<View> clickViews, List<View> customClickViews) {
        if (delegate != null) {
            delegate.bindAdToView(context, nativeAdContainer, layoutParams, clickViews, customClickViews);
        }
    }

    /**
     * byte[] overload of bindImageViews.
     */
    @Override
    public void bindImageViews(List<ImageView> list, byte[] bytes) {
        if (delegate != null) {
            delegate.bindImageViews(list, bytes);
        }
    }

    /**
     * The map-based bid notifications forward the map object itself.
     */
    @Override
    public void sendLossNotification(Map<String, Object> map) {
        if (delegate != null) {
            delegate.sendLossNotification(map);
        }
    }

    @Override
    public void sendWinNotification(Map<String, Object> map) {
        if (delegate != null) {
            delegate.sendWinNotification(map);
        }
    }

    /**
     * 广点通原生广告事件监听的包装类。
     * <p>
     * 转发所有事件，并在点击与展示时进行上报。
     */
    public static class ReportingEventListener implements NativeADEventListener {

        /**
         * Placement id sent with every click and exposure report.
         */
        private String placementId;
        /**
         * May be null; events are then only reported, not forwarded.
         */
        private NativeADEventListener listener;

        public ReportingEventListener(String placementId, NativeADEventListener listener) {
            this.placementId = placementId;
            this.listener = listener;
        }

        /**
         * Forwards first, then reports the click with code 1. If the listener throws, the report
         * is skipped; without a listener, the report still runs.
         */
        @Override
        public void onADClicked() {
            if (listener != null) {
                listener.onADClicked();
            }
            ReportUtil.reportGdtAdClick(placementId, 1);
        }

        /**
         * Errors are only forwarded, with no report.
         */
        @Override
        public void onADError(AdError adError) {
            if (listener != null) {
                listener.onADError(adError);
            }
        }

        /**
         * Same order as for clicks: forward, then report the exposure with code 1.
         */
        @Override
        public void onADExposed() {
            if (listener != null) {
                listener.onADExposed();
            }
            ReportUtil.reportGdtAdExposure(placementId, 1);
        }

        /**
         * Status changes are only forwarded.
         */
        @Override
        public void onADStatusChanged() {
            if (listener != null) {
                listener.onADStatusChanged();
            }
        }
    }

}
