/*
 * Base game activity. onCreate points the NetworkMonitor singleton at this activity and starts its
 * checks, then launches LogoInitCoroutine. The two page methods launch dialog coroutines. All of
 * them run in scope, which onDestroy cancels so they end with the activity.
 */
package com.obvavo.core.component;

import android.os.Bundle;
import android.view.View;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import agreement.BaseActivity;
import agreement.LogoInitCoroutine;
import agreement.PrivacyDialogCoroutine;
import agreement.TermsDialogCoroutine;
import app.dialog.NetworkMonitor;

/**
 * Base of the game activity: shows the logo/age page over the game, opens the agreement pages and
 * watches the network.
 */
public class GameCoreActivity extends BaseActivity {
    /** The inflated obvavo_game_logo_content stub. */
    public View obvavoLogoPage;

    /**
     * MainScope runs on the main thread with a SupervisorJob, so one failed child does not cancel
     * the others.
     */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkMonitor monitor = NetworkMonitor.getInstance();
        // Each new instance replaces monitor.activity, so the monitor follows the latest game
        // activity.
        monitor.activity = this;
        monitor.startChecking();
        // The Java form of scope.launch with the default context and start mode.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoInitCoroutine(this, null));
    }

    /** Called by name from the game channel. */
    public void showPrivacyPolicyPage() {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TermsDialogCoroutine(this, null));
    }

    /** Called by name from the game channel. */
    public void showUserAgreementPage() {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PrivacyDialogCoroutine(this, null));
    }

    @Override
    protected void onDestroy() {
        // After cancel the scope runs nothing more, so the page methods do nothing if called
        // later.
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }
}
