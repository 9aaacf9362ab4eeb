/*
 * Mutable pair of two strings, null until set; package-private fields let same-package code skip
 * the setters.
 */
package com.solrimex.luckyspinwheelgame.model;

public class StringPair {

    String first;
    String second;

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
