/*
 * Shows the user's two point balances and opens the other screens from four buttons. onCreate
 * loads the saved user ID and password hash into the static fields first, because dashboardWS
 * sends mUserID and the other screens read both. Every onResume checks the connection and then
 * posts the dashboard request. Its callback saves point and subs_point to preferences and writes
 * them into the two text views, or it shows a toast with the server's message or a generic error.
 * The BaseActivity loading dialog is shown before the call and hidden in every callback branch.
 */
package com.lorvara.net.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvara.net.DailyBonus.DailyBonusActivity;
import com.lorvara.net.Modal.DashboardRequest;
import com.lorvara.net.NetworkAvailability;
import com.lorvara.net.R;
import com.lorvara.net.Utils.CommonUtils;
import com.lorvara.net.Utils.SharedPData;
import com.lorvara.net.base.BaseActivity;
import com.lorvara.net.changepassword.ChangePassActivity;
import com.lorvara.net.earn.EarnSitesActivity;
import com.lorvara.net.mysites.MySitesActivity;
import com.lorvara.net.retrofit.ApiClient;
import com.lorvara.net.retrofit.ApiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home: the two balances from the dashboard, and the way to every other screen.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read by the other screens for their requests and the old-password check, which compares
     * with the password's hash that the login screens saved.
     */
    public static String mUserID = "", password = "";

    private TextView points_tv;
    private TextView subs_points_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        // SharedPData returns an empty string for a missing key, so before any login both fields
        // are empty rather than null.
        mUserID = SharedPData.getString(this, "USER_ID");
        password = SharedPData.getString(this, "PASSWORD");
        points_tv = findViewById(R.id.points_tv);
        subs_points_tv = findViewById(R.id.subs_points_tv);
        findViewById(R.id.my_sites_btn).setOnClickListener(this);
        findViewById(R.id.earn_btn).setOnClickListener(this);
        findViewById(R.id.daily_bonus_btn).setOnClickListener(this);
        findViewById(R.id.change_pass_btn).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Other screens change the balances, so they are fetched again whenever home shows.
        if (NetworkAvailability.checkNetworkStatus(this)) {
            dashboardWS();
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), this);
        }
    }

    @Override
    public void onClick(View v) {
        // An id not listed here matches no case, and the click does nothing.
        switch (v.getId()) {
            case R.id.my_sites_btn:
                startActivity(new Intent(this, MySitesActivity.class));
                break;
            case R.id.earn_btn:
                startActivity(new Intent(this, EarnSitesActivity.class));
                break;
            case R.id.daily_bonus_btn:
                startActivity(new Intent(this, DailyBonusActivity.class));
                break;
            case R.id.change_pass_btn:
                startActivity(new Intent(this, ChangePassActivity.class));
                break;
        }
    }

    private void dashboardWS() {
        showLoading();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        DashboardRequest dashboardRequest = new DashboardRequest();
        dashboardRequest.setId(mUserID);
        mApiHelper.dashboard(dashboardRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                hideLoading();
                // A reply counts as good only if it is a 200 or 201 whose body is a JSON object.
                // Any other code, or an array or primitive body, falls through to the generic
                // error below.
                if ((response.code() == 200 || response.code() == 201) && response.body().isJsonObject()) {
                    JsonObject body = response.body().getAsJsonObject();
                    // A missing status is handled like a failed one. The match ignores case, so
                    // "SUCCESS" also passes.
                    if (body.has("status") && body.get("status").getAsString().equalsIgnoreCase("success")) {
                        // Both balances stay as the strings the server sent, with no parsing. They
                        // are saved under POINTS and SUBS_POINTS before the views are updated.
                        String points = body.get("point").getAsString();
                        String subsPoints = body.get("subs_point").getAsString();
                        SharedPData.saveString(getApplicationContext(), "POINTS", points);
                        SharedPData.saveString(getApplicationContext(), "SUBS_POINTS", subsPoints);
                        points_tv.setText(points);
                        subs_points_tv.setText(subsPoints);
                    } else {
                        // The server's own message is shown when the body has one. For example, a
                        // status of "error" with a message shows that message, and without one the
                        // generic text is used.
                        CommonUtils.errorToast(body.has("message") ? body.get("message").getAsString()
                                : getResources().getString(R.string.some_error), MainActivity.this);
                    }
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.some_error), MainActivity.this);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // This runs on a network or conversion failure. The stack trace goes to the log
                // and the dialog is closed so the screen can be used again.
                CommonUtils.errorToast(getResources().getString(R.string.some_error), MainActivity.this);
                t.printStackTrace();
                hideLoading();
            }
        });
    }
}
