/*
 * Gson target for a reply whose top-level keys are status, msg, data, is_user_exist,
 * is_daily_spin_jp_show and config_data; each @SerializedName binds one key to one field, and the
 * object is then read through its getters. A key missing from the JSON leaves its field null, so
 * callers must null-check before unboxing the Integer fields.
 */
package com.solrimex.luckyspinwheelgame.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solrimex.luckyspinwheelgame.gamedatamodel.DataLogin;

public class ConfigResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String message;

    /**
     * The "data" key here maps to a DataLogin, while in the other responses "data" has a
     * different type. Each endpoint must be parsed with its matching class.
     */
    @SerializedName("data")
    @Expose
    private DataLogin data;

    /**
     * Kept as Integer rather than int, so an absent key stays null instead of turning into 0.
     */
    @SerializedName("is_user_exist")
    @Expose
    private Integer userExist;

    /**
     * Held as text, not as a number or boolean, so callers compare the string itself.
     */
    @SerializedName("is_daily_spin_jp_show")
    @Expose
    private String dailySpinJpShow;

    @SerializedName("config_data")
    @Expose
    private AppConfig configData;


    public AppConfig getConfigData() {
        return configData;
    }

    public DataLogin getData() {
        return data;
    }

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

    public void setConfigData(AppConfig configData) {
        this.configData = configData;
    }

    public void setData(DataLogin data) {
        this.data = data;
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
