// Stand-in for Google sign-in's client: hands out the intent of the host's sign-in screen.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * The intent carries only the request_email flag from the options.
 */
public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN).putExtra("request_email", options.isEmailRequested());
    }
}
