/*
 * Static helpers shared by the screens for toasts, email format checks and password hashing. Error
 * toasts stay up for the long duration and success toasts for the short one.
 */
package com.lorvara.net.Utils;

import android.content.Context;
import android.util.Base64;
import android.util.Patterns;
import android.widget.Toast;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class CommonUtils {

    public static void errorToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void successToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isValidEmail(String email) {
        // The platform's email pattern must match the whole string, so text after a valid address
        // fails.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A salted PBKDF2 hash of the user's password, which is what the app keeps in place of the
     * password itself.
     */
    public static String hashPassword(String userId, String password) {
        // The salt is a fixed prefix plus the user ID. The same password therefore gives different
        // hashes for different users, and a hash can only be rebuilt once the ID is known. The
        // spec asks for 10000 iterations and a 256-bit key.
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), ("com.lorvara.net:" + userId).getBytes(Charset.forName("UTF-8")), 10000, 256);
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            // 256 bits is 32 bytes, which Base64 without line breaks turns into a 44-character
            // string.
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Any security exception is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
