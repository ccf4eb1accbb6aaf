/*
 * Covers the user's own campaigns: subscribe campaigns listed in MySitesActivity, view campaigns
 * in MySitesViewFragment hosted on its own, and EditActivity, which raises a campaign's target and
 * charges points. Rows are read through the RecyclerView's laid-out children, and confirmation
 * dialogs are answered with their positive button. Each change is checked against the list
 * reloaded from StubBackend or against the balance saved in SharedPData.
 */
package com.lorvara.net;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvara.net.Modal.mysitessubs.MySitesSubscribeRequest;
import com.lorvara.net.Modal.mysitessubs.MySitesSubscribeResponse;
import com.lorvara.net.edit.EditActivity;
import com.lorvara.net.mysites.MySitesActivity;
import com.lorvara.net.mysites.fragments.MySitesViewFragment;
import com.lorvara.net.retrofit.ApiClient;
import com.lorvara.net.retrofit.ApiHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's own subscribe and view campaigns, and editing their targets.
 */
public class CampaignsTest extends AppTestBase {

    /**
     * position is a child index, not an adapter position, so it matches only while every row is
     * laid out, as with two rows.
     */
    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private static void answerYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void mySubscribeCampaignsPauseResumeAndDelete() throws Exception {
        loggedIn("1", "secret1");
        MySitesActivity sites = Robolectric.buildActivity(MySitesActivity.class).setup().get();
        final RecyclerView list = sites.findViewById(R.id.mysubs_view);
        // User 1 starts with two subscribe campaigns: the first is running with a total of 50, and
        // the second is paused.
        await(() -> list.getChildCount() == 2);
        assertEquals("Asha cooks", row(list, 0, R.id.url_name));
        assertEquals("TOTAL : 50", row(list, 0, R.id.view_details));
        assertEquals("Pause", row(list, 0, R.id.pause_resume_sub));
        assertEquals("Resume", row(list, 1, R.id.pause_resume_sub));

        click(list.getChildAt(0).findViewById(R.id.pause_resume_sub));
        answerYes();
        // The count stays at 2 while the first row's label flips to Resume, which shows the pause
        // reply was applied.
        await(() -> list.getChildCount() == 2 && "Resume".equals(row(list, 0, R.id.pause_resume_sub)));

        click(list.getChildAt(1).findViewById(R.id.delete_sub));
        answerYes();
        // Deleting the second row leaves only the first campaign.
        await(() -> list.getChildCount() == 1);
        assertEquals("Asha cooks", row(list, 0, R.id.url_name));
    }

    @Test
    public void noSubscribeCampaignsShowsTheMessage() throws Exception {
        // User 99 has no subscribe campaigns, so the screen shows its empty message and hides the
        // list.
        loggedIn("99", "");
        final MySitesActivity sites = Robolectric.buildActivity(MySitesActivity.class).setup().get();
        await(() -> "You have no channels yet".equals(text(sites, R.id.empty_subs)));
        assertEquals(View.GONE, sites.findViewById(R.id.mysubs_view).getVisibility());
    }

    @Test
    public void leavingTheListsBeforeTheirRepliesIsSafe() throws Exception {
        loggedIn("1", "secret1");
        // loggedIn runs first against the working backend, because it waits for home's dashboard
        // reply. Only after that is the app pointed at the silent socket.
        try (ServerSocket silent = silentBackend()) {
            ActivityController<MySitesActivity> sites = Robolectric.buildActivity(MySitesActivity.class).setup();
            AppCompatActivity host = hostViewCampaigns();
            // One list request comes from MySitesActivity and one from the hosted fragment; both
            // hang on the silent socket.
            await(() -> requestsInFlight() == 2);
            sites.pause().stop().destroy();
            FragmentManager fragments = host.getSupportFragmentManager();
            fragments.beginTransaction().remove(fragments.getFragments().get(0)).commitNow();
        }
        // Leaving the try closed the socket, which fails both requests. awaitReplies then runs
        // their failure callbacks after the activity was destroyed and the fragment removed, and
        // the test passes if none throws.
        awaitReplies();
    }

