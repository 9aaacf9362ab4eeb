/*
 * Maps one flat JSON object onto String fields through Gson. Apart from getters and setters, the
 * class has no logic of its own. Each field's @SerializedName fixes the exact JSON key it binds
 * to, and every field carries @Expose, so the mapping is the same whether or not the Gson instance
 * filters on that annotation. Gson fills the fields by reflection after creating the object;
 * callers then read values through the getters and may overwrite some through the setters. Every
 * value stays text, so callers must parse any number, flag or date themselves, and any key missing
 * from the JSON leaves its field null.
 */
package com.solrimex.luckyspinwheelgame.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson builds the instance through the implicit no-argument
 * constructor and then writes only the keys present in the JSON, leaving every other field at its
 * default of null.
 */
public class AppConfig {



    /**
     * Version strings compare as text, not as numbers: "10".compareTo("9") is negative. A caller
     * ordering versions must parse them first, for example with Integer.parseInt, which throws
     * NumberFormatException on null or on non-digit text.
     */
    @SerializedName("version_code")
    @Expose
    private String versionCode;

    @SerializedName("todayTotalSpin")
    @Expose
    private String todayTotalSpin;

    @SerializedName("google_banner")
    @Expose
    private String googleBanner;


    @SerializedName("google_full")
    @Expose
    private String googleFull;

    @SerializedName("google_rewarded")
    @Expose
    private String googleRewarded;


    @SerializedName("lbs_sign")
    @Expose
    private String lbsSign;


    /**
     * This key also has a public setter, so code holding this object can replace the parsed value
     * in memory. Nothing in this class writes the change back out or stores it anywhere.
     */
    @SerializedName("scratch_value")
    @Expose
    private String scratchValue;

    /**
     * Amounts and limits from here on are Strings. Gson's String adapter also accepts a JSON
     * number or boolean and keeps its text, so 25 in the JSON arrives as "25" and true arrives as
     * "true".
     */
    @SerializedName("referral_amount_first")
    @Expose
    private String referralAmountFirst;



    @SerializedName("help_email")
    @Expose
    private String helpEmail;

    @SerializedName("help_mobile")
    @Expose
    private String helpMobile;

    /**
     * Gson does not trim values, so " 5" with a leading space reaches the caller unchanged, and
     * Integer.parseInt rejects it with NumberFormatException; a caller counting against this limit
     * must clean and parse it first.
     */
    @SerializedName("total_request_limit")
    @Expose
    private String totalRequestLimit;


    /**
     * Minimum and maximum limits are separate keys, and nothing here cross-checks them. If the
     * JSON sends recharge_min_limit "500" and recharge_max_limit "100", both are stored as is, and
     * either can be null on its own when its key is absent.
     */
    @SerializedName("recharge_min_limit")
    @Expose
    private String rechargeMinLimit;

    @SerializedName("recharge_max_limit")
    @Expose
    private String rechargeMaxLimit;

    @SerializedName("bank_min_limit")
    @Expose
    private String bankMinLimit;

    @SerializedName("bank_max_limit")
    @Expose
    private String bankMaxLimit;


    /**
     * The value is held as raw text with no date parsing or time-zone handling, so its format is
     * whatever the JSON carries, and a caller must parse it.
     */
    @SerializedName("payment_date")
    @Expose
    private String paymentDate;



    /**
     * Returns the stored reference directly: null when version_code was absent or JSON null.
     * Because String is immutable, callers cannot alter this object through the returned value.
     */
    public String getVersionCode() {
        return versionCode;
    }

    /**
     * Fields below are interleaved with methods. Gson collects every declared field by reflection,
     * so a field's position in the source has no effect on which key it binds to.
     */
    @SerializedName("transfer_mode")
    @Expose
    private String transferMode;


    @SerializedName("transfer_eng")
    @Expose
    private String transferEng;

    @SerializedName("transfer_hindi")
    @Expose
    private String transferHindi;


    /**
     * A rate kept as text may carry a fraction. Double.parseDouble("0.5") gives 0.5, while
     * Integer.parseInt("0.5") throws, so the parse a caller picks must match what the JSON sends.
     */
    @SerializedName("coin_rate")
    @Expose
    private String coinRate;



    @SerializedName("total_coin")
    @Expose
    private String totalCoin;

    @SerializedName("shopping_shipping_charges")
    @Expose
    private String shoppingShippingCharges;

