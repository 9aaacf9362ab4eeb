package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopPlayer {

    @SerializedName("today_date")
    @Expose
    private String today_date;

    public String getToday_date() {
        return today_date;
    }

    public void setToday_date(String today_date) {
        this.today_date = today_date;
    }

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("total_coin_balance")
    @Expose
    private String totalCoinBalance;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotalCoinBalance() {
        return totalCoinBalance;
    }

    public void setTotalCoinBalance(String totalCoinBalance) {
        this.totalCoinBalance = totalCoinBalance;
    }

}
