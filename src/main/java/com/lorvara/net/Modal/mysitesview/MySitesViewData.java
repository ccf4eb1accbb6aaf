/*
 * One viewed-site entry with ID, title, current and total view counts, and duration, all stored as
 * strings. It is Serializable, so an entry can travel in an Intent or Bundle.
 */
package com.lorvara.net.Modal.mysitesview;

import java.io.Serializable;

public class MySitesViewData implements Serializable {
    private String id;
    private String title;
    private String currentView;
    private String totalView;
    private String duration;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCurrentView() {
        return currentView;
    }

    public String getTotalView() {
        return totalView;
    }

    public String getDuration() {
        return duration;
    }
}
