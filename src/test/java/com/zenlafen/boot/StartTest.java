/*
 * Runs the app's launch path under Robolectric and prints the visible text of each screen, with a
 * config server up for the whole class. The test opens the launcher activity, taps Agree, follows
 * the activity that tap starts and waits until the game's loading cover is gone. open builds an
 * activity from an intent and runs its posted work. follow advances the looper clock so delayed
 * starts fire. printTexts walks the view tree depth-first.
 */
package com.zenlafen.boot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.obvavo.core.net.ServerConf;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.ConfigServer;

/**
 * Starts the program as Android would (the Application from the manifest, then the launcher
 * activity) and prints what each screen shows. README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static ConfigServer server;

    /** The config server stand-in is up before the Application starts, as a server would be. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = ConfigServer.start();
        // The URL goes both into the system property and into ServerConf.baseUrl, so code that
        // reads either one finds this server.
        System.setProperty("obvavo.server", server.baseUrl());
        ServerConf.baseUrl = server.baseUrl();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity gate = open(launch);
        // The agreement screen's content must be showing before Agree is tapped.
        assertEquals(View.VISIBLE, gate.findViewById(R.id.view_content).getVisibility());
        System.out.println("-- tap Agree");
        gate.findViewById(R.id.btn_agree).performClick();
        Activity game = follow(gate);
        assertEquals(LynxActivity.class, game.getClass());
        System.out.println("-- after login");
        // Polls at most 200 times. Each step advances the looper clock by 100 ms and sleeps 20 ms
        // so background threads can deliver, which is up to 20 s of looper time and about 4 s of
        // wall time. If the cover is still shown after that, the assert below fails.
        for (int i = 0; i < 200 && game.findViewById(R.id.game_loading_view).isShown(); i++) {
            idle(100);
            Thread.sleep(20);
        }
        print(game);
        assertEquals(View.INVISIBLE, game.findViewById(R.id.game_loading_view).getVisibility());
    }

    /** Builds and shows the activity the intent names, then prints its screen. */
    static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs 500 ms of posted work so the screen has its content before it is printed.
        idle(500);
        print(activity);
        return activity;
    }

    /** Lets time pass, then opens the activity that the given one started. */
    static Activity follow(Activity from) throws Exception {
        // 3000 ms of looper time lets delayed starts fire. If nothing was started, next is null
        // and open throws.
        idle(3000);
        Intent next = shadowOf(from).getNextStartedActivity();
        return open(next);
    }

    public static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task that falls due,
        // so delayed posts fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    static void printTexts(View view) {
        // A view that is not shown skips its whole subtree, because isShown is false whenever any
        // ancestor is not visible.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
