/*
 * The earn-subscription reply holds status and message plus url, point and counts. All five are
 * strings, so a reader must parse any numbers itself.
 */
package com.lorvara.net.Modal.earnsubs;

public class EarnSubsResponse {
    private String status;
    private String message;
    private String url;
    private String point;
    private String counts;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getPoint() {
        return point;
    }

    public String getCounts() {
        return counts;
    }
}
