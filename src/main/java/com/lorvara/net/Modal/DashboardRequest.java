/*
 * The dashboard body carries only the user ID, which MainActivity fills from mUserID.
 */
package com.lorvara.net.Modal;

public class DashboardRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
