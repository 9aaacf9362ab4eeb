package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataHelp {
    @Expose
    @SerializedName("ans_date")
    private String ansDate;
    @Expose
    @SerializedName("created")
    private String created;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("imei")
    private String imei;
    @Expose
    @SerializedName("is_status")
    private String status;
    @Expose
    @SerializedName("modified")
    private String modified;
    @Expose
    @SerializedName("que_date")
    private String queDate;
    @Expose
    @SerializedName("question")
    private String question;
    @Expose
    @SerializedName("question_ans")
    private String questionAnswer;
    @Expose
    @SerializedName("user_id")
    private String userId;

    public String getAnsDate() {
        return this.ansDate;
    }

    public String getCreated() {
        return this.created;
    }

    public String getId() {
        return this.id;
    }

    public String getImei() {
        return this.imei;
    }

    public String getStatus() {
        return this.status;
    }

    public String getModified() {
        return this.modified;
    }

    public String getQueDate() {
        return this.queDate;
    }

    public String getQuestion() {
        return this.question;
    }

    public String getQuestionAnswer() {
        return this.questionAnswer;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAnsDate(String ansDate2) {
        this.ansDate = ansDate2;
    }

    public void setCreated(String created2) {
        this.created = created2;
    }

    public void setId(String id2) {
        this.id = id2;
    }

    public void setImei(String imei2) {
        this.imei = imei2;
    }

    public void setStatus(String status2) {
        this.status = status2;
    }

    public void setModified(String modified2) {
        this.modified = modified2;
    }

    public void setQueDate(String queDate2) {
        this.queDate = queDate2;
    }

    public void setQuestion(String question2) {
        this.question = question2;
    }

    public void setQuestionAnswer(String questionAnswer2) {
        this.questionAnswer = questionAnswer2;
    }

    public void setUserId(String userId2) {
        this.userId = userId2;
    }
}
