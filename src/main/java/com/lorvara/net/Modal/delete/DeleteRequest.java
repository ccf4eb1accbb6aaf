/*
 * The delete body carries uid and id as separate strings, plus a type string, all set through
 * setters.
 */
package com.lorvara.net.Modal.delete;

public class DeleteRequest {
    private String uid;
    private String id;
    private String type;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
