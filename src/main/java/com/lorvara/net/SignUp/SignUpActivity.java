/*
 * Collects sign-up details, registers the account with the server, then verifies it with a
 * one-time code before opening the app. The create button checks connectivity and the form, then
 * sends a sign-up request. A successful status opens a code dialog. The code entered there is sent
 * with the server-assigned id and the referral field. Only a successful check saves the user's
 * details to shared preferences and starts MainActivity. The trimmed form values are copied into
 * fields at sign-up time, because the later verification callback reads them after the network
 * round trip.
 */
package com.lorvara.net.SignUp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lorvara.net.Callback.CallbackActivateUser;
import com.lorvara.net.Home.MainActivity;
import com.lorvara.net.Login.LoginActivateUserDialog;
import com.lorvara.net.Modal.OTPRequest;
import com.lorvara.net.Modal.SignUpRequest;
import com.lorvara.net.Modal.SignUpResponse;
import com.lorvara.net.NetworkAvailability;
import com.lorvara.net.R;
import com.lorvara.net.Utils.CommonUtils;
import com.lorvara.net.Utils.SharedPData;
import com.lorvara.net.base.BaseActivity;
import com.lorvara.net.retrofit.ApiClient;
import com.lorvara.net.retrofit.ApiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends BaseActivity {

    private static final String TAG = SignUpActivity.class.getSimpleName();

    @BindView(R.id.first_name_et)
    EditText first_name_et;

    @BindView(R.id.ref_code_et)
    EditText ref_code_et;

    @BindView(R.id.last_name_et)
    EditText last_name_et;

    @BindView(R.id.phone_number_et)
    EditText phone_number_et;

    @BindView(R.id.email_et)
    EditText email_et;

    @BindView(R.id.password_et)
    EditText password_et;

    /**
     * Trimmed values from the latest sign-up attempt. The code-verification callback reads them to
     * save the name, email and password hash, so they must be set before the dialog can appear.
     */
    String mFirstName = "", mLastName = "", mEMail = "", password = "";

    @OnClick(R.id.left_icon_1_iv)
    void onClickleft_icon_1_iv(View view) {
        finish();
    }

    @OnClick(R.id.create_acc_btn)
    void onClickcreate_acc_btn(View view) {
        // The checks run in order. With no network, a connectivity toast shows and nothing is
        // sent. An invalid form shows isValid's own toast. Only after both pass does the spinner
        // appear.
        if (NetworkAvailability.checkNetworkStatus(SignUpActivity.this)) {
            if (isValid()) {
                // onResponse and onFailure both hide this spinner, so every outcome of the call
                // clears it.
                showLoading();
                mFirstName = first_name_et.getText().toString().trim();
                mLastName = last_name_et.getText().toString().trim();
                mEMail = email_et.getText().toString().trim();
                password = password_et.getText().toString().trim();
                ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
                SignUpRequest mSignUpRequest = new SignUpRequest();
                mSignUpRequest.setFirstName(mFirstName);
                mSignUpRequest.setLastName(mLastName);
                mSignUpRequest.setEmail(mEMail);
                mSignUpRequest.setPass(password);
                // The phone number is read straight from the field rather than kept in a member,
                // because no later step uses it.
                mSignUpRequest.setPhone(phone_number_et.getText().toString().trim());
                mSignUpRequest.setReg("1");
                mApiHelper.signUp(mSignUpRequest).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        hideLoading();
                        // Both 200 and 201 count as success; any other code shows the generic
                        // error without parsing the body.
                        if (response.code() == 200 || response.code() == 201) {
                            Gson mGson = new Gson();
                            // The body is turned back into text and parsed as SignUpResponse. The
                            // id in this response is what the code check sends later.
                            SignUpResponse mSignUpResponse = mGson.fromJson(response.body().toString().trim(), SignUpResponse.class);
                            if (mSignUpResponse != null) {
                                // The comparison ignores case, so "Success" or "SUCCESS" also
                                // pass; a success with any other message text still counts.
                                if (mSignUpResponse.getStatus().equalsIgnoreCase("success")) {
                                    CommonUtils.successToast(mSignUpResponse.getMessage(), getApplicationContext());
                                    // The email is stored at this point, before the code step, so
                                    // it is saved even if verification never completes.
                                    SharedPData.saveString(getApplicationContext(), "EMAIL", mEMail);
                                    showOTPDialog(mSignUpResponse);
                                } else {
                                    CommonUtils.errorToast(mSignUpResponse.getMessage(), getApplicationContext());
                                }
                            } else {
                                CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                            }
                        } else {
                            CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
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
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), SignUpActivity.this);
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first problem, showing a single toast
     * for it. First name, last name and email must be non-empty after trimming, then password must
     * be non-empty, and only then is the email format tested. For example, a filled first name
     * with a blank last name shows the last-name toast and returns false, whatever the other
     * fields hold.
     */
    private boolean isValid() {
        boolean isValid = false;
        if (first_name_et.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterFirstNameText), SignUpActivity.this);
        } else if (last_name_et.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterLastNameText), SignUpActivity.this);
        } else if (email_et.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterEmailText), SignUpActivity.this);
        } else {
            if (!password_et.getText().toString().trim().isEmpty()) {
                if (CommonUtils.isValidEmail(email_et.getText().toString().trim())) {
                    isValid = true;
                } else
                    CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterValidEmailText), SignUpActivity.this);
            } else
                CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterPasswordText), SignUpActivity.this);
        }
        return isValid;
    }

    /**
     * Shows the code dialog for the account just created. The dialog returns the entered code
     * through onNameSelected, and mSignUpResponse supplies the id the server assigned at sign-up.
     */
    private void showOTPDialog(SignUpResponse mSignUpResponse){
        Bundle mBundle = new Bundle();
        LoginActivateUserDialog mActivateUserDialog = LoginActivateUserDialog.newInstance(mBundle, new CallbackActivateUser() {
            @Override
            public void onCancelCalled() {

            }
            @Override
            public void onNameSelected(String mName) {
                if (NetworkAvailability.checkNetworkStatus(getApplicationContext())) {
                    showLoading();
                    ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
                    OTPRequest mOtpRequest = new OTPRequest();
                    mOtpRequest.setCode(mName);
                    // The id comes from the sign-up response, not from the verification reply,
                    // which links the code to that account.
                    mOtpRequest.setId("" + mSignUpResponse.getId());
                    // The referral code is read when the code is submitted, so an edit made while
                    // the dialog is open is still sent.
                    mOtpRequest.setRef(ref_code_et.getText().toString().trim());
                    mOtpRequest.setVer("1");
                    mApiHelper.otpCheck(mOtpRequest).enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                            if (response.code() == 200 || response.code() == 201) {
                                Gson mGson = new Gson();
                                // This local shadows the method parameter; from here on
                                // mSignUpResponse means the verification response.
                                SignUpResponse mSignUpResponse = mGson.fromJson(response.body().toString().trim(), SignUpResponse.class);
                                // The spinner is hidden here and in the non-200/201 branch, so
                                // every HTTP result clears it.
                                hideLoading();
                                if (mSignUpResponse != null) {
                                    if (mSignUpResponse.getStatus().equalsIgnoreCase("success")) {
                                        /*save to shared pref*/
                                        SharedPData.saveString(getApplicationContext(), "USER_ID", mSignUpResponse.getId());
                                        SharedPData.saveString(getApplicationContext(), "EMAIL", mEMail);
                                        // The stored value comes from CommonUtils.hashPassword,
                                        // which takes the new user id and the password typed at
                                        // sign-up.
                                        SharedPData.saveString(getApplicationContext(), "PASSWORD", CommonUtils.hashPassword(mSignUpResponse.getId(), password));
                                        // With first name "Ana" and last name "Ruiz", this stores
                                        // "Ana Ruiz".
                                        SharedPData.saveString(getApplicationContext(), "NAME", mFirstName + " " + mLastName);
                                        // POINTS is taken from the verification response, not from
                                        // the sign-up response.
                                        SharedPData.saveString(getApplicationContext(), "POINTS", mSignUpResponse.getPoint());
                                        CommonUtils.successToast(mSignUpResponse.getMessage(), getApplicationContext());
                                        startActivity(new Intent(SignUpActivity.this, MainActivity.class));
                                    } else
                                        CommonUtils.errorToast(mSignUpResponse.getMessage(), getApplicationContext());
                                } else {
                                    CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                                }
                            } else {
                                hideLoading();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonElement> call, Throwable t) {
                            CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                            t.printStackTrace();
                            hideLoading();
                        }
                    });
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.internet_check), SignUpActivity.this);
                }
            }
        });
        // The dialog is shown only when newInstance returned one, which avoids a call on null.
        if (mActivateUserDialog != null){
            mActivateUserDialog.show(getSupportFragmentManager(), "LoginActivateUserDialog");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views inside it.
        setContentView(R.layout.signup_activity);
        ButterKnife.bind(this);
    }
}
