/*
 * Plain mutable holder for a check-in result: a numeric code, a message and a total, each with a
 * getter and setter and no checks.
 */
package com.solrimex.luckyspinwheelgame.model;

public class CheckInDay {
    int code;
    String message;
    int total;

    public int getTotal() {
        return this.total;
    }

    public String getMessage() {
        return this.message;
    }

    public int getCode() {
        return this.code;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
