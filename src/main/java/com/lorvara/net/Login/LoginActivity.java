/*
 * Logs the user in by three routes that share one response handler. The email route validates both
 * fields, then posts the email and the plain password. The Facebook route goes through
 * LoginManager, and its success callback posts the Facebook user ID. The Google route starts the
 * sign-in activity, and onActivityResult posts the account's ID, name and email. Each route shows
 * the loading dialog and enqueues loginCallback, which on success stores the user ID and a
 * password hash, opens MainActivity and finishes this screen. Butter Knife binds the views and
 * click handlers, so bind must run after setContentView.
 */
package com.lorvara.net.Login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lorvara.net.Home.MainActivity;
import com.lorvara.net.Modal.LoginRequest;
import com.lorvara.net.Modal.SignUpResponse;
import com.lorvara.net.Modal.fblogin.FBLoginRequest;
import com.lorvara.net.NetworkAvailability;
import com.lorvara.net.R;
import com.lorvara.net.SignUp.SignUpActivity;
import com.lorvara.net.Utils.CommonUtils;
import com.lorvara.net.Utils.SharedPData;
import com.lorvara.net.base.BaseActivity;
import com.lorvara.net.forgotpassword.ForgotPassActivity;
import com.lorvara.net.retrofit.ApiClient;
import com.lorvara.net.retrofit.ApiHelper;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher screen: log in with email and password, with Facebook or with Google, or go on to sign
 * up or to the forgotten-password screen.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to pick out the Google result. A result with any
     * other code goes to the Facebook callback manager.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;

    @BindView(R.id.email_et)
    EditText email_et;
    @BindView(R.id.password_et)
    EditText password_et;
    @BindView(R.id.forgot_pass_tv)
    TextView forgot_pass_tv;
    @BindView(R.id.login_fb_rl)
    RelativeLayout login_fb_rl;

    private CallbackManager callbackManager;
    private GoogleSignInClient mGoogleSignInClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // The callback manager must exist before any Facebook login starts, because
        // onActivityResult forwards all non-Google results to it.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Only the Facebook user ID is set. Name and email stay null in this request.
                FBLoginRequest fbLoginRequest = new FBLoginRequest();
                fbLoginRequest.setId(loginResult.getAccessToken().getUserId());
                ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
                showLoading();
                // No network check runs at this point; the Facebook button checked the connection
                // before starting the login.
                mApiHelper.fbLogin(fbLoginRequest).enqueue(loginCallback(""));
            }

            @Override
            public void onCancel() {
                // A cancelled Facebook login shows the same generic error as a failed one.
                CommonUtils.errorToast(getResources().getString(R.string.some_error), LoginActivity.this);
            }

            @Override
            public void onError(FacebookException error) {
                CommonUtils.errorToast(getResources().getString(R.string.some_error), LoginActivity.this);
            }
        });

        // DEFAULT_SIGN_IN supplies the account ID and display name, and requestEmail adds the
        // email address. The Google request sends all three.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @OnClick(R.id.forgot_pass_tv)
    void forgot_pass_tv(View view) {
        startActivity(new Intent(LoginActivity.this, ForgotPassActivity.class));
    }

    @OnClick(R.id.sign_up_rl)
    void onClicksign_up_rl(View view) {
        startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
    }

    @OnClick(R.id.login_rl)
    void onClicklogin_rl(View view) {
        // The network is checked before the fields, so an offline user sees only the connection
        // toast and no validation messages.
        if (NetworkAvailability.checkNetworkStatus(LoginActivity.this)) {
            if (isValid()) {
                // The plain password is sent in the request. It is also passed to loginCallback,
                // which needs it to build the saved hash once the server returns the user ID.
                String password = password_et.getText().toString().trim();
                LoginRequest loginRequest = new LoginRequest();
                loginRequest.setEmail(email_et.getText().toString().trim());
                loginRequest.setPassword(password);
                ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
                showLoading();
                mApiHelper.login(loginRequest).enqueue(loginCallback(password));
            }
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), LoginActivity.this);
        }
    }

    @OnClick(R.id.login_fb_rl)
    void login_fb_rl() {
        if (NetworkAvailability.checkNetworkStatus(LoginActivity.this)) {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), LoginActivity.this);
        }
    }

    @OnClick(R.id.login_google_rl)
    void onClicklogin_google_rl(View view) {
        if (NetworkAvailability.checkNetworkStatus(LoginActivity.this)) {
            startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_GOOGLE_SIGN_IN);
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), LoginActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // A cancelled or failed Google sign-in gives an unsuccessful task, which leads to the
            // generic error toast.
            if (task.isSuccessful()) {
                GoogleSignInAccount account = task.getResult();
                FBLoginRequest fbLoginRequest = new FBLoginRequest();
                // The Google account ID goes into the same request type the Facebook route uses,
                // with name and email also filled in.
                fbLoginRequest.setId(account.getId());
                fbLoginRequest.setName(account.getDisplayName());
                fbLoginRequest.setEmail(account.getEmail());
                ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
                showLoading();
                mApiHelper.googleLogin(fbLoginRequest).enqueue(loginCallback(""));
            } else {
                CommonUtils.errorToast(getResources().getString(R.string.some_error), LoginActivity.this);
            }
        } else {
            // Every other request code, including Facebook login's, goes to the callback manager,
            // which calls the FacebookCallback registered in onCreate.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The checks run in order on trimmed text and stop at the first failure, so only one toast
     * appears: empty email, then empty password, then email format. For example, an email of "abc"
     * with a password entered fails only the third check.
     */
    private boolean isValid() {
        boolean isValid = false;
        if (email_et.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterEmailText), LoginActivity.this);
        } else if (password_et.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterPasswordText), LoginActivity.this);
        } else if (!CommonUtils.isValidEmail(email_et.getText().toString().trim())) {
            CommonUtils.errorToast(getResources().getString(R.string.pleaseEnterValidEmailText), LoginActivity.this);
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Every login replies like sign-up does. Success saves the user, with only a hash of the
     * password, and opens the home screen; social logins have no password, so theirs is empty.
     */
    private Callback<JsonElement> loginCallback(final String password) {
        // The body of a 200 or 201 is turned back into text and parsed as SignUpResponse; any
        // other code gives the generic error. A null parse result also gives the generic error.
        return new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                hideLoading();
                if (response.code() == 200 || response.code() == 201) {
                    SignUpResponse mSignUpResponse = new Gson().fromJson(response.body().toString().trim(), SignUpResponse.class);
                    if (mSignUpResponse == null) {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                    } else if (mSignUpResponse.getStatus().equalsIgnoreCase("success")) {
                        SharedPData.saveString(getApplicationContext(), "USER_ID", mSignUpResponse.getId());
                        // The hash is salted with the ID the server just returned, so it can only
                        // be built after this reply arrives.
                        SharedPData.saveString(getApplicationContext(), "PASSWORD", CommonUtils.hashPassword(mSignUpResponse.getId(), password));
                        CommonUtils.successToast(mSignUpResponse.getMessage(), getApplicationContext());
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // finish removes the login screen from the back stack, so pressing back
                        // from home does not return here.
                        finish();
                    } else {
                        CommonUtils.errorToast(mSignUpResponse.getMessage(), getApplicationContext());
                    }
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // The dialog is hidden after the toast. The stack trace goes to the log.
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                t.printStackTrace();
                hideLoading();
            }
        };
    }
}
