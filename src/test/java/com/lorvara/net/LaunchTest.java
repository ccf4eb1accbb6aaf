/*
 * Robolectric smoke tests: each screen is built through setup(), which runs create, start and
 * resume, and must come up. The login screen is checked view by view, the other screens are opened
 * after loggedIn, and the edit screen gets a campaign in its intent.
 */
package com.lorvara.net;

import android.content.Intent;
import android.view.View;

import com.lorvara.net.DailyBonus.DailyBonusActivity;
import com.lorvara.net.Login.LoginActivity;
import com.lorvara.net.SignUp.SignUpActivity;
import com.lorvara.net.changepassword.ChangePassActivity;
import com.lorvara.net.earn.EarnSitesActivity;
import com.lorvara.net.edit.EditActivity;
import com.lorvara.net.forgotpassword.ForgotPassActivity;
import com.lorvara.net.Modal.mysitesview.MySitesViewData;
import com.lorvara.net.mysites.MySitesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LaunchTest extends AppTestBase {

    @Test
    public void launcherShowsItsFieldsAndButtons() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (int id : new int[]{R.id.email_et, R.id.password_et, R.id.forgot_pass_tv, R.id.login_rl,
                R.id.sign_up_rl, R.id.login_fb_rl, R.id.login_google_rl}) {
            // findViewById gives null for an id not in the layout, so a dropped view fails with a
            // NullPointerException, not an assertion message.
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
    }

    @Test
    public void everyScreenOpens() throws Exception {
        loggedIn("1", "secret1");
        Class<?>[] screens = {SignUpActivity.class, ForgotPassActivity.class,
                EarnSitesActivity.class, MySitesActivity.class, DailyBonusActivity.class, ChangePassActivity.class};
        for (Class<?> screen : screens) {
            // isFinishing turns true when a screen calls finish() while starting; asSubclass
            // throws ClassCastException for an entry that is not an Activity.
            assertFalse(Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class)).setup().get().isFinishing());
        }
        // Gson sets only fields whose names match the JSON keys, so any other field of the
        // campaign keeps its default.
        Intent edit = new Intent().putExtra("VIEW", new com.google.gson.Gson().fromJson(
                "{\"id\":\"41\",\"totalView\":\"100\",\"duration\":\"60\"}", MySitesViewData.class));
        assertFalse(Robolectric.buildActivity(EditActivity.class, edit).setup().get().isFinishing());
    }
}
