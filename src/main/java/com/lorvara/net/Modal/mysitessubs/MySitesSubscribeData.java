/*
 * One subscribed site entry: ID, title, URL, image, total and active flag, all strings. It is
 * Serializable, so a whole entry can be put into an Intent or Bundle. No serialVersionUID is
 * declared, so changing the fields changes the computed one.
 */
package com.lorvara.net.Modal.mysitessubs;

import java.io.Serializable;

public class MySitesSubscribeData implements Serializable {
    private String id;
    private String title;
    private String url;
    private String img;
    private String total;
    private String active;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public String getTotal() {
        return total;
    }

    public String getActive() {
        return active;
    }
}