    /**
     * Links are stored unchecked, with no URL validation in this class, so an empty string or null
     * can reach whatever code opens them.
     */
    @SerializedName("term_and_condition_link")
    @Expose
    private String termAndConditionLink;

    @SerializedName("privacy_policy_link")
    @Expose
    private String privacyPolicyLink;

    @SerializedName("rate_us_message")
    @Expose
    private String rateUsMessage;

    /**
     * Returns the text as Gson decoded it from the JSON string, so an escaped \n in the JSON is
     * already a real newline character here.
     */
    public String getRateUsMessage() {
        return rateUsMessage;
    }


    @SerializedName("about_us_link")
    @Expose
    private String aboutUsLink;


    @SerializedName("contact_us_message")
    @Expose
    private String contactUsMessage;


    /**
     * The blank line between the annotations and the field does not detach them. Java attaches
     * annotations to the next declaration, so this field still maps to min_coin_required.
     */
    @SerializedName("min_coin_required")
    @Expose

    private String minCoinRequired;

    @SerializedName("max_coin_required")
    @Expose

    private String maxCoinRequired;

    /**
     * Flags are text too. Comparing one with == tests identity and can fail for equal parsed text,
     * so use equals with the literal first; that form also returns false instead of throwing when
     * the field is null.
     */
    @SerializedName("isSpinRewardedVideo")
    @Expose

    private String isSpinRewardedVideo;

    /**
     * The JSON key starts with a capital letter while the field does not. Gson binds by the
     * annotation, so a lower-case "rewardedVideoSpin" key in the JSON would be ignored and leave
     * this field null.
     */
    @SerializedName("RewardedVideoSpin")
    @Expose

    private String rewardedVideoSpin;

    @SerializedName("SpinWinShareText")
    @Expose

    private String spinWinShareText;


    @SerializedName("ReferYourFriendShareText")
    @Expose

    private String referYourFriendShareText;

    @SerializedName("RedeemPointEarnMoneyShareText")
    @Expose
    private String redeemPointEarnMoneyShareText;

    @SerializedName("unity_ads_flag")
    @Expose

    private String unityAdsFlag;

    @SerializedName("update_app_url")
    @Expose
    private String updateAppUrl;

    @SerializedName("dynamic_set_spin_value")
    @Expose
    private String dynamicSetSpinValue;

    /**
     * Delay values carry no unit in their type; this class keeps only the text, so "5" becomes the
     * number 5 only where a caller parses it, and that caller decides the unit.
     */
    @SerializedName("google_video_delay_time")
    @Expose
    private String googleVideoDelayTime;

    @SerializedName("slot_machine_wining_coin")
    @Expose
    private String slotMachineWiningCoin;


    @SerializedName("facebook_video_delay_time")
    @Expose
    private String facebookVideoDelayTime;

    @SerializedName("fb_main_ads_display_flag")
    @Expose
    private String fbMainAdsDisplayFlag;

    @SerializedName("spin_between_delay_time")
    @Expose
    private String spinBetweenDelayTime;


    /**
     * choose_spin_wheel_value and choose_spinner_value are two distinct keys with independent
     * fields; setting one through its setter leaves the other unchanged.
     */
    @SerializedName("choose_spin_wheel_value")
    @Expose
    private String chooseSpinWheelValue;


    @SerializedName("video_type")
    @Expose
    private String videoType;




    @SerializedName("choose_spinner_value")
    @Expose
    private String chooseSpinnerValue;


    @SerializedName("share_earn_coin")
    @Expose
    private String shareEarnCoin;

    @SerializedName("one_time_video")
    @Expose
    private String oneTimeVideo;

    @SerializedName("min_share_coin")
    @Expose
    private String minShareCoin;

    @SerializedName("app_status")
    @Expose
    private String appStatus;

    @SerializedName("max_coin_scratch")
    @Expose
    private String maxCoinScratch;

    @SerializedName("st_banner_status")
    @Expose
    private String stBannerStatus;

    @SerializedName("scratch_duration")
    @Expose
    private String scratchDuration;

    @SerializedName("blue_diamon_to_spin")
    @Expose
    private String blueDiamonToSpin;

    @SerializedName("scratch_time_min")
    @Expose
    private String scratchTimeMin;

    public String getAppStatus() {
        return appStatus;
    }

    /**
     * Replaces only this in-memory copy. The class holds no link to where the JSON came from, so
     * nothing is sent back or saved.
     */
    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    @SerializedName("green_diamon_to_spin")
    @Expose
    private String greenDiamonToSpin;
    @SerializedName("jackpot_spin_value")
    @Expose
    private String jackpotSpinValue;
    @SerializedName("spin_buy_on_diamond")
    @Expose
    private String spinBuyOnDiamond;


