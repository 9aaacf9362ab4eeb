/*
 * Gson model for one notification record. Each field is filled from the JSON key named in its
 * @SerializedName, and @Expose keeps it in use when Gson is set to skip fields without that
 * annotation. All values are held as strings, including the id, the type and both dates, so any
 * comparison or parsing is left to the caller. The getters and setters only read and write the
 * fields, with no checks.
 */
package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataNotification {
    /**
     * The JSON key "id" maps to itemId. A key missing from the reply leaves its field null.
     */
    @SerializedName("id")
    @Expose
    private String itemId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Filled from "is_type" and kept as text, so type values are compared as strings, not numbers.
     */
    @SerializedName("is_type")
    @Expose
    private String type;
    @SerializedName("group_id")
    @Expose
    private String groupId;
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    /**
     * created and todayDate are two separate date texts, and neither is parsed here.
     */
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("today_date")
    @Expose
    private String todayDate;

    public String getCreated() {
        return created;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
