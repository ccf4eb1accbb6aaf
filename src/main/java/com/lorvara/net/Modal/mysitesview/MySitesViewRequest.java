/*
 * The viewed-sites request carries a single user ID string.
 */
package com.lorvara.net.Modal.mysitesview;

public class MySitesViewRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
