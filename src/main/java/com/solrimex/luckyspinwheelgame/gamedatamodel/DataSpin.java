package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataSpin {

    @SerializedName("is_hourly_scratch_watch")
    @Expose
    private Integer is_hourly_scratch_watch;

    @SerializedName("hourly_scratch_min")
    @Expose
    private Integer hourly_scratch_min;

    @SerializedName("is_jp_show")
    @Expose
    private String is_jp_show;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("total_remaining")
    @Expose
    private String totalRemaining;

    @SerializedName("is_video_show")
    @Expose
    private String isVideoShow;
    @SerializedName("today_date")
    @Expose
    private String todayDate;
    @SerializedName("total_coin_balance")
    @Expose
    private String totalCoinBalance;

    public Integer getIs_hourly_scratch_watch() {
        return is_hourly_scratch_watch;
    }

    public void setIs_hourly_scratch_watch(Integer is_hourly_scratch_watch) {
        this.is_hourly_scratch_watch = is_hourly_scratch_watch;
    }

    public Integer getHourly_scratch_min() {
        return hourly_scratch_min;
    }

    public void setHourly_scratch_min(Integer hourly_scratch_min) {
        this.hourly_scratch_min = hourly_scratch_min;
    }

    public String getIs_jp_show() {
        return is_jp_show;
    }

    public void setIs_jp_show(String is_jp_show) {
        this.is_jp_show = is_jp_show;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotalRemaining() {
        return totalRemaining;
    }

    public void setTotalRemaining(String totalRemaining) {
        this.totalRemaining = totalRemaining;
    }

    public String getIsVideoShow() {
        return isVideoShow;
    }

    public void setIsVideoShow(String isVideoShow) {
        this.isVideoShow = isVideoShow;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public String getTotalCoinBalance() {
        return totalCoinBalance;
    }

    public void setTotalCoinBalance(String totalCoinBalance) {
        this.totalCoinBalance = totalCoinBalance;
    }
}
