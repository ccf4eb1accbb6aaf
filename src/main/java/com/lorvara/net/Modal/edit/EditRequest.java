/*
 * The edit body holds an ID, a total and a type. total is sent as a string, not a number.
 */
package com.lorvara.net.Modal.edit;

public class EditRequest {
    private String id;
    private String total;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }
}
