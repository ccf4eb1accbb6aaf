/*
 * Checks home's balances and navigation, earning subscribe points on EarnSitesActivity, and
 * DailyBonusActivity. Earning offers one channel at a time in a WebView. Skip moves to the other
 * open channel, and subscribe opens the channel page. A confirm button that appears shortly
 * afterwards credits the points and loads the next channel. The daily bonus counts the user's
 * subscribes toward a required number, and the subscribe helper records those directly through
 * ApiHelper instead of through the earn screen.
 */
package com.lorvara.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

import com.lorvara.net.DailyBonus.DailyBonusActivity;
import com.lorvara.net.Home.MainActivity;
import com.lorvara.net.Modal.earnsubs.ConfirmSubsRequest;
import com.lorvara.net.changepassword.ChangePassActivity;
import com.lorvara.net.earn.EarnSitesActivity;
import com.lorvara.net.mysites.MySitesActivity;
import com.lorvara.net.retrofit.ApiClient;
import com.lorvara.net.retrofit.ApiHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home, earning by subscribing, and the daily bonus.
 */
public class HomeEarnBonusTest extends AppTestBase {

    @Test
    public void homeShowsBalancesAndOpensEveryScreen() throws Exception {
        MainActivity home = loggedIn("1", "secret1");
        // User 1 starts with 500 points and 120 subscribe points; home shows them and also saves
        // them.
        assertEquals("500", text(home, R.id.points_tv));
        assertEquals("120", text(home, R.id.subs_points_tv));
        assertEquals("500", saved("POINTS"));
        assertEquals("120", saved("SUBS_POINTS"));

        int[] buttons = {R.id.my_sites_btn, R.id.earn_btn, R.id.daily_bonus_btn, R.id.change_pass_btn};
        Class<?>[] screens = {MySitesActivity.class, EarnSitesActivity.class, DailyBonusActivity.class, ChangePassActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            // getNextStartedActivity consumes the intent, so each round checks the screen that its
            // own button started.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static String channelShown(EarnSitesActivity earn) {
        // The WebView's last loaded URL shows which channel the earn screen is offering.
        return shadowOf((WebView) earn.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void earnBySubscribingUntilNoChannelIsLeft() throws Exception {
        loggedIn("1", "secret1");
        final EarnSitesActivity earn = Robolectric.buildActivity(EarnSitesActivity.class).setup().get();
        // The subscribe balance is there right after setup, before any reply is awaited.
        assertEquals("120", EarnSitesActivity.points.getText().toString());
        await(() -> "http://www.youtube.com/channel/UCben00001".equals(channelShown(earn)));

        // Skip hands out the other open channel.
        click(earn, R.id.skip_channel);
        await(() -> "http://www.youtube.com/channel/UCben00002".equals(channelShown(earn)));

        // Subscribe opens the channel's page, then confirm credits its points and loads the next.
        click(earn, R.id.subs_channel);
        Intent page = shadowOf(earn).getNextStartedActivity();
        assertEquals("http://www.youtube.com/channel/UCben00002", page.getDataString());
        // Advancing the clock 500 ms lets the screen's delayed step run, after which the confirm
        // button shows.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, earn.findViewById(R.id.confirm_channel).getVisibility());
        click(earn, R.id.confirm_channel);
        // Each confirm credits 10 points, so 120 becomes 130.
        await(() -> "130".equals(EarnSitesActivity.points.getText().toString()));
        assertEquals("130", saved("SUBS_POINTS"));
        // The first channel, skipped earlier, is still open, so it comes back.
        await(() -> "http://www.youtube.com/channel/UCben00001".equals(channelShown(earn)));

        click(earn, R.id.confirm_channel);
        // The second confirm credits 10 more, reaching 140. With no channel left, the confirm
        // button is hidden.
        awaitToast("No channels left to subscribe to, try again later");
        assertEquals("140", saved("SUBS_POINTS"));
        assertEquals(View.GONE, earn.findViewById(R.id.confirm_channel).getVisibility());
    }

    @Test
    public void leavingBeforeTheChannelArrivesIsSafe() throws Exception {
        loggedIn("1", "secret1");
        try (ServerSocket silent = silentBackend()) {
            ActivityController<EarnSitesActivity> earn = Robolectric.buildActivity(EarnSitesActivity.class).setup();
            // Only the channel request is in flight. Destroying the screen before the socket
            // closes makes its failure callback arrive after destroy.
            await(() -> requestsInFlight() == 1);
            earn.pause().stop().destroy();
        }
        awaitReplies();
    }

    private static void subscribe(String userId, String url) throws Exception {
        ConfirmSubsRequest request = new ConfirmSubsRequest();
        request.setId(userId);
        request.setUrl(url);
        // A synchronous call on the test thread that records the subscribe on the backend without
        // any screen.
        ApiClient.getClient().create(ApiHelper.class).ytConfirmSubs(request).execute();
    }

    @Test
    public void dailyBonusBelowTheCountAsksForMoreViews() throws Exception {
        loggedIn("1", "secret1");
        subscribe("1", "UCben00001");
        final DailyBonusActivity bonus = Robolectric.buildActivity(DailyBonusActivity.class).setup().get();
        // One subscribe against a required 2 shows as 1/2, and the bonus is refused at once.
        await(() -> "1/2".equals(text(bonus, R.id.current_status_btn)));
        click(bonus, R.id.get_bonus_btn);
        assertEquals("Please complete the 2 views to get the daily bonus!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyBonusAfterARewardedVideoOncePerDay() throws Exception {
        loggedIn("1", "secret1");
        subscribe("1", "UCben00001");
        subscribe("1", "UCben00002");
        final DailyBonusActivity bonus = Robolectric.buildActivity(DailyBonusActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) bonus.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored before the second tap.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The network goes while the video loads, so it fails; tapped then, the screen says so and
        // stops loading, and a later tap tries again.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        await(() -> "2/2".equals(text(bonus, R.id.current_status_btn)));
        click(bonus, R.id.get_bonus_btn);
        awaitToast(bonus.getString(R.string.some_error));
        // The failed load leaves the latest dialog closed, so the screen is free for another tap.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(bonus, R.id.get_bonus_btn);
        awaitToast("50 bonus points added");
        assertTrue(bonus.isFinishing());

        // The same day, the screen offers only tomorrow.
        final DailyBonusActivity again = Robolectric.buildActivity(DailyBonusActivity.class).setup().get();
        // A second bonus screen opened the same day shows the try-tomorrow text on its button and
        // repeats it as a toast.
        await(() -> again.getString(R.string.try_tomorrowText).equals(text(again, R.id.get_bonus_btn)));
        click(again, R.id.get_bonus_btn);
        assertEquals(again.getString(R.string.try_tomorrowText), ShadowToast.getTextOfLatestToast());

        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home reloads the balance: 500 plus the 50 bonus points gives 550.
        await(() -> "550".equals(text(home, R.id.points_tv)));
    }
}
