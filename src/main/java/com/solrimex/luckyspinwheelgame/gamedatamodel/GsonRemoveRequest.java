package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same shape as GsonLogOut: status and message only. Keys beyond these two are ignored when
 * parsing.
 */
public class GsonRemoveRequest {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String message;


    public String getMsg() {
        return message;
    }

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
