/*
 * Gson target carrying status, msg, is_user_exist and is_daily_spin_jp_show, the same four keys
 * and types that ConfigResponse declares, but without its data and config_data fields. Any key
 * absent from the JSON leaves its field null.
 */
package com.solrimex.luckyspinwheelgame.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserStatusResponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("msg")
    @Expose
    private String message;

    @SerializedName("is_user_exist")
    @Expose
    private Integer userExist;

    /**
     * Stored as text with no conversion; callers test the string content themselves.
     */
    @SerializedName("is_daily_spin_jp_show")
    @Expose
    private String dailySpinJpShow;

    public Integer getUserExist() {
        return userExist;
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

    public void setUserExist(Integer userExist) {
        this.userExist = userExist;
    }

    public void setDailySpinJpShow(String dailySpinJpShow) {
        this.dailySpinJpShow = dailySpinJpShow;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
