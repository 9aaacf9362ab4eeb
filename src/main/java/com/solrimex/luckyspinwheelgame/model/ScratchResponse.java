package com.solrimex.luckyspinwheelgame.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson envelope for scratch data. It carries the single ScratchInfo object in "data" plus a
 * top-level daily-spin flag.
 */
public class ScratchResponse {
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("msg")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private ScratchInfo data;

    /**
     * The same key as in ConfigResponse and UserStatusResponse. This class has a getter for it but
     * no setter.
     */
    @SerializedName("is_daily_spin_jp_show")
    @Expose
    private String dailySpinJpShow;



    public ScratchInfo getData() {
        return data;
    }

    public String getDailySpinJpShow() {
        return dailySpinJpShow;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(ScratchInfo data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
