// Stand-in for Google sign-in. The sign-in screen is the host's part: GoogleSignInClient's intent
// (action ACTION_SIGN_IN) is started for a result, and the account is read from the result
// intent's extras EXTRA_ID, EXTRA_EMAIL and EXTRA_DISPLAY_NAME. A cancelled or empty result is a
// failed Task.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * getClient ignores its activity, unlike Play services, and a missing or empty id gives a failed
 * Task that holds no exception.
 */
public class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.stub.SIGN_IN";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_DISPLAY_NAME = "display_name";

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        if (id == null || id.isEmpty()) {
            return new Task<>(null);
        }
        return new Task<>(new GoogleSignInAccount(id, data.getStringExtra(EXTRA_EMAIL),
                data.getStringExtra(EXTRA_DISPLAY_NAME)));
    }
}
