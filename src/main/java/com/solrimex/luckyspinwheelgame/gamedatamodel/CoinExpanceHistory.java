/*
 * Gson model of one coin spend or redeem record, holding every value as a String. SerializedName
 * maps each snake_case JSON key to a field, and @Expose is on every field, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation still reads and writes all of them. The accessors only read
 * or write fields; nothing here parses, checks or converts values. The history list and its
 * details screen read these values, so any field they compare must arrive non-null.
 */
package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument one lets Gson create instances and fill
 * fields by reflection.
 */
public class CoinExpanceHistory {
    /**
     * Bank fields are kept as received text; nothing here checks their format or whether they are
     * empty.
     */
    @Expose
    @SerializedName("ac_holder")
    private String acHolder;
    @Expose
    @SerializedName("ac_no")
    private String acNo;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * Amounts and charges are strings. Callers must parse them and handle null or non-numeric
     * text.
     */
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("bank_name")
    private String bankName;
    @Expose
    @SerializedName("branch_name")
    private String branchName;
    @Expose
    @SerializedName("buyer_name")
    private String buyerName;
    @Expose
    @SerializedName("city_name")
    private String cityName;
    /**
     * Dates arrive as raw text and nothing here parses them.
     */
    @Expose
    @SerializedName("created")
    private String created;
    /**
     * The field keeps the JSON key's snake_case name and is read through getDm_type; it has no
     * setter, so only Gson or reflection fills it.
     */
    @Expose
    @SerializedName("dm_type")
    private String dm_type;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * id stays text, so ids compare as strings: "10" and "010" are different.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("ifsc_code")
    private String ifscCode;
    @Expose
    @SerializedName("imei")
    private String imei;
    /**
     * The JSON key is is_status while the field is named status; the accessors are getIsStatus
     * and setIsStatus.
     */
    @Expose
    @SerializedName("is_status")
    private String status;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("modified")
    private String modified;
    @Expose
    @SerializedName("operator")
    private String operator;
    @Expose
    @SerializedName("order_code")
    private String orderCode;
    /**
     * The history list compares this with "1" and "2" using equalsIgnoreCase, so a null value
     * throws there.
     */
    @Expose
    @SerializedName("payment_type")
    private String paymentType;
    @Expose
    @SerializedName("pincode")
    private String pincode;
    @Expose
    @SerializedName("product_id")
    private String productId;
    @Expose
    @SerializedName("product_name")
    private String productName;
    @Expose
    @SerializedName("recharge_type")
    private String rechargeType;
    @Expose
    @SerializedName("remarks")
    private String remarks;
    @Expose
    @SerializedName("service_charges")
    private String serviceCharges;
    @Expose
    @SerializedName("state_name")
    private String stateName;
    /**
     * The history list passes this to GameConfigData.convertDate to show the row date.
     */
    @Expose
    @SerializedName("today_date")
    private String todayDate;
    @Expose
    @SerializedName("updated_by")
    private String updatedBy;
    @Expose
    @SerializedName("user_id")
    private String userId;

    public String getTodayDate() {
        return this.todayDate;
    }

    public String getUpdatedBy() {
        return this.updatedBy;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAcHolder(String acHolder) {
        this.acHolder = acHolder;
    }

    public void setAcNo(String acNo) {
        this.acNo = acNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Writes the status field, the one Gson fills from is_status, so setIsStatus and getIsStatus
     * stay paired with that key.
     */
    public void setIsStatus(String status) {
        this.status = status;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Stores the value as given; an empty string or null is not replaced by a default.
     */
    public void setPaymentType(String paymenType) {
        this.paymentType = paymenType;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getAcHolder() {
        return this.acHolder;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAcNo() {
        return this.acNo;
    }

    public void setServiceCharges(String serviceCharges) {
        this.serviceCharges = serviceCharges;
    }

    public String getAddress() {
        return this.address;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    /**
     * Returns the raw string; for example "50" must still be parsed before any arithmetic, and ""
     * or null would fail that parse.
     */
    public String getAmount() {
        return this.amount;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public String getBankName() {
        return this.bankName;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getBranchName() {
        return this.branchName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBuyerName() {
        return this.buyerName;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getCreated() {
        return this.created;
    }

    public String getDm_type() {
        return this.dm_type;
    }

    public String getEmail() {
        return this.email;
    }

    public String getId() {
        return this.id;
    }

    public String getIfscCode() {
        return this.ifscCode;
    }

    public String getImei() {
        return this.imei;
    }

    /**
     * The history list compares this with "0", "1" and "2" to pick colours, so a null value throws
     * there.
     */
    public String getIsStatus() {
        return this.status;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getModified() {
        return this.modified;
    }

    public String getOperator() {
        return this.operator;
    }

    public String getOrderCode() {
        return this.orderCode;
    }

    public String getPaymentType() {
        return this.paymentType;
    }

    public String getPincode() {
        return this.pincode;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getRechargeType() {
        return this.rechargeType;
    }

    public String getRemarks() {
        return this.remarks;
    }

    /**
     * Returns the charge text unparsed, in the same raw form as the amount.
     */
    public String getServiceCharges() {
        return this.serviceCharges;
    }

    public String getStateName() {
        return this.stateName;
    }
}
