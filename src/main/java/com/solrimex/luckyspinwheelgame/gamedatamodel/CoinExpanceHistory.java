package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoinExpanceHistory {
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
    @Expose
    @SerializedName("dm_type")
    private String dm_type;
    @Expose
    @SerializedName("email")
    private String email;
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

    public void setAcHolder(String acHolder2) {
        this.acHolder = acHolder2;
    }

    public void setAcNo(String acNo2) {
        this.acNo = acNo2;
    }

    public void setAddress(String address2) {
        this.address = address2;
    }

    public void setAmount(String amount2) {
        this.amount = amount2;
    }

    public void setBankName(String bankName2) {
        this.bankName = bankName2;
    }

    public void setBranchName(String branchName2) {
        this.branchName = branchName2;
    }

    public void setBuyerName(String buyerName2) {
        this.buyerName = buyerName2;
    }

    public void setCityName(String cityName2) {
        this.cityName = cityName2;
    }

    public void setCreated(String created2) {
        this.created = created2;
    }

    public void setEmail(String email2) {
        this.email = email2;
    }

    public void setId(String id2) {
        this.id = id2;
    }

    public void setIfscCode(String ifscCode2) {
        this.ifscCode = ifscCode2;
    }

    public void setImei(String imei2) {
        this.imei = imei2;
    }

    public void setIsStatus(String status2) {
        this.status = status2;
    }

    public void setMobile(String mobile2) {
        this.mobile = mobile2;
    }

    public void setModified(String modified2) {
        this.modified = modified2;
    }

    public void setOperator(String operator2) {
        this.operator = operator2;
    }

    public void setOrderCode(String orderCode2) {
        this.orderCode = orderCode2;
    }

    public void setPaymentType(String paymenType) {
        this.paymentType = paymenType;
    }

    public void setPincode(String pincode2) {
        this.pincode = pincode2;
    }

    public void setProductId(String productId2) {
        this.productId = productId2;
    }

    public void setProductName(String productName2) {
        this.productName = productName2;
    }

    public void setRechargeType(String rechargeType2) {
        this.rechargeType = rechargeType2;
    }

    public String getAcHolder() {
        return this.acHolder;
    }

    public void setRemarks(String remarks2) {
        this.remarks = remarks2;
    }

    public String getAcNo() {
        return this.acNo;
    }

    public void setServiceCharges(String serviceCharges2) {
        this.serviceCharges = serviceCharges2;
    }

    public String getAddress() {
        return this.address;
    }

    public void setStateName(String stateName2) {
        this.stateName = stateName2;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setTodayDate(String todayDate2) {
        this.todayDate = todayDate2;
    }

    public String getBankName() {
        return this.bankName;
    }

    public void setUpdatedBy(String updatedBy2) {
        this.updatedBy = updatedBy2;
    }

    public String getBranchName() {
        return this.branchName;
    }

    public void setUserId(String userId2) {
        this.userId = userId2;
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

    public String getServiceCharges() {
        return this.serviceCharges;
    }

    public String getStateName() {
        return this.stateName;
    }
}
