package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GsonLogin {

    @SerializedName("is_daily_spin_jp_show")
    @Expose
    private String is_daily_spin_jp_show;

    @SerializedName("country_required")
    @Expose
    private Integer country_required;

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private DataLogin data;
    @SerializedName("config_data")
    @Expose
    private ServiceDataConfig configData;

    @SerializedName("is_user_exist")
    @Expose
    private Integer isUserExist;

    public String getIs_daily_spin_jp_show() {
        return is_daily_spin_jp_show;
    }

    public void setIs_daily_spin_jp_show(String is_daily_spin_jp_show) {
        this.is_daily_spin_jp_show = is_daily_spin_jp_show;
    }

    public Integer getCountry_required() {
        return country_required;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataLogin getData() {
        return data;
    }

    public void setData(DataLogin data) {
        this.data = data;
    }

    public ServiceDataConfig getConfigData() {
        return configData;
    }

    public void setConfigData(ServiceDataConfig configData) {
        this.configData = configData;
    }

    public Integer getIsUserExist() {
        return isUserExist;
    }

    public void setIsUserExist(Integer isUserExist) {
        this.isUserExist = isUserExist;
    }


}
