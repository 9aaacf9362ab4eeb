/*
 * Gson model for one navigation menu entry: a menu name and its display flag, both read from JSON.
 */
package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NavMenuShow {

    @SerializedName("menu_name")
    @Expose
    private String menu_name;
    /**
     * Kept as the raw JSON string; nothing here turns it into a boolean.
     */
    @SerializedName("menu_display_flag")
    @Expose
    private String menu_display_flag;

    public String getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }

    public String getMenu_display_flag() {
        return menu_display_flag;
    }

    public void setMenu_display_flag(String menu_display_flag) {
        this.menu_display_flag = menu_display_flag;
    }

}
