/*
 * Gson target for scratch data: six keys arrive as text and the two hourly keys as Integer, each
 * bound by @SerializedName. Fields absent from the JSON stay null, and unboxing a null Integer
 * throws NullPointerException.
 */
package com.solrimex.luckyspinwheelgame.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScratchInfo {

    @SerializedName("is_jp_show")
    @Expose
    private String jpShow;

    /**
     * The JSON key is plain id; the Java name differs, so renaming the field is harmless but
     * changing the annotation value breaks the mapping.
     */
    @SerializedName("id")
    @Expose
    private String itemId;

    /**
     * Same JSON key as WalletInfo's field of that name, and likewise kept as a String, so any
     * arithmetic needs an explicit parse by the caller.
     */
    @SerializedName("total_coin_balance")
    @Expose
    private String totalCoinBalance;

    @SerializedName("total_remaining")
    @Expose
    private String totalRemaining;

    @SerializedName("is_video_show")
    @Expose
    private String videoShow;

    @SerializedName("today_date")
    @Expose
    private String todayDate;

    /**
     * An Integer field makes Gson throw if the value is not a whole number within int range, and
     * that fails the whole parse rather than just this field.
     */
    @SerializedName("hourly_scratch_min")
    @Expose
    private Integer hourlyScratchMin;

    @SerializedName("is_hourly_scratch_watch")
    @Expose
    private Integer hourlyScratchWatch;

    public Integer getHourlyScratchMin() {
        return hourlyScratchMin;
    }

    public String getItemId() {
        return itemId;
    }

    public String getVideoShow() {
        return videoShow;
    }

    public Integer getHourlyScratchWatch() {
        return hourlyScratchWatch;
    }

    public String getJpShow() {
        return jpShow;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public String getTotalCoinBalance() {
        return totalCoinBalance;
    }

    public String getTotalRemaining() {
        return totalRemaining;
    }

    public void setHourlyScratchMin(Integer hourlyScratchMin) {
        this.hourlyScratchMin = hourlyScratchMin;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setVideoShow(String videoShow) {
        this.videoShow = videoShow;
    }

    public void setHourlyScratchWatch(Integer hourlyScratchWatch) {
        this.hourlyScratchWatch = hourlyScratchWatch;
    }

    public void setJpShow(String jpShow) {
        this.jpShow = jpShow;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public void setTotalCoinBalance(String totalCoinBalance) {
        this.totalCoinBalance = totalCoinBalance;
    }

    public void setTotalRemaining(String totalRemaining) {
        this.totalRemaining = totalRemaining;
    }
}
