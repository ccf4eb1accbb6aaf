/*
 * A read-only change-password reply holding one status string and one message string.
 */
package com.lorvara.net.Modal.changepassword;

public class ChangePassResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
