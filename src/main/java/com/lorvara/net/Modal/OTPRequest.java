/*
 * Write-only body holding an ID, a code, and ref and ver strings. Each field stays null until its
 * setter is called.
 */
package com.lorvara.net.Modal;

public class OTPRequest {
    private String id;
    private String code;
    private String ref;
    private String ver;

    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
