/*
 * Gson model for one invite entry with eight String fields covering ids, names, a mobile number,
 * two icons, a creation time and an active marker. The accessors only read and overwrite those
 * fields, and GsonMyInvites holds a list of these objects under its "data" key.
 */
package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataMyInvites {
    @Expose
    @SerializedName("created")
    private String created;
    /**
     * game_icon and icon are distinct keys held in separate fields, and neither falls back to the
     * other when its key is missing.
     */
    @Expose
    @SerializedName("game_icon")
    private String gameIcon;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("icon")
    private String icon;
    /**
     * Named after its JSON key, while its accessors are getIsActive and setIsActive. The value
     * stays text, so callers compare strings rather than test a boolean.
     */
    @Expose
    @SerializedName("is_active")
    private String is_active;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("username")
    private String username;

    public String getCreated() {
        return this.created;
    }

    public String getGameIcon() {
        return this.gameIcon;
    }

    public String getId() {
        return this.id;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getIsActive() {
        return this.is_active;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getName() {
        return this.name;
    }

    public String getUsername() {
        return this.username;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsActive(String active) {
        this.is_active = active;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
