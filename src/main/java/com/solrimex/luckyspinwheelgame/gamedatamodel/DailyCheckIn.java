/*
 * Gson model that pairs the integer keys "day" and "checkin" with the text key "coin"; the
 * accessors read and write the fields without conversion.
 */
package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyCheckIn {

    @SerializedName("day")
    @Expose
    private int day;
    @SerializedName("coin")
    @Expose
    private String coin;
    /**
     * Both ints default to 0 when their key is missing, so a stored 0 cannot be told apart from an
     * absent key.
     */
    @SerializedName("checkin")
    @Expose
    private int checkin;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getCheckin() {
        return checkin;
    }

    public void setCheckin(int checkin) {
        this.checkin = checkin;
    }

}
