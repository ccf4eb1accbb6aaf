/*
 * Shows one YouTube channel at a time that the user can subscribe to for points, fetched from and
 * confirmed with a backend through Retrofit. onCreateView starts the banner and interstitial ads
 * and requests the first channel. earnSubsWS parses the reply, and earnSubsResponse keeps the
 * channel id, point value and count in fields that confirmSubsWS later sends back. A confirmed
 * subscription adds the points to the stored total and at once requests the next channel, while
 * skipping requests the next one without confirming. The confirm step therefore reads whatever the
 * last successful fetch left in those fields.
 */
package com.lorvara.net.earn.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lorvara.net.Home.MainActivity;
import com.lorvara.net.Modal.earnsubs.ConfirmSubsRequest;
import com.lorvara.net.Modal.earnsubs.ConfirmSubsResponse;
import com.lorvara.net.Modal.earnsubs.EarnSubsRequest;
import com.lorvara.net.Modal.earnsubs.EarnSubsResponse;
import com.lorvara.net.NetworkAvailability;
import com.lorvara.net.R;
import com.lorvara.net.Utils.CommonUtils;
import com.lorvara.net.Utils.Logger;
import com.lorvara.net.Utils.SharedPData;
import com.lorvara.net.base.BaseFragment;
import com.lorvara.net.earn.EarnSitesActivity;
import com.lorvara.net.retrofit.ApiClient;
import com.lorvara.net.retrofit.ApiHelper;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EarnSubscribeFragment extends BaseFragment {
    private static final String TAG = EarnSubscribeFragment.class.getSimpleName();
    /**
     * Request code sent with the channel intent; onActivityResult never compares it and only logs
     * the result code.
     */
    private static final int YT_CHANNEL_REQ = 1;
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.confirm_channel)
    TextView confirm_channel;
    @BindView(R.id.skip_channel)
    TextView skip_channel;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.channel_iv)
    ImageView channel_iv;
    /**
     * Set by earnSubsResponse from a successful reply and sent back as the channel to confirm by
     * confirmSubsWS.
     */
    private String channelID = "";
    /**
     * Point value as text; confirmSubsResponse parses it with Integer.parseInt, so the credit step
     * needs it to hold a whole number.
     */
    private String mPoints = "";
    private String mCount = "";
    private View mEarnSubscribe;
    /**
     * Last parsed fetch reply; onClicksubs_channel checks its status before opening the channel.
     */
    private EarnSubsResponse mEarnSubsResponse;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Chosen once per view creation to pick one of the two interstitial units.
     */
    private boolean whichAd = false;


    @OnClick(R.id.confirm_channel)
    public void confirm_channel() {
        // Starts a fresh interstitial load before confirming, so showInterstitial at the end of
        // confirmSubsResponse may find one ready.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        if (NetworkAvailability.checkNetworkStatus(getActivity())) {
            confirmSubsWS();
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
        }
    }

    /**
     * Only logs whether the channel viewer returned RESULT_OK; nothing else depends on the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logsError(TAG, "onActivityResult Called");
        if (resultCode == Activity.RESULT_OK) {
            Logger.logsError(TAG, "onActivityResult Called Res OK");
        } else {
            Logger.logsError(TAG, "onActivityResult Called Res NOT OK");
        }
    }

    @OnClick(R.id.skip_channel)
    public void skip_channel() {
        // Asks the server for another channel without crediting points; the current channel and
        // its fields are simply replaced.
        if (NetworkAvailability.checkNetworkStatus(getActivity())) {
            earnSubsWS();
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
        }
    }

    /**
     * Opens the channel outside the app only when the last fetch reply exists and its status is
     * "success"; every other case shows an error toast.
     */
    @OnClick(R.id.subs_channel)
    public void onClicksubs_channel(View v) {
        if (NetworkAvailability.checkNetworkStatus(getActivity())) {
            if (mEarnSubsResponse != null) {
                if (mEarnSubsResponse.getStatus().equalsIgnoreCase("success")) {
                    // Shows the confirm button 500 ms after the tap, on the calling thread's
                    // looper, whatever the external activity later returns.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            confirm_channel.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    // Uses the same channel URL as the WebView, so the subscription happens in
                    // whichever app handles the link.
                    startActivityForResult(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://www.youtube.com/channel/" + channelID)), YT_CHANNEL_REQ);
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                }
            } else {
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
            }
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view itself.
        mEarnSubscribe = inflater.inflate(R.layout.fragment_earn_subscribe, container, false);
        ButterKnife.bind(this, mEarnSubscribe);
        mAdView = mEarnSubscribe.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Pick one of two interstitial ad units at random
        Random random = new Random();
        // nextBoolean gives each interstitial unit about half of the view creations.
        whichAd = random.nextBoolean();
        mInterstitialAd = new InterstitialAd(getActivity());
        if (whichAd) {
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        } else {
            mInterstitialAd.setAdUnitId("ca-app-pub-1111111111111111/1111111111");
        }
        // First interstitial load; confirm_channel requests another before each confirmation.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // The first channel is requested as soon as the view exists, so the screen fills without
        // any tap.
        if (NetworkAvailability.checkNetworkStatus(getActivity())) {
            earnSubsWS();
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
        }
        return mEarnSubscribe;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The AdView is forwarded the fragment's resume, pause and view destruction so the banner
        // follows the screen's lifecycle.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    private void earnSubsWS() {
        showLoading();
        // A new service proxy is built on each call from the client that ApiClient returns.
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        final EarnSubsRequest earnSubsRequest = new EarnSubsRequest();
        // Only the user id is sent; the reply decides which channel is shown.
        earnSubsRequest.setId(MainActivity.mUserID);
        mApiHelper.earnSubs(earnSubsRequest).
                enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        // The user may have left the screen while the request was in flight.
                        if (!isAdded()) return;
                        // Only 200 and 201 count as success; any other code gets the same
                        // no-channel toast and hides the loading view.
                        if (response.code() == 200 || response.code() == 201) {
                            Gson mGson = new Gson();
                            // Turns the generic JsonElement body into EarnSubsResponse by printing
                            // it back to JSON text and parsing that with Gson.
                            EarnSubsResponse mEarnSubsResponse = mGson.fromJson(response.body().toString().trim(),
                                    EarnSubsResponse.class);
                            if (mEarnSubsResponse != null) {
                                // earnSubsResponse hides the loading view itself on both of its
                                // branches.
                                earnSubsResponse(mEarnSubsResponse);
                            } else {
                                hideLoading();
                                CommonUtils.errorToast(getResources().getString(R.string.no_subs_foundPleaseTryAgainText), getActivity());
                            }
                        } else {
                            hideLoading();
                            CommonUtils.errorToast(getResources().getString(R.string.no_subs_foundPleaseTryAgainText), getActivity());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        if (!isAdded()) return;
                        // Hides the confirm button; mEarnSubsResponse still holds the previous
                        // reply, so the subscribe button keeps opening that channel.
                        confirm_channel.setVisibility(View.GONE);
                        CommonUtils.errorToast(getResources().getString(R.string.no_subs_foundPleaseTryAgainText), getActivity());
                        t.printStackTrace();
                        hideLoading();
                    }
                });
    }

    private void earnSubsResponse(EarnSubsResponse mEarnSubsResponse) {
        // Stores the reply in the field, which the parameter shadows, so onClicksubs_channel can
        // check its status later.
        this.mEarnSubsResponse = mEarnSubsResponse;
        if (mEarnSubsResponse.getStatus().equalsIgnoreCase("success")) {
            channelID = mEarnSubsResponse.getUrl();
            startWebView("http://www.youtube.com/channel/" + channelID);
            mPoints = mEarnSubsResponse.getPoint();
            // Kept only to be returned unchanged in the confirm request.
            mCount = mEarnSubsResponse.getCounts();
            points.setText(mPoints);
            confirm_channel.setVisibility(View.VISIBLE);
        } else {
            // A non-success reply hides confirm and shows the server's own message.
            confirm_channel.setVisibility(View.GONE);
            CommonUtils.errorToast(mEarnSubsResponse.getMessage(), getActivity());
        }
        hideLoading();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void startWebView(String url) {
        // Links followed inside the page load in this same WebView, because returning true tells
        // it the client handled the URL.
        webView.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        // JavaScript is switched on before loadUrl so the channel page's scripts run on first
        // load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    private void showInterstitial() {
        // Shows the ad only if its load has finished; otherwise no ad appears this time.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    private void confirmSubsWS() {
        showLoading();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        final ConfirmSubsRequest confirmSubsRequest = new ConfirmSubsRequest();
        // Returns the count and channel id from the last fetch together with the user id.
        confirmSubsRequest.setCounts(mCount);
        confirmSubsRequest.setUrl(channelID);
        confirmSubsRequest.setId(MainActivity.mUserID);
        mApiHelper.ytConfirmSubs(confirmSubsRequest).
                enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        if (!isAdded()) return;
                        // A code other than 200 or 201 shows no message; only the loading view is
                        // hidden below.
                        if (response.code() == 200 || response.code() == 201) {
                            Gson mGson = new Gson();
                            ConfirmSubsResponse mConfirmSubsResponse = mGson.fromJson(response.body().toString().trim(),
                                    ConfirmSubsResponse.class);
                            if (mConfirmSubsResponse != null) {
                                confirmSubsResponse(mConfirmSubsResponse);
                            } else {
                                CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                            }
                        }
                        // Runs for every response code, after confirmSubsResponse has returned.
                        hideLoading();
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        if (!isAdded()) return;
                        confirm_channel.setVisibility(View.GONE);
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                        t.printStackTrace();
                        hideLoading();
                    }

                });

    }

    private void confirmSubsResponse(ConfirmSubsResponse mConfirmSubsResponse) {
        if (mConfirmSubsResponse.getStatus().equalsIgnoreCase("success")) {
            confirm_channel.setVisibility(View.GONE);
            CommonUtils.successToast(mPoints + " Point added", getActivity());
            // Adds the reward to the total stored under "SUBS_POINTS": mPoints "5" and a stored
            // "20" give 25, saved back as "25" and shown in EarnSitesActivity's points view.
            String oldPoints = SharedPData.getString(getActivity(), "SUBS_POINTS");
            int newPoints = Integer.parseInt(mPoints) + Integer.parseInt(oldPoints);
            String newPointsValue = String.valueOf(newPoints);
            SharedPData.saveString(getActivity(), "SUBS_POINTS", newPointsValue);
            EarnSitesActivity.points.setText(newPointsValue);
            // The next channel is fetched straight after crediting, which replaces channelID,
            // mPoints and mCount.
            if (NetworkAvailability.checkNetworkStatus(getActivity())) {
                earnSubsWS();
            } else {
                CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
            }

        } else {
            // A refused confirmation keeps the button visible so the user can try again.
            confirm_channel.setVisibility(View.VISIBLE);
            CommonUtils.errorToast(mConfirmSubsResponse.getMessage(), getActivity());
        }
        // The interstitial is offered after either outcome of the confirmation.
        showInterstitial();
    }

}
