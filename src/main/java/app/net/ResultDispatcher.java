/*
 * Consumer whose four untyped fields change meaning with kind. For kinds 0 and 1, they are the
 * JsonCallback, the JSON text, the result class and the Call, and the accepted object is the
 * ResultListener. Parsing runs as a NetworkTask through Enhance.tryCatchRun, with a
 * FailureNotifier for the same listener. For any other kind, the accepted object is a container
 * that receives the ad view, which is then tied to an ActivitySession.
 */
package app.net;

import app.common.AppHelper;

import ad.session.ActivitySession;

import ads.nativeview.NativeAd;

import android.view.View;
import android.widget.FrameLayout;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.Enhance;

import okhttp3.Call;

import java.util.function.Consumer;

public final class ResultDispatcher implements Consumer {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;
    public final Object handle;

    public ResultDispatcher(Object owner, Object payload, Object extra, Object handle, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
        this.handle = handle;
    }

    @Override
    public final void accept(Object obj) {
        Object handle = this.handle;
        Object extra = this.extra;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                ResultListener resultListener = (ResultListener) obj;
                Enhance.tryCatchRun(new NetworkTask((JsonCallback) owner, (String) payload, (Class) extra, (Call) handle, resultListener, 0), new FailureNotifier(resultListener, 0));
                return;
            case 1:
                ResultListener resultListener2 = (ResultListener) obj;
                Enhance.tryCatchRun(new NetworkTask((JsonCallback) owner, (String) payload, (Class) extra, (Call) handle, resultListener2, 1), new FailureNotifier(resultListener2, 1));
                return;
            default:
                // In this branch, owner is the NativeAd, payload is the ad view, extra is the
                // session and handle is the container offered to it.
                FrameLayout frameLayout = (FrameLayout) obj;
                NativeAd nativeAd = (NativeAd) owner;
                // Clearing first ensures the container holds only the new ad view.
                frameLayout.removeAllViews();
                frameLayout.setClickable(true);
                frameLayout.addView((FrameLayout) payload);
                frameLayout.setVisibility(View.VISIBLE);
                ActivitySession session = (ActivitySession) extra;
                // The handle container is attached only when the session reports that it still
                // needs one, so a container it already has is not replaced.
                if (session.needsContainer()) {
                    session.attachContainer((FrameLayout) handle);
                }
                // The "adMj" option falls back to false when the ad config does not set it.
                AppHelper.getCoreConfig().applyEngagement(session, nativeAd.config.opt("adMj", Boolean.FALSE).booleanValue(), AdType.NATIVE_TEMPLATE_INTERS_AD);
                session.attach(nativeAd.host, nativeAd);
                return;
        }
    }
}
