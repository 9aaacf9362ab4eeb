/*
 * Gson ignores any other keys in the reply, and the accessors read and write these two fields
 * unchanged.
 */
package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status-and-message-only Gson reply, structurally the same as GsonLogOut and GsonRemoveRequest.
 */
public class GsonHelp {

    /**
     * Null when the key is absent, so check it before unboxing.
     */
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
