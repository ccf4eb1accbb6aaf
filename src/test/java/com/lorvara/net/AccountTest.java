/*
 * Runs the login, sign-up, password-reset, social sign-in and change-password screens end to end
 * against StubBackend. Each flow opens LoginActivity, types into fields by id and taps. follow()
 * then checks which screen was started and builds it from the same intent, so its extras reach it.
 * Outcomes are read from toasts, from SharedPData values such as USER_ID and PASSWORD, and from
 * whether a screen is finishing.
 */
package com.lorvara.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.lorvara.net.Home.MainActivity;
import com.lorvara.net.Login.LoginActivity;
import com.lorvara.net.SignUp.SignUpActivity;
import com.lorvara.net.changepassword.ChangePassActivity;
import com.lorvara.net.forgotpassword.ForgotPassActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens from LoginActivity on, against the backend stand-in.
 */
public class AccountTest extends AppTestBase {

    private static LoginActivity openLogin() {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are ready.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Follows the screen's next startActivity into the screen it names. */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        final ShadowActivity shadow = shadowOf(from);
        // Waits for a started intent that names a component, because the replies that start the
        // next screen arrive asynchronously.
        await(() -> shadow.peekNextStartedActivity() != null && shadow.peekNextStartedActivity().getComponent() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the recorded intent instead of a fresh one keeps whatever extras the
        // screen passed along.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void logIn(LoginActivity login, String email, String password) {
        type(login, R.id.email_et, email);
        type(login, R.id.password_et, password);
        click(login, R.id.login_rl);
    }

    @Test
    public void logInWithEmailOpensHome() throws Exception {
        LoginActivity login = openLogin();
        logIn(login, "asha@example.com", "secret1");
        follow(login, MainActivity.class);
        assertEquals("1", saved("USER_ID"));
        // The saved password must differ from the typed text, which matches loggedIn storing the
        // CommonUtils.hashPassword value.
        assertNotEquals("secret1", saved("PASSWORD"));
        assertEquals("1", MainActivity.mUserID);
    }

    @Test
    public void forgotPasswordAsksTheBackend() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.forgot_pass_tv);
        ForgotPassActivity forgot = follow(login, ForgotPassActivity.class);
        type(forgot, R.id.forgot_email_et, "ben@example.com");
        click(forgot, R.id.submit_btn);
        awaitToast("Password reset instructions have been sent to your email");
        assertTrue(forgot.isFinishing());

