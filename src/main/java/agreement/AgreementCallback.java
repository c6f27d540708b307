/*
 * Callback whose three untyped fields mean different things depending on which entry point runs.
 * As an int callback it handles an agreement activity's permission result and then either
 * proceeds, shows a loading view, or schedules a delayed proceed. As a task it writes one string
 * value into an MMKV store. A caller must build it with the target, extra and extraValue that the
 * path it will trigger casts them to.
 */
package agreement;

import android.view.View;

import com.obvavo.ads.ObvavoAds;
import com.obvavo.core.component.AgreementAuthActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;

import ads2.ObvavoAdsProvider;
import app.net.IntCallback;
import norrelia.Task;

public final class AgreementCallback implements IntCallback, Task {

    public final Object target;
    public final Object extra;
    public final Object extraValue;

    public AgreementCallback(Object target, Object extra, Object extraValue) {
        this.target = target;
        this.extra = extra;
        this.extraValue = extraValue;
    }

    /**
     * Here target must be an AgreementAuthActivity, extra a File and extraValue a View; o is the
     * permission result as a Boolean.
     */
    @Override
    public void call(Object o) {

        AgreementAuthActivity agreementAuthActivity = (AgreementAuthActivity) target;
        File directory = (File) extra;
        Boolean hasPermission = (Boolean) o;
        // A null result counts as agreement, so only an explicit false leaves agreed false, and
        // the activity then proceeds straight away.
        agreementAuthActivity.agreed.set(hasPermission == null || hasPermission);
        if (!agreementAuthActivity.agreed.get()) {
            agreementAuthActivity.proceed();
            return;
        }
        // If the expected directory is missing, the loading view is made visible and no delayed
        // step is scheduled.
        if (!directory.exists()) {
            View loadTv = (View) extraValue;
            loadTv.setVisibility(View.VISIBLE);
            return;
        }
        //延迟后继续
        ObvavoAds.Companion.getClass();
        // Otherwise proceeding is deferred by the activity's delayTime through the shared ads
        // instance, using an AgreementRunnable with mode 2.
        ObvavoAds ads = ObvavoAdsProvider.getInstance();
        AgreementRunnable runnable = new AgreementRunnable(agreementAuthActivity, 2);
        ads.delayCall(agreementAuthActivity.delayTime, runnable);

    }

    /**
     * In this path target must be an MMKV instance, extra the key and extraValue the string stored
     * under it.
     */
    @Override
    public void run() {
        ((MMKV) target).encode((String) extra, (String) extraValue);
    }
}