    /**
     * The out and in leaderboard minimums are declared apart, with full_fb_flag between them, but
     * they are independent keys, each with its own getter and setter further down.
     */
    @SerializedName("min_bal_out_leaderboard")
    @Expose
    private String minBalOutLeaderboard;

    @SerializedName("full_fb_flag")
    @Expose
    private String fullFbFlag;
    @SerializedName("min_bal_in_leaderboard")
    @Expose
    private String minBalInLeaderboard;
    @SerializedName("full_ap_flag")
    @Expose
    private String fullApFlag;

    @SerializedName("min_balance_display_flag")
    @Expose
    private String minBalanceDisplayFlag;

    @SerializedName("full_su_flag")
    @Expose
    private String fullSuFlag;

    /**
     * Despite the "list" in its key, this field is a single String. If the JSON sends an array
     * under this key, Gson's String adapter refuses BEGIN_ARRAY and the whole fromJson call fails
     * with JsonSyntaxException, not just this field.
     */
    @SerializedName("outside_pp_list")
    @Expose
    private String outsidePpList;

    @SerializedName("magic_box_reward_coin")
    @Expose
    private String magicBoxRewardCoin;

    @SerializedName("magic_box_size")
    @Expose
    private String magicBoxSize;

    @SerializedName("magic_box_size_out")
    @Expose
    private String magicBoxSizeOut;

    @SerializedName("magic_box_reward_coin_out")
    @Expose
    private String magicBoxRewardCoinOut;

    /**
     * version_code_old and version_code_new are independent keys. This class never compares them
     * with version_code or with each other; any ordering needs the numeric parse described at
     * version_code.
     */
    @SerializedName("version_code_old")
    @Expose
    private String versionCodeOld;
    @SerializedName("version_code_new")
    @Expose
    private String versionCodeNew;
    @SerializedName("spin_wheel_randome_type")
    @Expose
    private String spinWheelRandomeType;
    @SerializedName("pending_diamond_request_day")
    @Expose
    private String pendingDiamondRequestDay;
    @SerializedName("menu_hide_show")
    @Expose
    private String menuHideShow;
    @SerializedName("lucky_scratch_value")
    @Expose
    private String luckyScratchValue;
    @SerializedName("spin_faceBook_timer_display")
    @Expose
    private String spinFaceBookTimerDisplay;
    @SerializedName("querka_lite_flag_out")
    @Expose
    private String querkaLiteFlagOut;



    @SerializedName("facebook_video_rewarded_min")
    @Expose
    private String facebookVideoRewardedMin;

    @SerializedName("win_losse_display")
    @Expose
    private String winLosseDisplay;



    @SerializedName("facebook_video_rewarded_max")
    @Expose
    private String facebookVideoRewardedMax;
    @SerializedName("signature_flag")
    @Expose
    private String signatureFlag;

    @SerializedName("spin_adcount")
    @Expose
    private String spinAdcount;


    /**
     * Although its key names both a minimum and a maximum, this is one String. Any splitting into
     * two numbers happens outside this class.
     */
    @SerializedName("min_max_win_coin")
    @Expose
    private String minMaxWinCoin;
    @SerializedName("min_max_spin_display")
    @Expose
    private String minMaxSpinDisplay;
    @SerializedName("buy_spin_coin_functionality")
    @Expose
    private String buySpinCoinFunctionality;
    @SerializedName("querka_lite_flag")
    @Expose
    private String querkaLiteFlag;

    @SerializedName("buy_spin_spin_coin_rate")
    @Expose
    private String buySpinSpinCoinRate;
    @SerializedName("flag_all_bnr")
    @Expose
    private String flagAllBnr;
    @SerializedName("buy_spin_per_day_limit")
    @Expose
    private String buySpinPerDayLimit;
    @SerializedName("flag_display_fb_banner")
    @Expose
    private String flagDisplayFbBanner;
    @SerializedName("buy_spin_spin_coin_rate_out")
    @Expose
    private String buySpinSpinCoinRateOut;
    @SerializedName("unverified_app_name")
    @Expose
    private String unverifiedAppName;

    @SerializedName("offerwall_enable")
    @Expose
    private String offerwallEnable;

