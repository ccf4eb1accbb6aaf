/*
 * Holds the server addresses for the Retrofit interface below: one full base URL, one full time
 * URL, and short script names resolved against the base. All are compile-time constants, which
 * lets them be used as annotation values.
 */
package com.lorvara.net.retrofit;

public class ApiEndPoint {
    /**
     * The trailing slash matters, because Retrofit needs a base URL ending in a slash so that
     * names like login.php are added after app/three/ rather than replacing its last part.
     */
    public static final String BASE_URL = "https://backend.example/app/three/";
    public static final String CURRENT_TIME = "https://backend.example/app/asia_time.php";
    public static final String GOOGLE_LOGIN = "login_google.php";
    public static final String FB_LOGIN = "fblogin.php";
    public static final String OTP_CHECK = "register.php";
    public static final String REF_CODE_CONFIRM = "ref_confirm.php";
    /**
     * Holds the same path as OTP_CHECK, so both calls post to one script and differ only in their
     * request body.
     */
    public static final String SIGN_UP = "register.php";
    public static final String LOGIN = "login.php";
    public static final String FORGOT_PASSWORD = "forgotpass.php";
    public static final String DASHBOARD = "dashboard.php";
    public static final String PAUSE_RESUME = "active.php";
    public static final String DELETE  = "delete.php";
    public static final String MY_SITES_VIEW  = "mysitesview.php";
    public static final String MY_SITES_SUB  = "mysitessub.php";
    public static final String ADD_SUB  = "addsubscribe.php";
    public static final String ADD_VIEW  = "addview.php";
    public static final String EDIT  = "edit.php";
    public static final String EARN_VIEWS  = "earnviews.php";
    public static final String ADD_POINT  = "addpoint.php";
    public static final String YT_CONFIRM_SUB  = "yt_sub_add.php";
    public static final String EARN_SUB  = "earnsub.php";
    public static final String DAILY_BONUS  = "daily_bonus.php";
    public static final String CHANGE_PASSWORD  = "changepassword.php";
    public static final String ADS_BONUS  = "ads_bonus.php";



}
