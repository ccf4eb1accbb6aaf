/*
 * Fetches the user's daily-bonus status from the server, shows the progress, and pays the bonus
 * only after the user watches a rewarded video. onCreate loads a banner ad, picks one of two
 * rewarded-video ad units at random, starts loading it, and requests the status.
 * handleDailyBonusResponse caches the reply in a field that the button handler reads to decide
 * between showing the video and showing an error toast. When the reward callback fires, the same
 * endpoint is called again with a done marker, and its reply closes the screen. Two flags shared
 * with the ad callbacks track a pending button press and whether the back key is allowed.
 */
package com.lorvara.net.DailyBonus;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lorvara.net.Home.MainActivity;
import com.lorvara.net.Modal.DailyBonus.DailyBonusRequest;
import com.lorvara.net.Modal.DailyBonus.DailyBonusResponse;
import com.lorvara.net.NetworkAvailability;
import com.lorvara.net.R;
import com.lorvara.net.Utils.CommonUtils;
import com.lorvara.net.Utils.Logger;
import com.lorvara.net.base.BaseActivity;
import com.lorvara.net.retrofit.ApiClient;
import com.lorvara.net.retrofit.ApiHelper;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;

public class DailyBonusActivity extends BaseActivity implements RewardedVideoAdListener {

    private static final String TAG = DailyBonusActivity.class.getSimpleName();
    @BindView(R.id.message_tv)
    TextView message_tv;
    @BindView(R.id.sub_message_tv)
    TextView sub_message_tv;
    @BindView(R.id.current_status_btn)
    Button current_status_btn;
    @BindView(R.id.get_bonus_btn)
    Button get_bonus_btn;
    private AdView mAdView;
    /**
     * Holds the last status reply and stays null until callGetBonusWS succeeds; the button handler
     * treats null as no bonus available.
     */
    private DailyBonusResponse dailyBonusResponse;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Chooses which of the two rewarded ad units loadRewardedVideoAd requests; it is set once in
     * onCreate and kept for every reload.
     */
    private boolean whichAd = false;
    /**
     * Is false while a rewarded video is open, playing or has sent the user out of the app, so
     * back presses are ignored; a reward, a close or a load failure sets it to true again.
     */
    boolean isBackPressAllow = true;
    /**
     * Is set when the button was pressed before the video had loaded, so the load callbacks know
     * to show the video or report the error; both paths clear it.
     */
    boolean getBonusClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_bonus);
        ButterKnife.bind(this);

        //-------------------ADS--------------------
        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        // Gives each of the two ad units an even chance per screen visit.
        if (getRandomBoolean()) {
            whichAd = true;
        } else {
            whichAd = false;
        }

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Sets the listener before the first loadAd call, so the loaded or failed callbacks for
        // that load reach this activity.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        //-------------------ADS--------------------

        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        // Catches the exception that getSupportActionBar throws when it returns null, so a missing
        // bar does not stop onCreate.
        try {
            getSupportActionBar().setTitle(getResources().getString(R.string.dailyBonusText));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When offline no request is made, so dailyBonusResponse stays null and the button later
        // shows only the no-bonus toast.
        if (NetworkAvailability.checkNetworkStatus(DailyBonusActivity.this)) {
            callGetBonusWS();
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), this);
        }
    }


    @OnClick(R.id.get_bonus_btn)
    void onClickget_bonus_btn(View v) {
        // A null value means the status never arrived, whether from no network, a non-2xx code or
        // a failed call.
        if (dailyBonusResponse == null) {
            CommonUtils.errorToast(getResources().getString(R.string.noBonusForYouText), getApplicationContext());
        } else {
            if (dailyBonusResponse.getStatus().equalsIgnoreCase("success")) {
                // getCurrent is a string and is parsed here, so a non-numeric value throws
                // NumberFormatException.
                int currentPoint = Integer.parseInt(dailyBonusResponse.getCurrent());
                // For example, current "10" and total 10 gives 10 >= 10 and the video path runs;
                // current "7" with total 10 shows "Please complete the 10 views".
                if (currentPoint >= dailyBonusResponse.getTotal()) {
                    // the bonus is requested once the rewarded video has been watched
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    } else {
                        // The spinner stays up until onRewardedVideoAdLoaded or
                        // onRewardedVideoAdFailedToLoad sees getBonusClicked and hides it.
                        showLoading();
                        getBonusClicked = true;
                        loadRewardedVideoAd();
                    }
                } else {
                    String msg = "Please complete the " + dailyBonusResponse.getTotal() + " views to get the daily bonus!";
                    CommonUtils.errorToast(msg, DailyBonusActivity.this);
                }
            } else {
                CommonUtils.errorToast(getResources().getString(R.string.try_tomorrowText), DailyBonusActivity.this);
            }
        }

    }

    private boolean getRandomBoolean() {
        Random random = new Random();
        boolean randomBool = random.nextBoolean();
        Logger.logsError(TAG, "Random Bool : " + randomBool);
        return randomBool;
    }

    private void loadRewardedVideoAd() {
        if (whichAd)
            mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
        else
            mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/1111111111", new AdRequest.Builder().build());
    }

    /**
     * Is called only from onRewarded. It uses the same dailyBonus endpoint as callGetBonusWS but
     * adds done = "success", which is all that separates this claim from the status request.
     */
    private void callAddBonusWS() {
        showLoading();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);

        DailyBonusRequest dailyBonusRequest = new DailyBonusRequest();
        dailyBonusRequest.setId(MainActivity.mUserID);
        dailyBonusRequest.setDone("success");

        mApiHelper.dailyBonus(dailyBonusRequest).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // String.valueOf keeps the log line from throwing when the body is null.
                Logger.logsError(TAG, "onResponse called : " + String.valueOf(response.body()).trim());

                hideLoading();
                if (response.code() == 200 || response.code() == 201) {
                    Gson mGson = new Gson();
                    // This local shadows the field; handleDailyBonusResponse stores it into the
                    // field and refreshes the views before the toast.
                    DailyBonusResponse dailyBonusResponse = mGson.fromJson(response.body().toString(), DailyBonusResponse.class);
                    handleDailyBonusResponse(dailyBonusResponse);

                    if (dailyBonusResponse.getStatus().equalsIgnoreCase("success")) {
                        CommonUtils.successToast(dailyBonusResponse.getMessage(), DailyBonusActivity.this);
                    } else {
                        CommonUtils.errorToast(dailyBonusResponse.getMessage(), DailyBonusActivity.this);
                    }

                    // After a 2xx reply the screen closes whether the server reported success or
                    // not; the toast carries the server's message either way.
                    if (mRewardedVideoAd != null) {
                        mRewardedVideoAd.destroy(DailyBonusActivity.this);
                    }
                    finish();
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.noBonusForYouText), getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                t.printStackTrace();
                // Hides the spinner on transport failure too, so it does not stay up forever.
                hideLoading();
            }
        });
    }

    /**
     * Resumes and pauses both ads together with the activity lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mAdView != null)
            mAdView.resume();

        if (mRewardedVideoAd != null)
            mRewardedVideoAd.resume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mAdView != null)
            mAdView.pause();
        if (mRewardedVideoAd != null)
            mRewardedVideoAd.pause(this);
    }


    /**
     * Sends only the user id, read from the static MainActivity.mUserID, so it relies on
     * MainActivity having set that value first.
     */
    private void callGetBonusWS() {
        showLoading();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);

        DailyBonusRequest dailyBonusRequest = new DailyBonusRequest();
        dailyBonusRequest.setId(MainActivity.mUserID);

        mApiHelper.dailyBonus(dailyBonusRequest).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Logger.logsError(TAG, "onResponse called : " + String.valueOf(response.body()).trim());

                hideLoading();
                if (response.code() == 200 || response.code() == 201) {
                    Gson mGson = new Gson();
                    DailyBonusResponse dailyBonusResponse = mGson.fromJson(response.body().toString(), DailyBonusResponse.class);
                    handleDailyBonusResponse(dailyBonusResponse);
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.noBonusForYouText), getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                t.printStackTrace();
                hideLoading();
            }
        });
    }

    /**
     * A null reply shows a toast and keeps the previously cached value. Otherwise the reply is
     * cached first, then success shows both messages and a get-bonus button, and any other status
     * shows the message, toasts it and styles the button as try tomorrow. Both branches show the
     * counter as current/total, for example "7/10".
     */
    private void handleDailyBonusResponse(DailyBonusResponse dailyBonusResponse) {

        if (dailyBonusResponse == null) {
            CommonUtils.errorToast(getResources().getString(R.string.noBonusForYouText), getApplicationContext());
            return;
        } else {
            this.dailyBonusResponse = dailyBonusResponse;
        }
        if (dailyBonusResponse.getStatus().equalsIgnoreCase("success")) {
            message_tv.setText(dailyBonusResponse.getMessage());
            sub_message_tv.setText(dailyBonusResponse.getMessage1());
            get_bonus_btn.setText(getResources().getString(R.string.getBonusText));
            get_bonus_btn.setBackgroundResource(R.drawable.rounded_corner_view);
            get_bonus_btn.setPadding(20, 5, 20, 5);
            current_status_btn.setText(dailyBonusResponse.getCurrent() + "/" + dailyBonusResponse.getTotal());
        } else {
            message_tv.setText(dailyBonusResponse.getMessage());
            CommonUtils.errorToast(dailyBonusResponse.getMessage(), getApplicationContext());
            current_status_btn.setText(dailyBonusResponse.getCurrent() + "/" + dailyBonusResponse.getTotal());
            get_bonus_btn.setText(getResources().getString(R.string.try_tomorrowText));
            get_bonus_btn.setBackgroundResource(R.drawable.rounded_corner_pause);
            get_bonus_btn.setPadding(20, 5, 20, 5);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroy the rewarded video ad.
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onBackPressed() {
        if (isBackPressAllow) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.logsError(TAG, "onRewardedVideoAdLoaded Called");
        // Shows the video automatically only after a button press; a load started from onCreate
        // just leaves the ad loaded for the next press.
        if (getBonusClicked) {
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            }
            hideLoading();
            getBonusClicked = false;
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.logsError(TAG, "onRewardedVideoAdOpened Called");
        isBackPressAllow = false;
    }

    @Override
    public void onRewardedVideoStarted() {
        Logger.logsError(TAG, "onRewardedVideoStarted Called");
        isBackPressAllow = false;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.logsError(TAG, "onRewardedVideoAdClosed Called");
        // Closing the video always finishes the screen, whether or not onRewarded fired first.
        finish();
        isBackPressAllow = true;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Logger.logsError(TAG, "onRewarded Called");
        isBackPressAllow = true;
        getBonusClicked = false;
        if (NetworkAvailability.checkNetworkStatus(DailyBonusActivity.this)) {
            callAddBonusWS();
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), this);
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Logger.logsError(TAG, "onRewardedVideoAdLeftApplication Called");
        isBackPressAllow = false;
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Logger.logsError(TAG, "onRewardedVideoAdFailedToLoad Called with error: " + i);
        isBackPressAllow = true;
        if (getBonusClicked) {
            hideLoading();
            getBonusClicked = false;
            CommonUtils.errorToast(getResources().getString(R.string.some_error), this);
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
