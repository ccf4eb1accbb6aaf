/*
 * A read-only forgot-password reply with one status string and one message string.
 */
package com.lorvara.net.Modal.forgotpass;

public class ForgotPasswordResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
