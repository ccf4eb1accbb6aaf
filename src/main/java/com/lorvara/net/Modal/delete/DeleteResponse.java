/*
 * The delete reply holds a status and a message, both read-only strings.
 */
package com.lorvara.net.Modal.delete;

public class DeleteResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
