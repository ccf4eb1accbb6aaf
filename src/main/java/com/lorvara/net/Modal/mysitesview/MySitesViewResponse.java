/*
 * The viewed-sites list reply holds a status, a message and a list of entries. getData returns
 * null if nothing set it.
 */
package com.lorvara.net.Modal.mysitesview;

import java.util.List;

public class MySitesViewResponse {
    private String status;
    private String message;
    private List<MySitesViewData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<MySitesViewData> getData() {
        return data;
    }
}