    /**
     * This key is separate from min_coin_required; no conversion or consistency check between the
     * two happens here.
     */
    @SerializedName("min_coin_required_usd")
    @Expose
    private String minCoinRequiredUsd;


    public String getScratchTimeMin() {
        return scratchTimeMin;
    }

    public void setScratchTimeMin(String scratchTimeMin) {
        this.scratchTimeMin = scratchTimeMin;
    }

    public String getScratchValue() {
        return scratchValue;
    }

    public void setScratchValue(String scratchValue) {
        this.scratchValue = scratchValue;
    }

    /**
     * Ten leaderboard list-box keys follow: five plain and five with an _out suffix. Each of the
     * ten has both a getter and a setter below, and each is read and written independently of its
     * pair.
     */
    @SerializedName("ff_leaderboard_list_box")
    @Expose
    private String ffLeaderboardListBox;
    @SerializedName("pt_leaderboard_list_box")
    @Expose
    private String ptLeaderboardListBox;
    @SerializedName("rd_leaderboard_list_box")
    @Expose
    private String rdLeaderboardListBox;
    @SerializedName("uc_leaderboard_list_box")
    @Expose
    private String ucLeaderboardListBox;
    @SerializedName("cp_leaderboard_list_box")
    @Expose
    private String cpLeaderboardListBox;
    @SerializedName("ff_leaderboard_list_box_out")
    @Expose
    private String ffLeaderboardListBoxOut;
    @SerializedName("pt_leaderboard_list_box_out")
    @Expose
    private String ptLeaderboardListBoxOut;

    @SerializedName("need_help_menu")
    @Expose
    private String needHelpMenu;

    @SerializedName("rd_leaderboard_list_box_out")
    @Expose
    private String rdLeaderboardListBoxOut;
    @SerializedName("uc_leaderboard_list_box_out")
    @Expose
    private String ucLeaderboardListBoxOut;
    @SerializedName("cp_leaderboard_list_box_out")
    @Expose
    private String cpLeaderboardListBoxOut;


    @SerializedName("bg_ads_flag")
    @Expose
    private String bgAdsFlag;

    public String getBgAdsFlag() {
        return bgAdsFlag;
    }

    public void setBgAdsFlag(String bgAdsFlag) {
        this.bgAdsFlag = bgAdsFlag;
    }

    @SerializedName("google_video_one_time_get_free_spin")
    @Expose
    private String googleVideoOneTimeGetFreeSpin;

    /**
     * Stored exactly as sent, so any comparison against another country code is case-sensitive
     * unless the caller normalizes both sides.
     */
    @SerializedName("country_code_for_more_coin_wheel")
    @Expose
    private String countryCodeForMoreCoinWheel;

    /**
     * This key and spin_wheel_coin_value_outside are separate fields; this class never chooses
     * between them, and each stays null on its own if absent.
     */
    @SerializedName("spin_wheel_coin_value_indian")
    @Expose
    private String spinWheelCoinValueIndian;

    public String getPtLeaderboardListBox() {
        return ptLeaderboardListBox;
    }

    @SerializedName("spin_wheel_coin_value_outside")
    @Expose
    private String spinWheelCoinValueOutside;


    public String getSpinWheelCoinValueOutside() {
        return spinWheelCoinValueOutside;
    }

    public String getQuerkaLiteFlag() {
        return querkaLiteFlag;
    }

    public String getQuerkaLiteFlagOut() {
        return querkaLiteFlagOut;
    }

    public String getSpinWheelCoinValueIndian() {
        return spinWheelCoinValueIndian;
    }

    public String getCountryCodeForMoreCoinWheel() {
        return countryCodeForMoreCoinWheel;
    }

    public String getGoogleVideoOneTimeGetFreeSpin() {
        return googleVideoOneTimeGetFreeSpin;
    }

    public void setFfLeaderboardListBoxOut(String ffLeaderboardListBoxOut) {
        this.ffLeaderboardListBoxOut = ffLeaderboardListBoxOut;
    }

    public void setPtLeaderboardListBox(String ptLeaderboardListBox) {
        this.ptLeaderboardListBox = ptLeaderboardListBox;
    }

    public String getPtLeaderboardListBoxOut() {
        return ptLeaderboardListBoxOut;
    }

    public void setPtLeaderboardListBoxOut(String ptLeaderboardListBoxOut) {
        this.ptLeaderboardListBoxOut = ptLeaderboardListBoxOut;
    }

    public String getRdLeaderboardListBox() {
        return rdLeaderboardListBox;
    }

