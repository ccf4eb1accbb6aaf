/*
 * The email login body. LoginActivity fills both fields with trimmed input, and the password is
 * sent as plain text.
 */
package com.lorvara.net.Modal;

public class LoginRequest {
    private String email;
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
