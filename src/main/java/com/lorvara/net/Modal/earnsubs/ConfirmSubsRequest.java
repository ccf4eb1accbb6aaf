/*
 * The subscription confirmation body holds an ID, a URL and counts, each sent as a string.
 */
package com.lorvara.net.Modal.earnsubs;

public class ConfirmSubsRequest {
    private String id;
    private String url;
    private String counts;

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }
}
