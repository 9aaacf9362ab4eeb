/*
 * Gson model of four integer values under the keys gst, amount, bonus and coin. The accessors only
 * read and write them, and no total is computed from them here.
 */
package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExpanceBox {

    /**
     * These are primitive ints, so a missing key reads as 0 rather than null, and a decimal such
     * as 2.5 makes Gson throw JsonSyntaxException.
     */
    @SerializedName("gst")
    @Expose
    private int gst;
    @SerializedName("amount")
    @Expose
    private int amount;
    @SerializedName("bonus")
    @Expose
    private int bonus;
    @SerializedName("coin")
    @Expose
    private int coin;

    public int getGst() {
        return gst;
    }

    public void setGst(int gst) {
        this.gst = gst;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

}
