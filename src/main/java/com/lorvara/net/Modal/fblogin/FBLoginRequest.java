/*
 * The social login body, used by both social routes in LoginActivity. The Facebook route sets only
 * id, while the Google route sets all three.
 */
package com.lorvara.net.Modal.fblogin;

public class FBLoginRequest {
    private String id;
    private String name;
    private String email;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
