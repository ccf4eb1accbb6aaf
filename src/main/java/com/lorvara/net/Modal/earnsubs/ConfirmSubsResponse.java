/*
 * A read-only reply to the confirmation, carrying only a status and a message string.
 */
package com.lorvara.net.Modal.earnsubs;

public class ConfirmSubsResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
