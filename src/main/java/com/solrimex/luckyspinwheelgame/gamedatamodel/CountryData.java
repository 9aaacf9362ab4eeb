/*
 * Gson model for one country entry that holds a name, a phone code and a sort name as Strings.
 * Name and sortname have a getter and a setter, but phonecode has only a setter, so this class
 * gives no way to read the parsed phone code back.
 */
package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryData {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phonecode")
    @Expose
    private String phonecode;
    @SerializedName("sortname")
    @Expose
    private String sortname;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhonecode(String phonecode) {
        this.phonecode = phonecode;
    }

    public String getSortname() {
        return sortname;
    }

    public void setSortname(String sortname) {
        this.sortname = sortname;
    }

}