        // This second screen is built directly, without the login flow, so the unknown email is
        // checked on its own. awaitToast waits for the new text and not the earlier success toast.
        forgot = Robolectric.buildActivity(ForgotPassActivity.class).setup().get();
        type(forgot, R.id.forgot_email_et, "nobody@example.com");
        click(forgot, R.id.submit_btn);
        awaitToast("No account with this email");
    }

    @Test
    public void signUpWithTheMailedCodeOpensHome() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.sign_up_rl);
        SignUpActivity signUp = follow(login, SignUpActivity.class);
        type(signUp, R.id.first_name_et, "Dina");
        type(signUp, R.id.last_name_et, "Moss");
        type(signUp, R.id.email_et, "dina@example.com");
        type(signUp, R.id.password_et, "pw-dina");

        // The code is read from the backend's console output, so the test never knows it before
        // the request.
        String code = createAccount(signUp, "dina@example.com");
        // The latest dialog is the code prompt. The code typed next is 111111 when the mailed code
        // is 000000 and 000000 otherwise, so it is always wrong.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        // A wrong code keeps the user on sign-up and closes the dialog.
        type(dialog, code.equals("000000") ? "111111" : "000000");
        awaitToast("Wrong code");
        assertNull(shadowOf(signUp).peekNextStartedActivity());
        assertFalse(dialog.isShowing());

        // Create account again mails a new code for the same, unconfirmed email.
        code = createAccount(signUp, "dina@example.com");
        type((AlertDialog) ShadowDialog.getLatestDialog(), code);
        follow(signUp, MainActivity.class);
        assertNotEquals("", saved("USER_ID"));
        assertNotEquals("pw-dina", saved("PASSWORD"));
    }

    /** Taps Create account, waits for the code dialog, and returns the code mailed to the console. */
    private String createAccount(SignUpActivity signUp, String email) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream mail = new ByteArrayOutputStream();
        // Autoflush makes each printed line reach the buffer at once. System.out is restored in
        // finally, so a timed-out await does not leave the console captured for later tests.
        System.setOut(new PrintStream(mail, true));
        try {
            click(signUp, R.id.create_acc_btn);
            await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setOut(console);
        }
        // Quoting the email makes its dots literal, and the group takes exactly six digits, so
        // only this email's code matches.
        Matcher code = Pattern.compile(Pattern.quote(email) + ": your code is (\\d{6})").matcher(mail.toString());
        assertTrue(code.find());
        return code.group(1);
    }

    private static void type(AlertDialog dialog, String code) {
        ((android.widget.EditText) dialog.findViewById(R.id.code_et)).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void logInWithFacebookOpensHome() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.login_fb_rl);
        // The social buttons start an activity for result. The test answers it itself through
        // receiveResult, so no sign-in app is needed.
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(LoginManager.ACTION_LOGIN, signIn.intent.getAction());
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("user_id", "fb-4242"));
        follow(login, MainActivity.class);
        assertNotEquals("", saved("USER_ID"));
    }

    @Test
    public void logInWithGoogleOpensHome() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.login_google_rl);
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, signIn.intent.getAction());
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_ID, "g-1").putExtra(GoogleSignIn.EXTRA_EMAIL, "ben@example.com"));
        follow(login, MainActivity.class);
        // This email belongs to an account the backend already holds (the password-reset test
        // accepts it), so the saved id is that account's, 2, and not a new one.
        assertEquals("2", saved("USER_ID"));
    }

    @Test
    public void changePasswordFromHome() throws Exception {
        LoginActivity login = openLogin();
        logIn(login, "asha@example.com", "secret1");
        MainActivity home = follow(login, MainActivity.class);
        click(home, R.id.change_pass_btn);
        ChangePassActivity change = follow(home, ChangePassActivity.class);

        type(change, R.id.old_pass_et, "not-it");
        type(change, R.id.new_pass_et, "secret9");
        click(change, R.id.submit_btn);
        // This is read right after the tap without waiting, so the wrong old password is refused
        // before any reply is needed.
        assertEquals(change.getString(R.string.old_pass_incorrect), ShadowToast.getTextOfLatestToast());

        type(change, R.id.old_pass_et, "secret1");
        click(change, R.id.submit_btn);
        awaitToast("Password changed");
        assertTrue(change.isFinishing());

        // The new password is the old one for the next change.
        ShadowToast.reset();
        // Toasts were cleared just above, so awaitToast below cannot match the earlier "Password
        // changed" at once. Typing the new password as the old one proves the change was stored,
        // and swapping back restores the first password.
        click(home, R.id.change_pass_btn);
        change = follow(home, ChangePassActivity.class);
        type(change, R.id.old_pass_et, "secret9");
        type(change, R.id.new_pass_et, "secret1");
        click(change, R.id.submit_btn);
        awaitToast("Password changed");
    }

    @Test
    public void loginRefusesBadInput() throws Exception {
        LoginActivity login = openLogin();
        logIn(login, "asha-at-example", "secret1");
        // A malformed email is refused at once, without waiting for any reply.
        assertEquals(login.getString(R.string.pleaseEnterValidEmailText), ShadowToast.getTextOfLatestToast());

        logIn(login, "asha@example.com", "wrong");
        awaitToast("Wrong email or password");
        assertNull(shadowOf(login).peekNextStartedActivity());

        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Activity.CONNECTIVITY_SERVICE);
        // With no active network the screen refuses before sending anything, so the toast is there
        // right after the tap.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        logIn(login, "asha@example.com", "secret1");
        assertEquals(login.getString(R.string.internet_check), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledSocialSignInStaysOnLogin() {
        LoginActivity login = openLogin();
        click(login, R.id.login_google_rl);
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result carries no data. The screen reports an error, and the saved user id
        // stays empty.
        assertEquals(login.getString(R.string.some_error), ShadowToast.getTextOfLatestToast());
        assertEquals("", saved("USER_ID"));
    }
}
