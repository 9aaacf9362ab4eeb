package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson envelope for spin data. It carries the single DataSpin object in "data" plus a
 * top-level daily-spin flag.
 */
public class GsonGetSpin {
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("msg")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private DataSpin data;

    /**
     * The same key as in GsonLogin and GsonCheckLogin. This class has a getter for it but
     * no setter.
     */
    @SerializedName("is_daily_spin_jp_show")
    @Expose
    private String dailySpinJpShow;



    public DataSpin getData() {
        return data;
    }

    public String getIs_daily_spin_jp_show() {
        return dailySpinJpShow;
    }

    public String getMsg() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(DataSpin data) {
        this.data = data;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
