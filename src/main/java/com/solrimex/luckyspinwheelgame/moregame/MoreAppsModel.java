/*
 * Holds one app entry's link, name and icon string, read from a JSON object at construction and
 * exposed through getters and setters.
 */
package com.solrimex.luckyspinwheelgame.moregame;

import org.json.JSONObject;

public class MoreAppsModel {
    /**
     * Package-private, so classes in this package can also set these fields directly.
     */
    String redirect_url,apps_name,logo;

    /**
     * The JSON keys "name" and "icon" fill apps_name and logo.
     */
    public MoreAppsModel(JSONObject jsonObject) {
         try {
             setRedirectUrl(jsonObject.getString("redirect_url"));
             setApps_name(jsonObject.getString("name"));
             setLogo(jsonObject.getString("icon"));
         }catch (Exception e)
         {
             // a missing key leaves that field and the ones after it null
         }
    }

    public String getRedirectUrl() {
        return redirect_url;
    }

    public void setRedirectUrl(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getApps_name() {
        return apps_name;
    }

    public void setApps_name(String apps_name) {
        this.apps_name = apps_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
