/*
 * Gson model for a server reply that carries a numeric status, a message under the JSON key "msg",
 * and a list of TopPlayer entries under "data"; the getters and setters only read and write those
 * three fields.
 */
package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope whose "data" list holds TopPlayer entries.
 */
public class GsonTopPlayer {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String message;

    /**
     * Stays null when the parsed JSON has no "data" key, so check getData() before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<TopPlayer> data = null;

    public List<TopPlayer> getData() {
        return data;
    }

    /**
     * Reads the field that Gson fills from the JSON key "msg".
     */
    public String getMsg() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(List<TopPlayer> data) {
        this.data = data;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
