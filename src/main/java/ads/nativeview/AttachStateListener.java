package ads.nativeview;

import android.view.View;

import com.obvavo.core.tool.Enhance;

import agreement.MultiCallback;

/**
 * Runs the callback under Enhance.tryCatchRun on attach. Detach does nothing; the callback
 * (MultiCallback) removes this listener before it renders, so it runs on the first attach only.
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
