/*
 * The accessors pass the CoinExpanceHistory list in and out without copying it, so a change to the
 * list returned by getData also changes this object.
 */
package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope holding a status, a message and a list of coin history entries.
 */
public class GsonExpanceHistory {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String message;
    /**
     * Stays null when the reply lacks "data", while an empty JSON array gives an empty list, so
     * check for null before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<CoinExpanceHistory> data = null;

    public List<CoinExpanceHistory> getData() {
        return data;
    }

    public String getMsg() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(List<CoinExpanceHistory> data) {
        this.data = data;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