    public void setRdLeaderboardListBox(String rdLeaderboardListBox) {
        this.rdLeaderboardListBox = rdLeaderboardListBox;
    }

    public String getRdLeaderboardListBoxOut() {
        return rdLeaderboardListBoxOut;
    }

    public void setRdLeaderboardListBoxOut(String rdLeaderboardListBoxOut) {
        this.rdLeaderboardListBoxOut = rdLeaderboardListBoxOut;
    }

    public String getUcLeaderboardListBox() {
        return ucLeaderboardListBox;
    }

    public void setUcLeaderboardListBox(String ucLeaderboardListBox) {
        this.ucLeaderboardListBox = ucLeaderboardListBox;
    }

    public String getUcLeaderboardListBoxOut() {
        return ucLeaderboardListBoxOut;
    }

    public void setUcLeaderboardListBoxOut(String ucLeaderboardListBoxOut) {
        this.ucLeaderboardListBoxOut = ucLeaderboardListBoxOut;
    }

    public String getCpLeaderboardListBox() {
        return cpLeaderboardListBox;
    }

    public void setCpLeaderboardListBox(String cpLeaderboardListBox) {
        this.cpLeaderboardListBox = cpLeaderboardListBox;
    }

    public String getCpLeaderboardListBoxOut() {
        return cpLeaderboardListBoxOut;
    }

    public void setCpLeaderboardListBoxOut(String cpLeaderboardListBoxOut) {
        this.cpLeaderboardListBoxOut = cpLeaderboardListBoxOut;
    }

    public String getFfLeaderboardListBox() {
        return ffLeaderboardListBox;
    }

    public void setFfLeaderboardListBox(String ffLeaderboardListBox) {
        this.ffLeaderboardListBox = ffLeaderboardListBox;
    }

    public String getFfLeaderboardListBoxOut() {
        return ffLeaderboardListBoxOut;
    }

    public String getFlagAllBnr() {
        return flagAllBnr;
    }

    public void setFlagAllBnr(String flagAllBnr) {
        this.flagAllBnr = flagAllBnr;
    }

    public String getFlagDisplayFbBanner() {
        return flagDisplayFbBanner;
    }

    public void setFlagDisplayFbBanner(String flagDisplayFbBanner) {
        this.flagDisplayFbBanner = flagDisplayFbBanner;
    }

    public String getMaxCoinRequired() {
        return maxCoinRequired;
    }

    public String getMenuHideShow() {
        return menuHideShow;
    }

    public String getBuySpinSpinCoinRate() {
        return buySpinSpinCoinRate;
    }

    public String getBuySpinSpinCoinRateOut() {
        return buySpinSpinCoinRateOut;
    }

    public void setVersionCodeNew(String versionCodeNew) {
        this.versionCodeNew = versionCodeNew;
    }

    public String getOneTimeVideo() {
        return oneTimeVideo;
    }

    public void setOneTimeVideo(String oneTimeVideo) {
        this.oneTimeVideo = oneTimeVideo;
    }

    public void setBlueDiamonToSpin(String blueDiamonToSpin) {
        this.blueDiamonToSpin = blueDiamonToSpin;
    }

    public void setStBannerStatus(String stBannerStatus) {
        this.stBannerStatus = stBannerStatus;
    }

    public void setUnityAdsFlag(String unityAdsFlag) {
        this.unityAdsFlag = unityAdsFlag;
    }

    public String getBlueDiamonToSpin() {
        return blueDiamonToSpin;
    }

    public String getStBannerStatus() {
        return stBannerStatus;
    }

    public String getScratchDuration() {
        return scratchDuration;
    }

    public String getRewardedVideoSpin() {
        return rewardedVideoSpin;
    }

    public String getIsSpinRewardedVideo() {
        return isSpinRewardedVideo;
    }


    public String getUnityAdsFlag() {
        return unityAdsFlag;
    }

    public String getUpdateAppUrl() {
        return updateAppUrl;
    }

    public String getDynamicSetSpinValue() {
        return dynamicSetSpinValue;
    }

    public void setDynamicSetSpinValue(String dynamicSetSpinValue) {
        this.dynamicSetSpinValue = dynamicSetSpinValue;
    }

    public String getGoogleVideoDelayTime() {
        return googleVideoDelayTime;
    }

    public String getFacebookVideoDelayTime() {
        return facebookVideoDelayTime;
    }

