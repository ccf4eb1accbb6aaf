/*
 * The forgot-password body holds just one email string, set through its setter.
 */
package com.lorvara.net.Modal.forgotpass;

public class ForgotPasswordRequest {
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
