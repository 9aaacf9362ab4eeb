/*
 * Gson target for balance and income figures, each bound to one JSON key through @SerializedName
 * and read or replaced through its getter and setter. Ten fields are Strings and four
 * (todayBalance, lastWeekIncome, lastMonthIncome, thisMonthReferralIncome) are Integers, so
 * callers must know which ones need parsing and which need null checks before unboxing. Keys
 * absent from the JSON leave their fields null.
 */
package com.solrimex.luckyspinwheelgame.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletInfo {
    /**
     * String amounts are kept exactly as the server wrote them; summing or comparing them requires
     * parsing, and an empty or non-numeric string will fail at that point, not here.
     */
    @SerializedName("total_balance")
    @Expose
    private String totalBalance;

    @SerializedName("total_coin_balance")
    @Expose
    private String totalCoinBalance;

    @SerializedName("current_balance")
    @Expose
    private String currentBalance;

    @SerializedName("current_coin_balance")
    @Expose
    private String currentCoinBalance;

    @SerializedName("total_diamond")
    @Expose
    private String totalDiamond;

    /**
     * These two setters sit above their fields' declarations; Java lets methods use fields
     * declared later, and Gson maps by annotation, so member order has no effect.
     */
    public void setTotalReferral(String totalReferral) {
        this.totalReferral = totalReferral;
    }

    public void setTotalDiamond(String totalDiamond) {
        this.totalDiamond = totalDiamond;
    }

    @SerializedName("total_referral")
    @Expose
    private String totalReferral;

    @SerializedName("total_expanse")
    @Expose
    private String totalExpanse;

    @SerializedName("total_coin_paid")
    @Expose
    private String totalCoinPaid;

    /**
     * An Integer field makes Gson throw during parsing if the value is not a whole number within
     * int range, which fails the entire WalletInfo rather than this one field.
     */
    @SerializedName("today_balance")
    @Expose
    private Integer todayBalance;

    /**
     * The two periods differ in type: this week and this month are Strings while last week and
     * last month are Integers, so code that moves values between them needs a conversion.
     */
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

    @SerializedName("this_month_referral_income")
    @Expose
    private Integer thisMonthReferralIncome;

    public String getCurrentBalance() {
        return currentBalance;
    }

    public String getCurrentCoinBalance() {
        return currentCoinBalance;
    }

    public Integer getLastMonthIncome() {
        return lastMonthIncome;
    }

    public Integer getLastWeekIncome() {
        return lastWeekIncome;
    }

    public String getThisMonthIncome() {
        return thisMonthIncome;
    }

    public Integer getThisMonthReferralIncome() {
        return thisMonthReferralIncome;
    }

    public String getThisWeekBalance() {
        return thisWeekBalance;
    }

    public Integer getTodayBalance() {
        return todayBalance;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public String getTotalCoinBalance() {
        return totalCoinBalance;
    }

    public String getTotalCoinPaid() {
        return totalCoinPaid;
    }

    public String getTotalExpanse() {
        return totalExpanse;
    }

    public String getTotalReferral() {
        return totalReferral;
    }

    public String getTotalDiamond() {
        return totalDiamond;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setCurrentCoinBalance(String currentCoinBalance) {
        this.currentCoinBalance = currentCoinBalance;
    }

    public void setLastMonthIncome(Integer lastMonthIncome) {
        this.lastMonthIncome = lastMonthIncome;
    }

    public void setLastWeekIncome(Integer lastWeekIncome) {
        this.lastWeekIncome = lastWeekIncome;
    }

    public void setThisMonthIncome(String thisMonthIncome) {
        this.thisMonthIncome = thisMonthIncome;
    }

    public void setThisMonthReferralIncome(Integer thisMonthReferralIncome) {
        this.thisMonthReferralIncome = thisMonthReferralIncome;
    }

    public void setThisWeekBalance(String thisWeekBalance) {
        this.thisWeekBalance = thisWeekBalance;
    }

    public void setTodayBalance(Integer todayBalance) {
        this.todayBalance = todayBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setTotalCoinBalance(String totalCoinBalance) {
        this.totalCoinBalance = totalCoinBalance;
    }

    public void setTotalCoinPaid(String totalCoinPaid) {
        this.totalCoinPaid = totalCoinPaid;
    }

    public void setTotalExpanse(String totalExpanse) {
        this.totalExpanse = totalExpanse;
    }

}
