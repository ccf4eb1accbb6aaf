/*
 * The daily bonus body holds the user ID and a done flag as strings, with setters only.
 */
package com.lorvara.net.Modal.DailyBonus;

public class DailyBonusRequest {
    private String id;
    private String done;

    public void setId(String id) {
        this.id = id;
    }

    public void setDone(String done) {
        this.done = done;
    }
}
