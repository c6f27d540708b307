/*
 * Relays the GDT SDK's express (template) native callbacks to an optional caller listener and adds
 * exposure and click reports for the stored placement. The SDK drives every call. Each method
 * first hands the event to listener when it is non-null. Only then do exposure and click call
 * ReportUtil, so a caller exception in those two callbacks would skip the report. Both fields are
 * fixed at construction, so one wrapper serves one placement.
 */
package com.ae.ads.proxy.listener;

import com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.vivo.mobilead.util.ReportUtil;

import java.util.List;

/**
 * GDT listener handed to the GDT SDK in place of the caller's, kept with its placement. Forwards
 * every callback; exposure and click are also reported with type 10 (express).
 */
public class ExpressListenerWrapper implements NativeExpressADListener {
    /**
     * May be null: every callback checks it, so a wrapper built without a caller still reports
     * exposures and clicks.
     */
    public final NativeExpressADListener listener;
    public final String placementId;

    public ExpressListenerWrapper(NativeExpressADListener listener, String placementId) {
        this.listener = listener;
        this.placementId = placementId;
    }

    @Override
    public void onNoAD(AdError error) {
        if (listener != null) {
            listener.onNoAD(error);
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        if (listener != null) {
            listener.onADLoaded(list);
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        if (listener != null) {
            listener.onRenderFail(view);
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        if (listener != null) {
            listener.onRenderSuccess(view);
        }
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        if (listener != null) {
            listener.onADExposure(view);
        }
        // Runs after the caller's callback, once per SDK exposure call, so repeated SDK calls are
        // each reported.
        ReportUtil.reportGdtAdExposure(placementId, 10);
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        if (listener != null) {
            listener.onADClicked(view);
        }
        ReportUtil.reportGdtAdClick(placementId, 10);
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        if (listener != null) {
            listener.onADClosed(view);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {
        if (listener != null) {
            listener.onADLeftApplication(view);
        }
    }
}