    /** The view campaigns' fragment, in a host activity of its own (the one-tab pager never shows it). */
    private static AppCompatActivity hostViewCampaigns() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment fragment = new MySitesViewFragment();
        // commitNow adds the fragment synchronously, so its view and list exist when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** Taps edit on the first of the host's rows and opens the screen that it starts. */
    private static EditActivity editFirstVideo(AppCompatActivity host) throws Exception {
        final RecyclerView list = host.findViewById(R.id.myvideos_view);
        await(() -> list.getChildCount() > 0);
        click(list.getChildAt(0).findViewById(R.id.edit_video));
        // Tapping edit finishes the host as well as starting EditActivity.
        assertTrue(host.isFinishing());
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(EditActivity.class, edit).setup().get();
    }

    @Test
    public void myViewCampaignsDeleteAndEdit() throws Exception {
        loggedIn("1", "secret1");
        AppCompatActivity host = hostViewCampaigns();
        final RecyclerView list = host.findViewById(R.id.myvideos_view);
        await(() -> list.getChildCount() == 2);
        assertEquals("Asha's pasta", row(list, 0, R.id.url_name));
        // The first view campaign has 12 views done out of a target of 100.
        assertEquals("VIEWS -- DONE : 12   TOTAL : 100", row(list, 0, R.id.view_details));

        click(list.getChildAt(1).findViewById(R.id.delete_video));
        answerYes();
        await(() -> list.getChildCount() == 1);

        EditActivity edit = editFirstVideo(host);
        assertEquals("Asha's pasta", text(edit, R.id.url_name));
        assertEquals("Previous : 100", text(edit, R.id.previous));
    }

    @Test
    public void editAViewCampaignChargesByDuration() throws Exception {
        loggedIn("1", "secret1");
        EditActivity edit = editFirstVideo(hostViewCampaigns());
        // setText runs the screen's text watcher at once. For this campaign, 5 more views cost 100
        // points (20 each), and the new target is 100 + 5 = 105.
        type(edit, R.id.no_of_views, "5");
        assertEquals("100", text(edit, R.id.points_new));
        assertEquals("New : 105", text(edit, R.id.new_views));

        click(edit, R.id.submit);
        // Submitting spends the 100 points, so the saved balance drops from 500 to 400; the screen
        // then opens MySitesActivity.
        await(() -> "400".equals(saved("POINTS")));
        assertEquals(MySitesActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        AppCompatActivity host = hostViewCampaigns();
        final RecyclerView list = host.findViewById(R.id.myvideos_view);
        await(() -> list.getChildCount() == 2);
        assertEquals("VIEWS -- DONE : 12   TOTAL : 105", row(list, 0, R.id.view_details));
    }

    @Test
    public void editASubscribeCampaignChecksTheNumberAndTheBalance() throws Exception {
        loggedIn("1", "secret1");
        MySitesSubscribeRequest request = new MySitesSubscribeRequest();
        request.setId("1");
        // Fetched synchronously on the test thread with execute(), skipping the list screen, to
        // get the campaign object that EditActivity expects as the "SUB" extra.
        MySitesSubscribeResponse mine = new Gson().fromJson(ApiClient.getClient().create(ApiHelper.class)
                .mySitesSub(request).execute().body().toString(), MySitesSubscribeResponse.class);
        Intent intent = new Intent().putExtra("SUB", mine.getData().get(0));
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();

        click(edit, R.id.submit);
        // With no number typed, the screen refuses before sending any request.
        assertEquals(edit.getString(R.string.enter_no_of_views), ShadowToast.getTextOfLatestToast());

        type(edit, R.id.no_of_views, "5");
        assertEquals("150", text(edit, R.id.points_new));
        click(edit, R.id.submit);
        // Here 5 views cost 150 (30 each), which is more than the subscribe balance of 120, so the
        // screen refuses without a request.
        assertEquals("You don't have sufficient points!", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.no_of_views, "4");
        click(edit, R.id.submit);
        // 4 views cost 120, exactly the balance, which leaves 0. The campaign total rises from 50
        // to 54.
        await(() -> "0".equals(saved("SUBS_POINTS")));

        final MySitesActivity sites = Robolectric.buildActivity(MySitesActivity.class).setup().get();
        final RecyclerView list = sites.findViewById(R.id.mysubs_view);
        await(() -> list.getChildCount() == 2 && "TOTAL : 54".equals(row(list, 0, R.id.view_details)));
    }
}
