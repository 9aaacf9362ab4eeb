package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyCoin {

    @SerializedName("total_diamond")
    @Expose
    private String total_diamond;

    public String getTotal_diamond() {
        return total_diamond;
    }

    public void setTotal_diamond(String total_diamond) {
        this.total_diamond = total_diamond;
    }

    @SerializedName("current_balance")
    @Expose
    private String currentBalance;
    @SerializedName("current_coin_balance")
    @Expose
    private String currentCoinBalance;

    @SerializedName("total_balance")
    @Expose
    private String totalBalance;
    @SerializedName("total_coin_balance")
    @Expose
    private String totalCoinBalance;
    @SerializedName("total_coin_paid")
    @Expose
    private String totalCoinPaid;

    @SerializedName("today_balance")
    @Expose
    private Integer todayBalance;
    @SerializedName("this_week_balance")
    @Expose
    private String thisWeekBalance;
    @SerializedName("last_week_income")
    @Expose
    private Integer lastWeekIncome;
    @SerializedName("this_month_income")
    @Expose
    private String thisMonthIncome;
    @SerializedName("last_month_income")
    @Expose
    private Integer lastMonthIncome;
    @SerializedName("total_referral")
    @Expose
    private String totalReferral;
    @SerializedName("this_month_referral_income")
    @Expose
    private Integer thisMonthReferralIncome;
    @SerializedName("total_expanse")
    @Expose
    private String totalExpanse;

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public String getCurrentCoinBalance() {
        return currentCoinBalance;
    }

    public void setCurrentCoinBalance(String currentCoinBalance) {
        this.currentCoinBalance = currentCoinBalance;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public String getTotalCoinBalance() {
        return totalCoinBalance;
    }

    public void setTotalCoinBalance(String totalCoinBalance) {
        this.totalCoinBalance = totalCoinBalance;
    }

    public String getTotalCoinPaid() {
        return totalCoinPaid;
    }

    public void setTotalCoinPaid(String totalCoinPaid) {
        this.totalCoinPaid = totalCoinPaid;
    }

    public Integer getTodayBalance() {
        return todayBalance;
    }

    public void setTodayBalance(Integer todayBalance) {
        this.todayBalance = todayBalance;
    }

    public String getThisWeekBalance() {
        return thisWeekBalance;
    }

    public void setThisWeekBalance(String thisWeekBalance) {
        this.thisWeekBalance = thisWeekBalance;
    }

    public Integer getLastWeekIncome() {
        return lastWeekIncome;
    }

    public void setLastWeekIncome(Integer lastWeekIncome) {
        this.lastWeekIncome = lastWeekIncome;
    }

    public String getThisMonthIncome() {
        return thisMonthIncome;
    }

    public void setThisMonthIncome(String thisMonthIncome) {
        this.thisMonthIncome = thisMonthIncome;
    }

    public Integer getLastMonthIncome() {
        return lastMonthIncome;
    }

    public void setLastMonthIncome(Integer lastMonthIncome) {
        this.lastMonthIncome = lastMonthIncome;
    }

    public String getTotalReferral() {
        return totalReferral;
    }

    public void setTotalReferral(String totalReferral) {
        this.totalReferral = totalReferral;
    }

    public Integer getThisMonthReferralIncome() {
        return thisMonthReferralIncome;
    }

    public void setThisMonthReferralIncome(Integer thisMonthReferralIncome) {
        this.thisMonthReferralIncome = thisMonthReferralIncome;
    }

    public String getTotalExpanse() {
        return totalExpanse;
    }

    public void setTotalExpanse(String totalExpanse) {
        this.totalExpanse = totalExpanse;
    }

}
