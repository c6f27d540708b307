/*
 * Each test runs on a device reported as vivo, with the IdProvider content provider registered,
 * and the OAID it serves is set through the idprovider.oaid system property. Setup copies the
 * server data into a temp directory with edits and starts ConfigServer on it. It also clears
 * static caches and the SDK's store so each test starts as a fresh install. The tests drive the
 * channel, then count the POST requests the server recorded by path and body prefix. A separate
 * test drives HonorOaidReader against a local Binder that answers through the callback or never
 * does.
 */
package com.zenlafen.boot;

import static com.zenlafen.boot.AdShowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;

import app.common.AppHelper;
import app.login.AdActivationTracker;
import app.nativead.AdUtils;
import app.nativead.IdServiceConnection;

import bridge.StandInAd;

import com.android.deviceidentifier.reader.impl.HonorOaidReader;
import com.obvavo.ads.ObvavoAds;
import com.obvavo.ads.factory3.IntersAdFactory;
import com.obvavo.core.net.ServerConf;
import com.vivo.vms.IdProvider;
import com.zenlafen.boot.sdk.channel.LynxSdkChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import norrelia.MMKVStore;
import server.ConfigServer;

/**
 * OAID and activation tracking from the game's login on a vivo device whose identifier service
 * holds an OAID: the login report carries it, and the activation report follows the configured
 * number of interstitial shows (active_num in the stand-in's login answer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class ActivationTest {
    ConfigServer server;
    ActivityController<LynxActivity> controller;
    LynxActivity game;

    @Before
    public void vivoDevice() throws Exception {
        // The device info and OAID result caches are static, so they are cleared to be read again
        // for this manufacturer.
        ShadowBuild.setManufacturer("vivo");
        AppHelper.deviceInfoCache = null;
        AdUtils.oaidResult = null;
        // Registers IdProvider under the authority com.vivo.vms.IdProvider so the SDK's queries to
        // that authority reach it.
        Robolectric.setupContentProvider(IdProvider.class, "com.vivo.vms.IdProvider");
        // The stand-in's answers with two shows before activation (login) and no cooldown between
        // two shows of one placement (ad control).
        Path data = Files.createTempDirectory("server");
        Path from = Paths.get("stubs/server/data");
        // Every regular file under stubs/server/data is copied to the same relative path in the
        // temp directory, with its parent directories created first. Every "value": "3" becomes
        // "2" as plain text, and a singleAdCdTime entry of 0 is put first in every adControl
        // array. The stub files themselves are left unchanged.
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Files.createDirectories(data.resolve(from.relativize(p)).getParent());
                Files.writeString(data.resolve(from.relativize(p)), Files.readString(p).replace("\"value\": \"3\"", "\"value\": \"2\"")
                        .replace("\"adControl\": [", "\"adControl\": [{\"code\": \"singleAdCdTime\", \"value\": \"0\"},"));
            }
        }
        // baseUrl points the SDK's requests at this server. received is static and is cleared so
        // the counts from sent cover only this test.
        server = ConfigServer.start(0, data);
        ServerConf.baseUrl = server.baseUrl();
        ConfigServer.received.clear();
        // The SDK's store and singletons outlive each test's Application here: start as a new
        // install in a new process.
        AdActivationTracker.getInstance().setRetryCount(5);
        ObvavoAds.Companion.getInstance().setOaid("");
        // The store may not exist yet (null). Only a store left over from an earlier test is
        // reset: empty activation infos, an interstitial count of 0, and f_i_t_k set to now.
        MMKVStore store = MMKVStore.findInstance("obvavoConf");
        if (store != null) {
            store.putString(AdActivationTracker.getInstance().allInfosKey, "");
            store.putInt(0, "interAdCount");
            store.putLong("f_i_t_k", System.currentTimeMillis());
        }
    }

    @After
    public void stop() {
        // The activity tracker counts started activities for the whole process.
        if (controller != null) controller.pause().stop().destroy();
        // Clearing the property leaves no OAID for later tests.
        System.clearProperty("idprovider.oaid");
        // Back to a device without the identifier service for later tests.
        AppHelper.deviceInfoCache = null;
        AdUtils.oaidResult = null;
        ObvavoAds.Companion.getInstance().setOaid("");
        server.stop();
    }

    @Test
    public void oaidIsTheProvidersOrAFailureCode() {
        // getOaid reads the provider through the application context set here.
        AdUtils.appContext = RuntimeEnvironment.getApplication();
        System.setProperty("idprovider.oaid", "oaid-1234");
        assertEquals("0 oaid-1234", AdUtils.INSTANCE.getOaid().code + " " + AdUtils.INSTANCE.getOaid().message);
        // oaidResult is cleared so the next getOaid looks up again. With the property gone, that
        // lookup must give code -1.
        AdUtils.oaidResult = null;
        System.clearProperty("idprovider.oaid");
        assertEquals(-1, AdUtils.INSTANCE.getOaid().code);
    }

    @Test
    public void activationIsReportedAfterTheConfiguredShows() {
        System.setProperty("idprovider.oaid", "oaid-1234");
        StandInAd.online = true;
        controller = Robolectric.buildActivity(LynxActivity.class).setup();
        game = controller.get();
        LynxSdkChannel channel = game.channel;
        channel.login(false, () -> { });
        // Waits up to 8 s for exactly one login report.
        waitFor(() -> sent("/monitor/v1/vivo/login ") == 1, 8000);
        // The login report's JSON body must start with the provider's OAID.
        assertEquals(1, sent("/monitor/v1/vivo/login {\"oaid\":\"oaid-1234\""));
        waitFor(() -> !IntersAdFactory.Companion.getInstance().getAdList().isEmpty());
        channel.showInterstitialAd(v -> { });
        waitFor(() -> find("Ad inters_1") != null);
        // After one show and close there is still no activation, because the edited login answer
        // asks for two shows.
        AdShowTest.close((View) find("Ad inters_1").getParent());
        assertEquals(0, sent("/monitor/v1/vivo/active "));
        channel.showInterstitialAd(v -> { });
        waitFor(() -> find("Ad inters_1") != null);
        // The activation report goes out after the second show begins, while that ad is still up;
        // the ad is closed afterwards.
        waitFor(() -> sent("/monitor/v1/vivo/active ") == 1);
        assertEquals(1, sent("/monitor/v1/vivo/active {\"oaid\":\"oaid-1234\""));
        AdShowTest.close((View) find("Ad inters_1").getParent());
    }

    View find(String label) {
        return AdShowTest.find(game.getWindow().getDecorView(), label);
    }

    /** Requests received whose path and body start as given. */
    static int sent(String start) {
        // Each recorded request starts with "POST ", then the path, a space and the body. So a
        // prefix such as "/monitor/v1/vivo/active {\"oaid\"" selects the path and the start of the
        // body at once.
        return (int) ConfigServer.received.stream().filter(r -> r.startsWith("POST " + start)).count();
    }

    /**
     * An honor identifier service that answers through the callback gives its OAID; one that never
     * calls back ends the request with a failure instead of holding the thread.
     */
    @Test
    public void honorOaidRequestEndsWhetherOrNotTheServiceAnswers() throws Exception {
        // Each result is cachedOaid and the failure message joined by a space, with "null" for
        // whichever part is unset.
        assertEquals("oaid-5678 null", honorRequest(true));
        assertEquals("null honor oaid operation failed, the reason maybe query oaid fail : no answer from service", honorRequest(false));
    }

    /** The reader's id and failure message after a request to a service that answers or not. */
    static String honorRequest(boolean answers) throws Exception {
        HonorOaidReader reader = new HonorOaidReader();
        // The connection is wired by hand: a descriptor plus a local Binder that stands in for the
        // identifier service.
        reader.connection = new IdServiceConnection(null);
        reader.connection.descriptor = "com.hihonor.id.IAdvertisingIdService";
        reader.connection.binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
                data.enforceInterface("com.hihonor.id.IAdvertisingIdService");
                IBinder callback = data.readStrongBinder();
                if (answers) {
                    Parcel result = Parcel.obtain();
                    result.writeInterfaceToken("com.hihonor.id.IAdvertisingIdCallback");
                    result.writeInt(1);
                    result.writeByteArray("oaid-5678".getBytes());
                    result.writeString("");
                    callback.transact(2, result, null, IBinder.FLAG_ONEWAY);
                }
                // The synchronous reply is always a plain no-exception reply; the OAID can come
                // only through the callback.
                reply.writeNoException();
                return true;
            }
        };
        String[] failure = {null};
        // requestOaid runs on its own thread so that a hang shows up as a thread still alive after
        // the join, not as a blocked test. The thread is a daemon so a stuck one cannot keep the
        // JVM running.
        Thread request = new Thread(() -> {
            try {
                HonorOaidReader.requestOaid(reader);
            } catch (Throwable t) {
                failure[0] = t.getMessage();
            }
        });
        request.setDaemon(true);
        request.start();
        // Waits up to 10 s. The assert proves that requestOaid returned or threw in both cases.
        request.join(10000);
        assertFalse(request.isAlive());
        return reader.cachedOaid + " " + failure[0];
    }
}
