/*
 * Collects an email address and sends it as a forgot-password request, then shows the server's
 * reply. A tap on submit runs isValid() and the network check, stores the email, and calls
 * forgotPassWS(). forgotPassWS() posts the request and hands a parsed reply to
 * forgotPassResponse(). That method closes the screen only when the status is "success".
 */
package com.lorvara.net.forgotpassword;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lorvara.net.Modal.forgotpass.ForgotPasswordRequest;
import com.lorvara.net.Modal.forgotpass.ForgotPasswordResponse;
import com.lorvara.net.NetworkAvailability;
import com.lorvara.net.R;
import com.lorvara.net.Utils.CommonUtils;
import com.lorvara.net.base.BaseActivity;
import com.lorvara.net.retrofit.ApiClient;
import com.lorvara.net.retrofit.ApiHelper;

import retrofit2.Call;
import retrofit2.Response;

public class ForgotPassActivity extends BaseActivity {

    @BindView(R.id.forgot_email_et)
    EditText forgot_email_et;
    @BindView(R.id.submit_btn)
    Button submit_btn;

    /**
     * Trimmed email, set by submit_btn() only after validation and read by forgotPassWS() to build
     * the request.
     */
    String email = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        // getSupportActionBar() can return null, and the catch keeps that from crashing onCreate.
        try {
            getSupportActionBar().setTitle(getResources().getString(R.string.forgot_password));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up just closes this screen and returns to whatever started it.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Only checks that the field is not blank; the address format is left to the server.
     */
    private boolean isValid() {
        boolean valid = false;
        if (forgot_email_et.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.enter_email), ForgotPassActivity.this);
        } else {
            valid = true;
        }
        return valid;
    }

    @OnClick(R.id.submit_btn)
    public void submit_btn() {
        if(isValid()){
            email = forgot_email_et.getText().toString().trim();
            if(NetworkAvailability.checkNetworkStatus(ForgotPassActivity.this)){
                forgotPassWS();
            }else{
                CommonUtils.errorToast(getResources().getString(R.string.internet_check),ForgotPassActivity.this);
            }
        }
    }

    /**
     * Shows a loading indicator before the call, and both callbacks hide it so it never stays on
     * screen.
     */
    private void forgotPassWS() {
        showLoading();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest();
        forgotPasswordRequest.setEmail(email);
        mApiHelper.forgotPassword(forgotPasswordRequest).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Only 200 and 201 are parsed. Other codes hide the loading indicator with no
                // message.
                if (response.code() == 200 || response.code() == 201) {
                    Gson mGson = new Gson();
                    // The JsonElement body is turned back into a string and mapped onto
                    // ForgotPasswordResponse with Gson.
                    ForgotPasswordResponse mForgotPasswordResponse = mGson.fromJson(response.body().toString().trim(), ForgotPasswordResponse.class);
                    if (mForgotPasswordResponse != null) {
                        forgotPassResponse(mForgotPasswordResponse);
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                    }
                }
                hideLoading();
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
     * The status is compared case-insensitively with "success". On success the server message
     * shows as a success toast and the screen closes. Otherwise the message shows as an error and
     * the user can retry.
     */
    private void forgotPassResponse(ForgotPasswordResponse mForgotPasswordResponse) {
        if (mForgotPasswordResponse.getStatus().equalsIgnoreCase("success")) {
            CommonUtils.successToast(mForgotPasswordResponse.getMessage(), ForgotPassActivity.this);
            finish();
        }else{
            CommonUtils.errorToast(mForgotPasswordResponse.getMessage(), ForgotPassActivity.this);
        }
    }
}
