/*
 * The earn-subscription request carries a single ID string and nothing else.
 */
package com.lorvara.net.Modal.earnsubs;

public class EarnSubsRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
