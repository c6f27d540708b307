package ads.nativeview;

import android.view.View;

import com.obvavo.core.tool.Enhance;

import agreement.MultiCallback;

/**
 * Runs the callback under Enhance.tryCatchRun on every attach. Detach does nothing, and this class
 * never removes itself, so each re-attach runs it again.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final BannerAd bannerAd;

    public AttachStateListener(BannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        Enhance.tryCatchRun(new MultiCallback(this, 4));
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