    public String getFbMainAdsDisplayFlag() {
        return fbMainAdsDisplayFlag;
    }

    public void setFbMainAdsDisplayFlag(String fbMainAdsDisplayFlag) {
        this.fbMainAdsDisplayFlag = fbMainAdsDisplayFlag;
    }

    public String getSpinBetweenDelayTime() {
        return spinBetweenDelayTime;
    }

    public String getChooseSpinWheelValue() {
        return chooseSpinWheelValue;
    }

    public void setChooseSpinWheelValue(String chooseSpinWheelValue) {
        this.chooseSpinWheelValue = chooseSpinWheelValue;
    }

    public String getChooseSpinnerValue() {
        return chooseSpinnerValue;
    }

    public void setChooseSpinnerValue(String chooseSpinnerValue) {
        this.chooseSpinnerValue = chooseSpinnerValue;
    }


    public String getLuckyScratchValue() {
        return luckyScratchValue;
    }

    public void setLuckyScratchValue(String luckyScratchValue) {
        this.luckyScratchValue = luckyScratchValue;
    }

    public String getSpinFaceBookTimerDisplay() {
        return spinFaceBookTimerDisplay;
    }

    public String getSlotMachineWiningCoin() {
        return slotMachineWiningCoin;
    }

    public String getSpinAdcount() {
        return spinAdcount;
    }

    public String getSpinWheelRandomeType() {
        return spinWheelRandomeType;
    }

    public String getVersionCodeOld() {
        return versionCodeOld;
    }

    public String getVersionCodeNew() {
        return versionCodeNew;
    }

    public String getBuySpinPerDayLimit() {
        return buySpinPerDayLimit;
    }

    public String getJackpotSpinValue() {
        return jackpotSpinValue;
    }

    public void setJackpotSpinValue(String jackpotSpinValue) {
        this.jackpotSpinValue = jackpotSpinValue;
    }

    public String getSpinBuyOnDiamond() {
        return spinBuyOnDiamond;
    }

    public void setPendingDiamondRequestDay(String pendingDiamondRequestDay) {
        this.pendingDiamondRequestDay = pendingDiamondRequestDay;
    }

    public String getPendingDiamondRequestDay() {
        return pendingDiamondRequestDay;
    }

    public void setSpinBuyOnDiamond(String spinBuyOnDiamond) {
        this.spinBuyOnDiamond = spinBuyOnDiamond;
    }

    public void setGreenDiamonToSpin(String greenDiamonToSpin) {
        this.greenDiamonToSpin = greenDiamonToSpin;
    }

    public String getGreenDiamonToSpin() {
        return greenDiamonToSpin;
    }

    public void setMinBalOutLeaderboard(String minBalOutLeaderboard) {
        this.minBalOutLeaderboard = minBalOutLeaderboard;
    }

    public String getMinBalOutLeaderboard() {
        return minBalOutLeaderboard;
    }

    public void setMinBalInLeaderboard(String minBalInLeaderboard) {
        this.minBalInLeaderboard = minBalInLeaderboard;
    }

    public String getMinBalInLeaderboard() {
        return minBalInLeaderboard;
    }

    public void setFullFbFlag(String fullFbFlag) {
        this.fullFbFlag = fullFbFlag;
    }

    public String getFullFbFlag() {
        return fullFbFlag;
    }

    public void setFullApFlag(String fullApFlag) {
        this.fullApFlag = fullApFlag;
    }

    public String getFullApFlag() {
        return fullApFlag;
    }

    public void setMinBalanceDisplayFlag(String minBalanceDisplayFlag) {
        this.minBalanceDisplayFlag = minBalanceDisplayFlag;
    }

    public String getMinBalanceDisplayFlag() {
        return minBalanceDisplayFlag;
    }

    public void setFullSuFlag(String fullSuFlag) {
        this.fullSuFlag = fullSuFlag;
    }

    public String getFullSuFlag() {
        return fullSuFlag;
    }

    public void setOutsidePpList(String outsidePpList) {
        this.outsidePpList = outsidePpList;
    }

    /**
     * Returns the whole string as received; nothing here splits it into items.
     */
    public String getOutsidePpList() {
        return outsidePpList;
    }

    public void setNeedHelpMenu(String needHelpMenu) {
        this.needHelpMenu = needHelpMenu;
    }

    /**
     * Like every getter here, returns null rather than a default when the key was absent, so the
     * caller must decide what null means.
     */
    public String getNeedHelpMenu() {
        return needHelpMenu;
    }
}
