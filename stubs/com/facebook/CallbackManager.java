// Stand-in for the Facebook SDK's CallbackManager. The sign-in screen is the host's part: the
// stand-in LoginManager starts it for a result, and this class reads the account from the result
// intent, whose extra "user_id" holds the Facebook user id. A cancelled result is a cancel, a
// result without the id an error.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

/**
 * A class here, where the SDK's CallbackManager is an interface whose factory returns an internal
 * implementation.
 */
public class CallbackManager {
    public static final int LOGIN_REQUEST_CODE = 0xface;
    public static final String EXTRA_USER_ID = "user_id";

    private FacebookCallback<LoginResult> callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void registerCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || callback == null) {
            return false;
        }
        String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (resultCode != Activity.RESULT_OK || userId == null || userId.isEmpty()) {
            callback.onError(new FacebookException("Facebook sign-in failed"));
        } else {
            callback.onSuccess(new LoginResult(new AccessToken(userId)));
        }
        return true;
    }
}
