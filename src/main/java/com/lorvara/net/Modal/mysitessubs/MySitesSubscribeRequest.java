/*
 * The subscribed-sites request carries a single user ID string.
 */
package com.lorvara.net.Modal.mysitessubs;

public class MySitesSubscribeRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
