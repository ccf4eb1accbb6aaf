/*
 * The pause or resume body holds an ID, a URL and an active string, each sent exactly as set.
 */
package com.lorvara.net.Modal.mysitessubs;

public class PauseResumeMainRequest {
    private String id;
    private String url;
    private String active;

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setActive(String active) {
        this.active = active;
    }
}
