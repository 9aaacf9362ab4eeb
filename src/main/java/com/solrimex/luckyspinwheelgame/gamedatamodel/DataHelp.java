/*
 * Gson model for one question entry: the question, its answer, a date for each, ids, a status and
 * two timestamps, all held as Strings. The accessors only read and overwrite their own field and
 * do no conversion, so a key missing from the reply reads back as null and dates must be parsed by
 * the caller.
 */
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
    /**
     * The field is status but the JSON key is "is_status". The annotation string alone decides the
     * mapping, so renaming the field or getStatus is harmless, while editing the key string makes
     * the value arrive as null.
     */
    @Expose
    @SerializedName("is_status")
    private String status;
    @Expose
    @SerializedName("modified")
    private String modified;
    /**
     * que_date and ans_date are keys separate from created and modified. They stay unparsed text,
     * so ordering or comparing them as dates needs the caller to parse both with a format that
     * matches the reply.
     */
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

    public void setAnsDate(String ansDate) {
        this.ansDate = ansDate;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setQueDate(String queDate) {
        this.queDate = queDate;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionAnswer(String questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
