/*
 * Base for the Robolectric tests. Each test gets a fresh StubBackend loaded from the seed file,
 * plus the "api.base_url" property that ApiClient reads. The helpers drive screens by view id
 * while pumping the main looper, because replies arrive on network threads but their callbacks are
 * posted back to that looper. await is the common loop the other helpers build on.
 */
package com.lorvara.net;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorvara.net.Home.MainActivity;
import com.lorvara.net.Utils.CommonUtils;
import com.lorvara.net.Utils.SharedPData;
import com.lorvara.net.retrofit.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.StubBackend;
import okhttp3.OkHttpClient;

import static org.junit.Assert.fail;

/**
 * Starts the backend stand-in with the sample seed for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 takes any free port. Because the URL then differs per test, ApiClient builds a
        // new client instead of reusing the previous test's client.
        backend = StubBackend.start(0, Paths.get("stubs/backend/seed.json"));
        System.setProperty("api.base_url", backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Without clearing, the next ApiClient.getClient call would still aim at the stopped
        // backend.
        System.clearProperty("api.base_url");
    }

    /**
     * Saves a logged-in user as the login screen does, then opens home, which the other screens
     * take the user from, and waits for its dashboard reply.
     */
    protected static MainActivity loggedIn(String userId, String password) throws Exception {
        SharedPData.saveString(RuntimeEnvironment.getApplication(), "USER_ID", userId);
        SharedPData.saveString(RuntimeEnvironment.getApplication(), "PASSWORD", CommonUtils.hashPassword(userId, password));
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home's dashboard reply fills points_tv. A toast also ends the wait, so a failed reply
        // does not hang the test.
        await(() -> text(home, R.id.points_tv).length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return home;
    }

    /** Points the app at a server that takes requests and answers none; closing it fails them. */
    protected static ServerSocket silentBackend() throws IOException {
        // The socket never accepts, so connections wait in its backlog of 50 with no reply until
        // it closes.
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("api.base_url", "http://127.0.0.1:" + silent.getLocalPort() + "/app/three/");
        return silent;
    }

    protected static int requestsInFlight() {
        // Retrofit's default call factory is an OkHttpClient. This reads the client for the
        // current URL, so it counts only calls made through that same client.
        return ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher().runningCallsCount();
    }

    /** Waits until no request is in flight, then runs the replies that they posted. */
    protected static void awaitReplies() throws Exception {
        // Ending the wait is not enough on its own: the callbacks are posted to the main handler,
        // so the looper has to run them.
        await(() -> requestsInFlight() == 0);
        ShadowLooper.idleMainLooper();
    }

    protected static String saved(String key) {
        return SharedPData.getString(RuntimeEnvironment.getApplication(), key);
    }

    /** Runs the main looper until the condition holds (replies come in on other threads). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of 10 ms looper time plus a 10 ms sleep, about five seconds of wall
        // time. After that it fails and reports the last toast as a hint.
        for (int i = 0; i < 500; i++) {
            // Advancing the clock lets frames (layout) and delayed posts run too.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out; latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    protected static void awaitToast(final String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** ButterKnife re-enables clicks through a posted runnable, so the looper runs after each. */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
