/*
 * Gson model for the scratch reply: a status, a message and two time texts from "last_time" and
 * "current_date_time". Both times stay strings, so parsing or comparing them is left to the
 * caller.
 */
package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GsonScratch {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("msg")
    @Expose
    private String message;

    @SerializedName("last_time")
    @Expose
    private String lastTime;

    @SerializedName("current_date_time")
    @Expose
    private String currentDateTime;

    public String getCurrentDateTime() {
        return currentDateTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getMsg() {
        return message;
    }

    /**
     * Null when "status" is missing, so unboxing it to int would throw a NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public void setCurrentDateTime(String currentDateTime) {
        this.currentDateTime = currentDateTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
