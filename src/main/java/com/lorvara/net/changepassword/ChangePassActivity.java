/*
 * Lets the signed-in user change their password: submit_btn runs isValid, reads the new password,
 * checks connectivity and calls changePassWS, which posts a ChangePassRequest through Retrofit and
 * hands the parsed reply to changePassResponse. The fields oldPassword and newPassword carry the
 * trimmed inputs from validation to the request and then to the success handler, so they are set
 * in that order. Shared state lives in MainActivity's static mUserID and password; on success the
 * stored hash there and in SharedPData under "PASSWORD" is replaced.
 */
package com.lorvara.net.changepassword;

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
import com.lorvara.net.Home.MainActivity;
import com.lorvara.net.Modal.changepassword.ChangePassRequest;
import com.lorvara.net.Modal.changepassword.ChangePassResponse;
import com.lorvara.net.NetworkAvailability;
import com.lorvara.net.R;
import com.lorvara.net.Utils.CommonUtils;
import com.lorvara.net.Utils.SharedPData;
import com.lorvara.net.base.BaseActivity;
import com.lorvara.net.retrofit.ApiClient;
import com.lorvara.net.retrofit.ApiHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Change-password screen. The typed old password is checked against the hash in
 * MainActivity.password before any request is sent.
 */
public class ChangePassActivity extends BaseActivity {
    @BindView(R.id.old_pass_et)
    EditText old_pass_et;
    @BindView(R.id.new_pass_et)
    EditText new_pass_et;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    /**
     * Both start empty and are filled only on the way to a request: oldPassword inside isValid,
     * newPassword in submit_btn after validation passes.
     */
    String oldPassword="",newPassword="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        // The catch covers a null action bar, leaving the title unset rather than ending onCreate
        // with an exception.
        try {
            getSupportActionBar().setTitle(getResources().getString(R.string.change_password));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes the screen instead of navigating to a
            // parent.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Checks run in order and stop at the first failure, with one toast. Returns true only when
     * the old password is non-empty, hashes to MainActivity.password and the new password is
     * non-empty, all after trimming.
     */
    private boolean isValid() {

        if (old_pass_et.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.enter_old_pass), this);
        }
        else {
            // Stored here so changePassWS sends this same trimmed value without reading the field
            // again.
            oldPassword = old_pass_et.getText().toString().trim();
            // The trimmed typed value is hashed as the login screens hashed theirs.
            if(!CommonUtils.hashPassword(MainActivity.mUserID, oldPassword).equals(MainActivity.password)){
                CommonUtils.errorToast(getResources().getString(R.string.old_pass_incorrect), this);
            }
            else if (new_pass_et.getText().toString().trim().isEmpty()) {
                CommonUtils.errorToast(getResources().getString(R.string.enter_new_pass), this);
            } else {
                return true;
            }

        }
        return false;
    }
    @OnClick(R.id.submit_btn)
    public void submit_btn() {
        if(isValid()){
            // changePassResponse later hashes this value, so it is taken here rather than when the
            // reply arrives.
            newPassword = new_pass_et.getText().toString().trim();
            if (NetworkAvailability.checkNetworkStatus(ChangePassActivity.this)) {
                changePassWS();
            } else {
                CommonUtils.errorToast(getResources().getString(R.string.internet_check), ChangePassActivity.this);
            }
        }
    }

    private void changePassWS() {
        // The loading indicator is hidden again in both callbacks, including when the status check
        // in onResponse fails.
        showLoading();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        ChangePassRequest changePassRequest = new ChangePassRequest();
        // The id comes from MainActivity's static field, the same value used as the hash input in
        // isValid.
        changePassRequest.setId(MainActivity.mUserID);
        changePassRequest.setPassword(newPassword);
        // Sends the typed old password, which isValid has checked against the stored hash.
        changePassRequest.setOld_password(oldPassword);
        mApiHelper.changePassword(changePassRequest).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Only 200 and 201 are parsed; any other code shows no message and just hides the
                // loading indicator.
                if (response.code() == 200 || response.code() == 201) {
                    Gson mGson = new Gson();
                    // The JSON body is turned back into text and parsed by Gson into
                    // ChangePassResponse; a null result gets the generic error toast.
                    ChangePassResponse mChangePassResponse = mGson.fromJson(response.body().toString().trim(), ChangePassResponse.class);
                    if (mChangePassResponse != null) {
                        changePassResponse(mChangePassResponse);
                    }
                    else {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network or conversion failures land here with the generic error toast, and the
                // user stays on the screen to retry.
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                t.printStackTrace();
                hideLoading();
            }
        });

    }

    private void changePassResponse(ChangePassResponse mChangePassResponse) {
        // Status is compared ignoring case. On success the new password's hash is kept for the
        // next check and the screen closes; otherwise the server's message is shown and the user
        // can retry.
        if(mChangePassResponse.getStatus().equalsIgnoreCase("success")){
            MainActivity.password = CommonUtils.hashPassword(MainActivity.mUserID, newPassword);
            // Saving the new hash under "PASSWORD" keeps the persisted value in step with
            // MainActivity.password for later checks.
            SharedPData.saveString(getApplicationContext(), "PASSWORD", MainActivity.password);
            CommonUtils.successToast(mChangePassResponse.getMessage(),ChangePassActivity.this);
            finish();
        }else{
            CommonUtils.errorToast(mChangePassResponse.getMessage(),ChangePassActivity.this);
        }
    }
}
