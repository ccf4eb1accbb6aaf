/*
 * The subscribed-sites list reply holds a status, a message and a list of entries. getData returns
 * null if nothing filled the list.
 */
package com.lorvara.net.Modal.mysitessubs;

import java.util.List;

public class MySitesSubscribeResponse {
    private String status;
    private String message;
    private List<MySitesSubscribeData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<MySitesSubscribeData> getData() {
        return data;
    }
}
