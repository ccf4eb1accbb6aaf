/*
 * The daily bonus reply holds a status, two messages and a current value as strings, plus total as
 * an int. Since total is a primitive, it reads 0 when nothing sets it.
 */
package com.lorvara.net.Modal.DailyBonus;

public class DailyBonusResponse {
    private String status;
    private String message;
    private String message1;
    private String current;
    private int total;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getMessage1() {
        return message1;
    }

    public String getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }
}
