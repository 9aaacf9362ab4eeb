package com.solrimex.luckyspinwheelgame.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope whose "data" list holds UserBalance entries.
 */
public class ItemsResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private List<UserBalance> data = null;

    public List<UserBalance> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(List<UserBalance> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
