package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GsonMyCoin {
    @SerializedName("is_gvideo_watch")
    @Expose
    private Integer is_gvideo_watch;

    public Integer getIs_gvideo_watch() {
        return is_gvideo_watch;
    }

    public void setIs_gvideo_watch(Integer is_gvideo_watch) {
        this.is_gvideo_watch = is_gvideo_watch;
    }

    @SerializedName("min_wait")
    @Expose
    private Integer min_wait;

    public Integer getMin_wait() {
        return min_wait;
    }

    public void setMin_wait(Integer min_wait) {
        this.min_wait = min_wait;
    }


    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private List<MyCoin> data;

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

    public List<MyCoin> getData() {
        return data;
    }

    public void setData(List<MyCoin> data) {
        this.data = data;
    }

}
