/*
 * Gson target that wraps a WalletInfo under the data key together with status, msg,
 * is_gvideo_watch and min_wait; callers reach the wallet figures through getData, which returns
 * null when the key is missing.
 */
package com.solrimex.luckyspinwheelgame.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private WalletInfo data;

    /**
     * Both Integers stay null when their keys are absent, so comparing them with int values by
     * unboxing throws NullPointerException.
     */
    @SerializedName("is_gvideo_watch")
    @Expose
    private Integer gvideoWatch;

    @SerializedName("min_wait")
    @Expose
    private Integer minWait;

    public WalletInfo getData() {
        return data;
    }

    public Integer getGvideoWatch() {
        return gvideoWatch;
    }

    public Integer getMinWait() {
        return minWait;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(WalletInfo data) {
        this.data = data;
    }

    public void setGvideoWatch(Integer gvideoWatch) {
        this.gvideoWatch = gvideoWatch;
    }

    public void setMinWait(Integer minWait) {
        this.minWait = minWait;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
