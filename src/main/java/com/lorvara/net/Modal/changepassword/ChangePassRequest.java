/*
 * The change-password body holds the user ID, the new password and old_password. The underscore
 * name is the field name itself, so serialization sees it as written.
 */
package com.lorvara.net.Modal.changepassword;

public class ChangePassRequest {
    private String id;
    private String password;
    private String old_password;

    public void setId(String id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }
}
