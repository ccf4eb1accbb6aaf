/*
 * LoginActivity parses every login reply into this type and reads status, message and id. point
 * has no reader there.
 */
package com.lorvara.net.Modal;

public class SignUpResponse {
    private String status;
    private String message;
    private String id;
    private String point;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getPoint() {
        return point;
    }
}
