/*
 * Holds one parsed account record in thirty-six String fields and one Object field, each tied by
 * @SerializedName to a snake_case JSON key. The getters and setters only read and overwrite their
 * own field: none converts, validates or touches another field, and no value is derived from
 * another. Accessor names follow the JSON key in some places (getBbb_id, getCountry_code,
 * getTotal_diamond) and the Java field name in others, so search for both spellings when renaming.
 */
package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the user record returned at login. Balances, counts and dates are all strings,
 * so callers must parse them and expect null for any key the response omits. Gson sets the fields
 * directly, so the setters do not affect parsing.
 */
public class DataLogin {
    /**
     * Nine fields have no accessor in this class: this one, bank_amount, created, modified,
     * network_type, referral_paid, remarks, shopping_amount and recharge_amount. Gson fills them,
     * but Java callers can reach them only by reflection or by serialising the object again.
     */
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("bank_amount")
    private String bankAmount;
    /**
     * Gson maps by this field and its key, never by accessor names, so setBbb_id and getBbb_id can
     * be renamed freely, while editing the "bbb_id" string makes the value arrive as null.
     */
    @Expose
    @SerializedName("bbb_id")
    private String bbbId;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("country_code")
    private String countryCode;
    @Expose
    @SerializedName("created")
    private String created;
    @Expose
    @SerializedName("dob")
    private String dob;
    @Expose
    @SerializedName("fb_token")
    private String fbToken;
    @Expose
    @SerializedName("file_dir")
    private String fileDir;
    /**
     * gender, user_gender and user_gender_type are three independent keys. Setting one never
     * updates the others, so code that shows a gender must choose which field it reads.
     */
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("gl_token")
    private String glToken;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("group_id")
    private String groupId;
    @Expose
    @SerializedName("icon")
    private String icon;
    /**
     * Kept as text even when the reply sends a number, because Gson turns a JSON number into its
     * string form for a String field. Both "42" and 42 therefore read back as "42".
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("imei")
    private String imei;
    /**
     * Named after its JSON key and reached through getActive and setActive.
     */
    @Expose
    @SerializedName("is_active")
    private String is_active;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("modified")
    private String modified;
    @Expose
    @SerializedName("network_type")
    private String networkType;
    @Expose
    @SerializedName("referral_balance")
    private String referralBalance;
    @Expose
    @SerializedName("referral_paid")
    private String referralPaid;
    /**
     * Typed Object so the key accepts any JSON type. Gson then yields a String, Double, List or
     * map depending on what arrives, and callers must check the type before use.
     */
    @Expose
    @SerializedName("remarks")
    private Object remarks;
    @Expose
    @SerializedName("shopping_amount")
    private String shoppingAmount;
    @Expose
    @SerializedName("sub_group_id")
    private String subGroupId;
    @Expose
    @SerializedName("today_date")
    private String todayDate;
    /**
     * Held as text, so arithmetic needs parsing. Double.parseDouble("12.50") gives 12.5, but the
     * same call throws NullPointerException when the key was absent and NumberFormatException on
     * non-numeric text.
     */
    @Expose
    @SerializedName("total_balance")
    private String totalBalance;
    /**
     * The coin balance, paid and unpaid totals are separate keys. Nothing here keeps the balance
     * equal to any sum of the other two, so each value must be read as sent.
     */
    @Expose
    @SerializedName("total_coin_balance")
    private String totalCoinBalance;
    @Expose
    @SerializedName("total_coin_paid")
    private String totalCoinPaid;
    @Expose
    @SerializedName("total_coin_unpaid")
    private String totalCoinUnpaid;
    @Expose
    @SerializedName("total_diamond")
    private String totalDiamond;
    @Expose
    @SerializedName("total_paid")
    private String totalPaid;
    @Expose
    @SerializedName("total_unpaid")
    private String totalUnpaid;
    @Expose
    @SerializedName("user_gender")
    private String userGender;
    @Expose
    @SerializedName("user_gender_type")
    private String userGenderType;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("recharge_amount")
    private String rechargeAmount;

    public String getUserGenderType() {
        return this.userGenderType;
    }

    public String getUsername() {
        return this.username;
    }

    public void setBbb_id(String bbbId) {
        this.bbbId = bbbId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry_code(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setFbToken(String fbToken) {
        this.fbToken = fbToken;
    }

    public void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGlToken(String glToken) {
        this.glToken = glToken;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setActive(String active) {
        this.is_active = active;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReferralBalance(String referralBalance) {
        this.referralBalance = referralBalance;
    }

    public void setSubGroupId(String subGroupId) {
        this.subGroupId = subGroupId;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setTotalCoinBalance(String totalCoinBalance) {
        this.totalCoinBalance = totalCoinBalance;
    }

    public void setTotalCoinPaid(String totalCoinPaid) {
        this.totalCoinPaid = totalCoinPaid;
    }

    public void setTotalCoinUnpaid(String totalCoinUnpaid) {
        this.totalCoinUnpaid = totalCoinUnpaid;
    }

    public void setTotalPaid(String totalPaid) {
        this.totalPaid = totalPaid;
    }

    public void setTotalUnpaid(String totalUnpaid) {
        this.totalUnpaid = totalUnpaid;
    }

    public String getBbb_id() {
        return this.bbbId;
    }

    public void setTotal_diamond(String totalDiamond) {
        this.totalDiamond = totalDiamond;
    }

    public String getCode() {
        return this.code;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getCountry_code() {
        return this.countryCode;
    }

    public void setUserGenderType(String userGenderType) {
        this.userGenderType = userGenderType;
    }

    public String getDob() {
        return this.dob;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFbToken() {
        return this.fbToken;
    }

    /**
     * Declared to return Object although fileDir is a String. Callers get the same String but must
     * cast it or call toString() before using String methods on it.
     */
    public Object getFileDir() {
        return this.fileDir;
    }

    public String getGender() {
        return this.gender;
    }

    public String getGlToken() {
        return this.glToken;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getId() {
        return this.id;
    }

    public String getImei() {
        return this.imei;
    }

    /**
     * Returns the raw is_active text. Putting the constant first, as in
     * expected.equals(getActive()), stays null-safe when the key was missing, whereas
     * getActive().equals(expected) throws NullPointerException.
     */
    public String getActive() {
        return this.is_active;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getName() {
        return this.name;
    }

    public String getReferralBalance() {
        return this.referralBalance;
    }

    public String getSubGroupId() {
        return this.subGroupId;
    }

    /**
     * today_date is unparsed text, so any date comparison depends on the caller parsing it with a
     * format that matches the reply.
     */
    public String getTodayDate() {
        return this.todayDate;
    }

    public String getTotalBalance() {
        return this.totalBalance;
    }

    public String getTotalCoinBalance() {
        return this.totalCoinBalance;
    }

    public String getTotalCoinPaid() {
        return this.totalCoinPaid;
    }

    public String getTotalCoinUnpaid() {
        return this.totalCoinUnpaid;
    }

    public String getTotalPaid() {
        return this.totalPaid;
    }

    public String getTotalUnpaid() {
        return this.totalUnpaid;
    }

    public String getTotal_diamond() {
        return this.totalDiamond;
    }

    public String getUserGender() {
        return this.userGender;
    }
}
