/*
 * Binds a three-key JSON object to String fields via Gson; getters and setters only read and write
 * them, and an absent key leaves null.
 */
package com.solrimex.luckyspinwheelgame.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserBalance {

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public String getTotalCoinBalance() {
        return totalCoinBalance;
    }

    public void setTotalCoinBalance(String totalCoinBalance) {
        this.totalCoinBalance = totalCoinBalance;
    }

    /**
     * The JSON key is "name", not userName; renaming the field keeps the binding, but changing the
     * annotation changes the key read.
     */
    @SerializedName("name")
    @Expose
    private String userName;

    @SerializedName("today_date")
    @Expose
    private String todayDate;

    @SerializedName("total_coin_balance")
    @Expose
    private String totalCoinBalance;


}
