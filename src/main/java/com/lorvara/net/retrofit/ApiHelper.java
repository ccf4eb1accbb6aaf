/*
 * Declares the HTTP POST calls that Retrofit builds into requests, one method for each endpoint
 * constant in ApiEndPoint. Each method turns its request object into a JSON body. It returns a
 * Call that has not run yet and yields an untyped Gson JsonElement, so callers must start it with
 * execute or enqueue and read the response fields themselves. The path comes from the POST
 * annotation rather than the method name, so renaming a method leaves the request unchanged.
 */
package com.lorvara.net.retrofit;

import com.google.gson.JsonElement;
import com.lorvara.net.Home.modal.CurrentTimeRequest;
import com.lorvara.net.Modal.AddSubRequest;
import com.lorvara.net.Modal.AddViewRequest;
import com.lorvara.net.Modal.DailyBonus.DailyBonusRequest;
import com.lorvara.net.Modal.DashboardRequest;
import com.lorvara.net.Modal.LoginRequest;
import com.lorvara.net.Modal.OTPRequest;
import com.lorvara.net.Modal.ReferCodeModals.ReferCodeRequest;
import com.lorvara.net.Modal.SignUpRequest;
import com.lorvara.net.Modal.addpoint.AddPointRequest;
import com.lorvara.net.Modal.changepassword.ChangePassRequest;
import com.lorvara.net.Modal.delete.DeleteRequest;
import com.lorvara.net.Modal.earnsubs.ConfirmSubsRequest;
import com.lorvara.net.Modal.earnsubs.EarnSubsRequest;
import com.lorvara.net.Modal.earnviews.EarnViewsRequest;
import com.lorvara.net.Modal.edit.EditRequest;
import com.lorvara.net.Modal.fblogin.FBLoginRequest;
import com.lorvara.net.Modal.forgotpass.ForgotPasswordRequest;
import com.lorvara.net.Modal.mysitessubs.MySitesSubscribeRequest;
import com.lorvara.net.Modal.mysitessubs.PauseResumeMainRequest;
import com.lorvara.net.Modal.mysitesview.MySitesViewRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiHelper {
    /**
     * Takes the same FBLoginRequest body type as fbLogin, so both login routes send the same
     * fields to different scripts.
     */
    @POST(ApiEndPoint.GOOGLE_LOGIN)
    @Headers("Content-Type: application/json")
    Call<JsonElement> googleLogin(@Body FBLoginRequest fbLoginRequest);

    @POST(ApiEndPoint.FB_LOGIN)
    @Headers("Content-Type: application/json")
    Call<JsonElement> fbLogin(@Body FBLoginRequest fbLoginRequest);

    /**
     * Posts to register.php, the same path as signUp, but with an OTPRequest body instead of a
     * SignUpRequest.
     */
    @POST(ApiEndPoint.OTP_CHECK)
    @Headers("Content-Type: application/json")
    Call<JsonElement> otpCheck(@Body OTPRequest otpRequest);

    @POST(ApiEndPoint.REF_CODE_CONFIRM)
    @Headers("Content-Type: application/json")
    Call<JsonElement> referCode(@Body ReferCodeRequest referCodeRequest);

    /**
     * The response type is JsonElement, so any field layout the server returns is accepted here,
     * and missing fields show up only when callers read the tree.
     */
    @POST(ApiEndPoint.SIGN_UP)
    @Headers("Content-Type: application/json")
    Call<JsonElement> signUp(@Body SignUpRequest signUpRequest);

    @POST(ApiEndPoint.LOGIN)
    @Headers("Content-Type: application/json")
    Call<JsonElement> login(@Body LoginRequest loginRequest);

    @POST(ApiEndPoint.FORGOT_PASSWORD)
    @Headers("Content-Type: application/json")
    Call<JsonElement> forgotPassword(@Body ForgotPasswordRequest forgotPasswordRequest);

    @POST(ApiEndPoint.DASHBOARD)
    @Headers("Content-Type: application/json")
    Call<JsonElement> dashboard(@Body DashboardRequest dashboardRequest);

    @POST(ApiEndPoint.PAUSE_RESUME)
    @Headers("Content-Type: EDIT/json")
    Call<JsonElement> pauseResume(@Body PauseResumeMainRequest pauseResumeMainRequest);

    @POST(ApiEndPoint.DELETE)
    @Headers("Content-Type: application/json")
    Call<JsonElement> delete(@Body DeleteRequest deleteRequest);

    @POST(ApiEndPoint.MY_SITES_VIEW)
    @Headers("Content-Type: application/json")
    Call<JsonElement> mySitesView(@Body MySitesViewRequest mySitesViewRequest);

    /**
     * Uses MySitesSubscribeRequest from the same package as PauseResumeMainRequest, which
     * pauseResume sends to active.php.
     */
    @POST(ApiEndPoint.MY_SITES_SUB)
    @Headers("Content-Type: application/json")
    Call<JsonElement> mySitesSub(@Body MySitesSubscribeRequest mySitesSubscribeRequest);

    @POST(ApiEndPoint.ADD_SUB)
    @Headers("Content-Type: application/json")
    Call<JsonElement> addSub(@Body AddSubRequest addSubRequest);

    @POST(ApiEndPoint.ADD_VIEW)
    @Headers("Content-Type: application/json")
    Call<JsonElement> addView(@Body AddViewRequest addViewRequest);

    @POST(ApiEndPoint.EDIT)
    @Headers("Content-Type: EDIT/json")
    Call<JsonElement> edit(@Body EditRequest editRequest);

    @POST(ApiEndPoint.EARN_VIEWS)
    @Headers("Content-Type: application/json")
    Call<JsonElement> earnViews(@Body EarnViewsRequest earnViewsRequest);

    @POST(ApiEndPoint.ADD_POINT)
    @Headers("Content-Type: application/json")
    Call<JsonElement> addPoint(@Body AddPointRequest addPointRequest);

    /**
     * Sends a ConfirmSubsRequest to yt_sub_add.php, while earnSubs uses the separate
     * EarnSubsRequest type for earnsub.php.
     */
    @POST(ApiEndPoint.YT_CONFIRM_SUB)
    @Headers("Content-Type: EDIT/json")
    Call<JsonElement> ytConfirmSubs(@Body ConfirmSubsRequest confirmSubsRequest);

    @POST(ApiEndPoint.EARN_SUB)
    @Headers("Content-Type: EDIT/json")
    Call<JsonElement> earnSubs(@Body EarnSubsRequest earnSubsRequest);

    @POST(ApiEndPoint.DAILY_BONUS)
    @Headers("Content-Type: EDIT/json")
    Call<JsonElement> dailyBonus(@Body DailyBonusRequest dailyBonusRequest);

    @POST(ApiEndPoint.CHANGE_PASSWORD)
    @Headers("Content-Type: application/json")
    Call<JsonElement> changePassword(@Body ChangePassRequest changePassRequest);

    /**
     * Reuses DailyBonusRequest as its body, so this call and dailyBonus send the same fields. Only
     * the path differs, ADS_BONUS here and DAILY_BONUS there.
     */
    @POST(ApiEndPoint.ADS_BONUS)
    @Headers("Content-Type: EDIT/json")
    Call<JsonElement> addBonus(@Body DailyBonusRequest dailyBonusRequest);

    /**
     * CURRENT_TIME is a full URL, and Retrofit uses a full annotation URL as given and skips the
     * base URL, so this request goes to app/asia_time.php instead of anything under app/three/.
     */
    @POST(ApiEndPoint.CURRENT_TIME)
    @Headers("Content-Type: EDIT/json")
    Call<JsonElement> currentTime(@Body CurrentTimeRequest currentTimeRequest);
}
