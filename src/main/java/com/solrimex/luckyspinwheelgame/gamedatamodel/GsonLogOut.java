/*
 * Gson model for a reply that carries only a status number and a message. The "msg" key maps to
 * the message field, which is read through getMsg.
 */
package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GsonLogOut {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("msg")
    @Expose
    private String message;

    public String getMsg() {
        return message;
    }

    /**
     * Integer, not int, so the status is null when the key is missing, and unboxing it would
     * throw.
     */
    public Integer getStatus() {
        return status;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


}
