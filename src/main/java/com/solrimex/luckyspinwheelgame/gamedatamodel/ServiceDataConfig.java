/*
 * Holds the game's remote configuration, which arrives as one JSON object and is mapped field by
 * field by Gson. Each private String field carries @SerializedName with its JSON key, plus @Expose
 * so it is still included when Gson is built to skip unannotated fields. Gson creates the instance
 * through the implicit no-argument constructor and writes the fields by reflection, so the getters
 * and setters serve the rest of the app, not the parser. Every value is kept as text whatever its
 * JSON type, and a key absent from the payload leaves its field null. No method here validates or
 * converts anything; callers parse numbers and compare flags themselves.
 */
package com.solrimex.luckyspinwheelgame.gamedatamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no explicit constructor, so the compiler's default one is what Gson and callers use;
 * adding a constructor with parameters removes it, and Gson then allocates instances without
 * running any field initializers.
 */
public class ServiceDataConfig {

    /**
     * Parsing depends on the key in the annotation, not the Java field name. Renaming the field
     * leaves parsing intact, but editing the key string makes Gson silently skip the payload value
     * and leave the field null.
     */
    @SerializedName("app_status")
    @Expose
    private String app_status;


    /**
     * This key is distinct from "choose_spin_wheel_value" further down; the two have separate
     * getters and setters, so reading one never yields the other's value.
     */
    @SerializedName("choose_spinner_value")
    @Expose
    private String choose_spinner_value;
    /**
     * Stored as plain text with no format check; a malformed or empty link reaches callers
     * unchanged.
     */
    @SerializedName("que_link_one")
    @Expose
    private String que_link_one;
    @SerializedName("que_link_two")
    @Expose
    private String que_link_two;
    @SerializedName("que_native_img")
    @Expose
    private String que_native_img;
    @SerializedName("que_banner_img")
    @Expose
    private String que_banner_img;
    /**
     * The text, image and flag fields for slot one mirror the three for slot two, and each of the
     * six has both a getter and a setter.
     */
    @SerializedName("que_ads_one_text")
    @Expose
    private String que_ads_one_text;
    @SerializedName("que_ads_one_image")
    @Expose
    private String que_ads_one_image;
    @SerializedName("que_ads_one_flag")
    @Expose
    private String que_ads_one_flag;
    @SerializedName("que_ads_two_text")
    @Expose
    private String que_ads_two_text;
    @SerializedName("que_ads_two_image")
    @Expose
    private String que_ads_two_image;
    @SerializedName("que_ads_two_flag")
    @Expose
    private String que_ads_two_flag;
    /**
     * Separate from the "scratch_value" key; each maps to its own field and getter, so a payload
     * may set one without the other.
     */
    @SerializedName("lucky_scratch_value")
    @Expose
    private String lucky_scratch_value;
    @SerializedName("video_type")
    @Expose
    private String video_type;

    @SerializedName("unverified_app_name")
    @Expose
    private String unverified_app_name;
    /**
     * Like every flag here, a JSON true or false is stored by Gson's String adapter as the text
     * "true" or "false", and a JSON number such as 1 becomes "1".
     */
    @SerializedName("one_time_video")
    @Expose
    private String one_time_video;

    @SerializedName("need_help_menu")
    @Expose
    private String need_help_menu;


    /**
     * Gson matches keys case-sensitively, so the payload must spell "isSpinRewardedVideo" exactly;
     * "is_spin_rewarded_video" or "IsSpinRewardedVideo" would leave this null. Its getter is
     * getisSpinRewardedVideo.
     */
    @SerializedName("isSpinRewardedVideo")
    @Expose
    private String isSpinRewardedVideo;


    /**
     * The key begins with a capital letter and must match that case exactly in the JSON.
     */
    @SerializedName("RewardedVideoSpin")
    @Expose
    private String RewardedVideoSpin;


    /*
    * Minimum balance in leaderboard
    * */
    @SerializedName("min_bal_in_leaderboard")
    @Expose
    private String min_bal_in_leaderboard;

    /*
     * Minimum balance out of leaderboard
     * */

    @SerializedName("min_bal_out_leaderboard")
    @Expose
    private String min_bal_out_leaderboard;


    /**
     * The five in-leaderboard list keys pair with five "_out" keys below under the same prefixes,
     * giving ten independent strings with a getter and setter each.
     */
    @SerializedName("ff_leaderboard_list_box")
    @Expose
    private String ff_leaderboard_list_box;


    @SerializedName("pt_leaderboard_list_box")
    @Expose
    private String pt_leaderboard_list_box;

    @SerializedName("rd_leaderboard_list_box")
    @Expose
    private String rd_leaderboard_list_box;

    @SerializedName("uc_leaderboard_list_box")
    @Expose
    private String uc_leaderboard_list_box;

    @SerializedName("cp_leaderboard_list_box")
    @Expose
    private String cp_leaderboard_list_box;


    /**
     * Out-of-leaderboard counterpart of the "ff" key above; the two are read through different
     * getters, and this class never picks one for the caller.
     */
    @SerializedName("ff_leaderboard_list_box_out")
    @Expose
    private String ff_leaderboard_list_box_out;


    @SerializedName("pt_leaderboard_list_box_out")
    @Expose
    private String pt_leaderboard_list_box_out;

    @SerializedName("rd_leaderboard_list_box_out")
    @Expose
    private String rd_leaderboard_list_box_out;

    @SerializedName("uc_leaderboard_list_box_out")
    @Expose
    private String uc_leaderboard_list_box_out;

    @SerializedName("cp_leaderboard_list_box_out")
    @Expose
    private String cp_leaderboard_list_box_out;


    /**
     * Held as text, so a caller testing it must compare the exact string the server sends; "1" and
     * "true" are different values here.
     */
    @SerializedName("min_balance_display_flag")
    @Expose
    private String min_balance_display_flag;
    /**
     * A single string: any list it carries has to be encoded inside the text, because a JSON array
     * under this key makes Gson's String adapter throw and fails the whole parse.
     */
    @SerializedName("outside_pp_list")
    @Expose
    private String outside_pp_list;
    @SerializedName("rate_us_message")
    @Expose
    private String rate_us_message;
    /**
     * Returned by getupdate_app_url, whose name keeps the snake_case field name after "get".
     */
    @SerializedName("update_app_url")
    @Expose
    private String update_app_url;


    /**
     * One of three "full_..._flag" keys, each with its own getter and setter and no link between
     * them.
     */
    @SerializedName("full_fb_flag")
    @Expose
    private String full_fb_flag;

    @SerializedName("full_su_flag")
    @Expose
    private String full_su_flag;

    @SerializedName("full_ap_flag")
    @Expose
    private String full_ap_flag;


    @SerializedName("lbs_sign")
    @Expose
    private String lbs_sign;
    @SerializedName("signature_flag")
    @Expose
    private String signature_flag;
    /*
    *recharge minimum and maximum
    * */
    @SerializedName("recharge_min_limit")
    @Expose
    private String rechargeMinLimit;

    /**
     * The Java name is camelCase while the key is snake_case; only the annotation joins them, so
     * this field follows the same mapping as its min counterpart.
     */
    @SerializedName("recharge_max_limit")
    @Expose
    private String rechargeMaxLimit;
    /*
    *bank minimum and maximum limit
    * */
    @SerializedName("bank_min_limit")
    @Expose
    private String bankMinLimit;
    @SerializedName("bank_max_limit")
    @Expose
    private String bankMaxLimit;

    @SerializedName("total_coin")
    @Expose
    private String totalCoin;

    @SerializedName("coin_rate")
    @Expose
    private String coinRate;


    //Payment date
    @SerializedName("payment_date")
    @Expose
    private String paymentDate;

    @SerializedName("scratch_value")
    @Expose
    private String scratch_value;


    @SerializedName("min_coin_required")
    @Expose
    private String min_coin_required;


    @SerializedName("min_coin_required_usd")
    @Expose
    private String min_coin_required_usd;

    @SerializedName("max_coin_required")
    @Expose
    private String max_coin_required;

    @SerializedName("total_request_limit")
    @Expose
    private String totalRequestLimit;
    @SerializedName("min_max_spin_display")
    @Expose
    private String min_max_spin_display;

    @SerializedName("min_max_win_coin")
    @Expose
    private String min_max_win_coin;
    /*
    *   version codes
    * */
    @SerializedName("version_code")
    @Expose
    private String versionCode;

    /**
     * Three version keys exist: "version_code", "version_code_new" and "version_code_old". All are
     * strings, so comparing them as text misorders them: "10".compareTo("9") is negative, while
     * parsing first gives 10 > 9.
     */
    @SerializedName("version_code_new")
    @Expose
    private String version_code_new;

    /**
     * Has a getter but no setter, so only Gson's reflective write can fill it.
     */
    @SerializedName("version_code_old")
    @Expose
    private String version_code_old;


    /**
     * Read through getscratch_duration. The value is unparsed text and its unit is not fixed by
     * this class.
     */
    @SerializedName("scratch_duration")
    @Expose
    private String scratch_duration;

    @SerializedName("max_coin_scratch")
    @Expose
    private String max_coin_scratch;



    /**
     * A camelCase key, unlike most keys here; the payload must use exactly this spelling.
     */
    @SerializedName("todayTotalSpin")
    @Expose
    private String todayTotalSpin;


    @SerializedName("transfer_eng")
    @Expose
    private String transferEng;

    @SerializedName("transfer_hindi")
    @Expose
    private String transferHindi;

    @SerializedName("transfer_mode")
    @Expose
    private String transferMode;


    @SerializedName("scratch_time_min")
    @Expose
    private String scratch_time_min;
    @SerializedName("term_and_condition_link")
    @Expose
    private String term_and_condition_link;
    @SerializedName("about_us_link")
    @Expose
    private String about_us_link;
    @SerializedName("privacy_policy_link")
    @Expose
    private String privacy_policy_link;


    @SerializedName("facebook_video_rewarded_min")
    @Expose
    private String facebook_video_rewarded_min;

    @SerializedName("facebook_video_rewarded_max")
    @Expose
    private String facebook_video_rewarded_max;
    @SerializedName("google_video_one_time_get_free_spin")
    @Expose
    private String google_video_one_time_get_free_spin;


    /**
     * Read through getgoogle_video_delay_time. Turning it into a number is up to the caller, and
     * Integer.parseInt throws NumberFormatException on null, "", or text such as "5s".
     */
    @SerializedName("google_video_delay_time")
    @Expose
    private String google_video_delay_time;
    @SerializedName("facebook_video_delay_time")
    @Expose
    private String facebook_video_delay_time;

    /**
     * Read through getspin_between_delay_time; like the other two delay values it is returned as
     * raw text.
     */
    @SerializedName("spin_between_delay_time")
    @Expose
    private String spin_between_delay_time;

    /**
     * Getter only; a count like "3" must be parsed by the caller before any arithmetic.
     */
    @SerializedName("spin_adcount")
    @Expose
    private String spin_adcount;

    @SerializedName("spin_faceBook_timer_display")
    @Expose
    private String spin_faceBook_timer_display;



    @SerializedName("menu_hide_show")
    @Expose
    private String menu_hide_show;


    /**
     * The key's spelling, including "randome", has to match the payload, so correcting it here
     * would stop the value from loading.
     */
    @SerializedName("spin_wheel_randome_type")
    @Expose
    private String spin_wheel_randome_type;

    /**
     * The outside and indian coin values are separate keys read through separate getters, and
     * "country_code_for_more_coin_wheel" is a third independent string; this class holds all three
     * and chooses none.
     */
    @SerializedName("spin_wheel_coin_value_outside")
    @Expose
    private String spin_wheel_coin_value_outside;



    @SerializedName("spin_wheel_coin_value_indian")
    @Expose
    private String spin_wheel_coin_value_indian;


    @SerializedName("country_code_for_more_coin_wheel")
    @Expose
    private String country_code_for_more_coin_wheel;



    /**
     * Paired with the "_out" rate below; both are text and both have getters only.
     */
    @SerializedName("buy_spin_spin_coin_rate")
    @Expose
    private String buy_spin_spin_coin_rate;


    @SerializedName("buy_spin_spin_coin_rate_out")
    @Expose
    private String buy_spin_spin_coin_rate_out;


    /**
     * Getter only; a per-day limit like "5" has to be parsed, and a missing key yields null, not
     * zero.
     */
    @SerializedName("buy_spin_per_day_limit")
    @Expose
    private String buy_spin_per_day_limit;

    @SerializedName("buy_spin_coin_functionality")
    @Expose
    private String buy_spin_coin_functionality;


    // unity_ads_flag
    @SerializedName("unity_ads_flag")
    @Expose
    private String unity_ads_flag;

    @SerializedName("flag_display_fb_banner")
    @Expose
    private String flag_display_fb_banner;


    @SerializedName("flag_all_bnr")
    @Expose
    private String flag_all_bnr;


    @SerializedName("bg_ads_flag")
    @Expose
    private String bg_ads_flag;


    /**
     * The setter for this flag sits apart from its getter, and the "_out" variant is a separate
     * key with its own pair.
     */
    @SerializedName("querka_lite_flag")
    @Expose
    private String querka_lite_flag;


    @SerializedName("querka_lite_flag_out")
    @Expose
    private String querka_lite_flag_out;

    /**
     * Getter and setter exist but are not next to each other; both simply read or assign the
     * field.
     */
    @SerializedName("st_banner_status")
    @Expose
    private String st_banner_status;


    @SerializedName("SpinWinShareText")
    @Expose
    private String SpinWinShareText;

    @SerializedName("ReferYourFriendShareText")
    @Expose
    private String ReferYourFriendShareText;


    @SerializedName("RedeemPointEarnMoneyShareText")
    @Expose
    private String RedeemPointEarnMoneyShareText;



    /**
     * Getter only; the value can be set only by Gson during parsing.
     */
    @SerializedName("slot_machine_wining_coin")
    @Expose
    private String slot_machine_wining_coin;


    @SerializedName("jackpot_spin_value")
    @Expose
    private String jackpot_spin_value;


    /**
     * Distinct from "choose_spinner_value" near the top; the two are separate keys with separate
     * accessors.
     */
    @SerializedName("choose_spin_wheel_value")
    @Expose
    private String choose_spin_wheel_value;


    @SerializedName("fb_main_ads_display_flag")
    @Expose
    private String fb_main_ads_display_flag;




    //Technical Support
    @SerializedName("help_email")
    @Expose
    private String helpEmail;
    /**
     * A contact number kept as a string keeps a leading zero or plus sign that a numeric type
     * would drop.
     */
    @SerializedName("help_mobile")
    @Expose
    private String helpMobile;

    //Share earn coin
    @SerializedName("share_earn_coin")
    @Expose
    private String share_earn_coin;
    //shopping shipping charges
    @SerializedName("shopping_shipping_charges")
    @Expose
    private String shopping_shipping_charges;
    //referral value
    @SerializedName("referral_amount_first")
    @Expose
    private String referralAmountFirst;
    //min share referral value
    @SerializedName("min_share_coin")
    @Expose
    private String min_share_coin;


    @SerializedName("offerwall_enable")
    @Expose
    private String offerwall_enable;


    /**
     * The blue and green diamond keys are independent strings, each with a getter and setter; any
     * conversion rate they encode must be parsed by the caller.
     */
    @SerializedName("blue_diamon_to_spin")
    @Expose
    private String blue_diamon_to_spin;


    @SerializedName("green_diamon_to_spin")
    @Expose
    private String green_diamon_to_spin;


    @SerializedName("spin_buy_on_diamond")
    @Expose
    private String spin_buy_on_diamond;

    /**
     * Text as received; a day count like "7" needs parsing before date arithmetic.
     */
    @SerializedName("pending_diamond_request_day")
    @Expose
    private String pending_diamond_request_day;


    @SerializedName("google_rewarded")
    @Expose
    private String google_rewarded;


    @SerializedName("google_full")
    @Expose
    private String google_full;

    @SerializedName("google_banner")
    @Expose
    private String google_banner;

    /**
     * One of four "fb_" ad keys (banner, full, nv_banner, rv_video) that have both getters and
     * setters.
     */
    @SerializedName("fb_banner")
    @Expose
    private String fb_banner;

    @SerializedName("fb_full")
    @Expose
    private String fb_full;

    @SerializedName("fb_nv_banner")
    @Expose
    private String fb_nv_banner;


    @SerializedName("fb_rv_video")
    @Expose
    private String fb_rv_video;


    @SerializedName("contact_us_message")
    @Expose
    private String contact_us_message;

    /**
     * Assigned as-is by its setter, so a caller may overwrite the server value at runtime; later
     * reads of this instance see the new text.
     */
    @SerializedName("dynamic_set_spin_value")
    @Expose
    private String dynamic_set_spin_value;

    /**
     * The magic box reward and size each come in a plain and an "_out" key, four separate strings
     * in all.
     */
    @SerializedName("magic_box_reward_coin")
    @Expose
    private String magic_box_reward_coin;

    @SerializedName("magic_box_reward_coin_out")
    @Expose
    private String magic_box_reward_coin_out;

    @SerializedName("magic_box_size")
    @Expose
    private String magic_box_size;

    @SerializedName("magic_box_size_out")
    @Expose
    private String magic_box_size_out;

    @SerializedName("win_losse_display")
    @Expose
    private String win_losse_display;


    /**
     * Returns null until Gson has filled the object or the setter has run, and also when the
     * payload lacks the key.
     */
    public String getQuerka_lite_flag_out() {
        return querka_lite_flag_out;
    }

    public String getFb_nv_banner() {
        return fb_nv_banner;
    }

    /**
     * Plain assignment with no check; passing null clears the value, and every setter in the class
     * behaves this way.
     */
    public void setFb_nv_banner(String fb_nv_banner) {
        this.fb_nv_banner = fb_nv_banner;
    }

    public String getFb_full() {
        return fb_full;
    }

    public void setFb_full(String fb_full) {
        this.fb_full = fb_full;
    }

    public String getFb_banner() {
        return fb_banner;
    }

    public void setFb_banner(String fb_banner) {
        this.fb_banner = fb_banner;
    }

    public String getFb_rv_video() {
        return fb_rv_video;
    }

    public void setFb_rv_video(String fb_rv_video) {
        this.fb_rv_video = fb_rv_video;
    }

    public void setQuerka_lite_flag_out(String querka_lite_flag_out) {
        this.querka_lite_flag_out = querka_lite_flag_out;
    }

    /**
     * Like the other "que" accessors, this returns the stored reference unchanged; the extra space
     * after "public" has no effect.
     */
    public  String getQue_link_one() {
        return que_link_one;
    }

    public  void setQue_link_one(String que_link_one) {
        this.que_link_one = que_link_one;
    }

    public  String getQue_link_two() {
        return que_link_two;
    }

    public  void setQue_link_two(String que_link_two) {
        this.que_link_two = que_link_two;
    }

    public  String getQue_native_img() {
        return que_native_img;
    }

    public  void setQue_native_img(String que_native_img) {
        this.que_native_img = que_native_img;
    }

    public  String getQue_banner_img() {
        return que_banner_img;
    }

    public  void setQue_banner_img(String que_banner_img) {
        this.que_banner_img = que_banner_img;
    }

    public  String getQue_ads_one_text() {
        return que_ads_one_text;
    }

    public  void setQue_ads_one_text(String que_ads_one_text) {
        this.que_ads_one_text = que_ads_one_text;
    }

    public  String getQue_ads_one_image() {
        return que_ads_one_image;
    }

    public  void setQue_ads_one_image(String que_ads_one_image) {
        this.que_ads_one_image = que_ads_one_image;
    }

    public  String getQue_ads_one_flag() {
        return que_ads_one_flag;
    }

    public  void setQue_ads_one_flag(String que_ads_one_flag) {
        this.que_ads_one_flag = que_ads_one_flag;
    }

    public  String getQue_ads_two_text() {
        return que_ads_two_text;
    }

    public  void setQue_ads_two_text(String que_ads_two_text) {
        this.que_ads_two_text = que_ads_two_text;
    }

    public  String getQue_ads_two_image() {
        return que_ads_two_image;
    }

    public  void setQue_ads_two_image(String que_ads_two_image) {
        this.que_ads_two_image = que_ads_two_image;
    }

    public  String getQue_ads_two_flag() {
        return que_ads_two_flag;
    }

    public  void setQue_ads_two_flag(String que_ads_two_flag) {
        this.que_ads_two_flag = que_ads_two_flag;
    }

    /**
     * The "_out" leaderboard accessors come before the in-leaderboard ones further down; order in
     * the class has no effect on parsing.
     */
    public String getRd_leaderboard_list_box_out() {
        return rd_leaderboard_list_box_out;
    }

    public void setRd_leaderboard_list_box_out(String rd_leaderboard_list_box_out) {
        this.rd_leaderboard_list_box_out = rd_leaderboard_list_box_out;
    }

    public String getUc_leaderboard_list_box_out() {
        return uc_leaderboard_list_box_out;
    }

    public void setUc_leaderboard_list_box_out(String uc_leaderboard_list_box_out) {
        this.uc_leaderboard_list_box_out = uc_leaderboard_list_box_out;
    }

    public String getCp_leaderboard_list_box_out() {
        return cp_leaderboard_list_box_out;
    }

    public void setCp_leaderboard_list_box_out(String cp_leaderboard_list_box_out) {
        this.cp_leaderboard_list_box_out = cp_leaderboard_list_box_out;
    }

    public String getPt_leaderboard_list_box_out() {
        return pt_leaderboard_list_box_out;
    }

    public void setPt_leaderboard_list_box_out(String pt_leaderboard_list_box_out) {
        this.pt_leaderboard_list_box_out = pt_leaderboard_list_box_out;
    }

    public String getFf_leaderboard_list_box_out() {
        return ff_leaderboard_list_box_out;
    }

    public void setFf_leaderboard_list_box_out(String ff_leaderboard_list_box_out) {
        this.ff_leaderboard_list_box_out = ff_leaderboard_list_box_out;
    }

    /**
     * Setter for "querka_lite_flag"; its getter sits with the getter-only group further down.
     */
    public void setQuerka_lite_flag(String querka_lite_flag) {
        this.querka_lite_flag = querka_lite_flag;
    }

    public String getLucky_scratch_value() {
        return lucky_scratch_value;
    }

    public void setLucky_scratch_value(String lucky_scratch_value) {
        this.lucky_scratch_value = lucky_scratch_value;
    }

    /**
     * Returns the raw day count; callers parsing it must handle null when the key is absent.
     */
    public String getPending_diamond_request_day() {
        return pending_diamond_request_day;
    }

    public void setPending_diamond_request_day(String pending_diamond_request_day) {
        this.pending_diamond_request_day = pending_diamond_request_day;
    }

    public String getVersion_code_new() {
        return version_code_new;
    }

    public void setVersion_code_new(String version_code_new) {
        this.version_code_new = version_code_new;
    }

    public String getScratch_value() {
        return scratch_value;
    }

    public void setScratch_value(String scratch_value) {
        this.scratch_value = scratch_value;
    }

    public String getOutside_pp_list() {
        return outside_pp_list;
    }

    public void setOutside_pp_list(String outside_pp_list) {
        this.outside_pp_list = outside_pp_list;
    }

    public String getMin_balance_display_flag() {
        return min_balance_display_flag;
    }

    public void setMin_balance_display_flag(String min_balance_display_flag) {
        this.min_balance_display_flag = min_balance_display_flag;
    }

    public String getMin_bal_out_leaderboard() {
        return min_bal_out_leaderboard;
    }

    public void setMin_bal_out_leaderboard(String min_bal_out_leaderboard) {
        this.min_bal_out_leaderboard = min_bal_out_leaderboard;
    }

    public String getMin_bal_in_leaderboard() {
        return min_bal_in_leaderboard;
    }

    public void setMin_bal_in_leaderboard(String min_bal_in_leaderboard) {
        this.min_bal_in_leaderboard = min_bal_in_leaderboard;
    }

    public String getJackpot_spin_value() {
        return jackpot_spin_value;
    }

    public void setJackpot_spin_value(String jackpot_spin_value) {
        this.jackpot_spin_value = jackpot_spin_value;
    }

    public String getScratch_time_min() {
        return scratch_time_min;
    }

    public void setScratch_time_min(String scratch_time_min) {
        this.scratch_time_min = scratch_time_min;
    }

    public String getBg_ads_flag() {
        return bg_ads_flag;
    }

    public void setBg_ads_flag(String bg_ads_flag) {
        this.bg_ads_flag = bg_ads_flag;
    }

    public String getNeed_help_menu() {
        return need_help_menu;
    }

    public void setNeed_help_menu(String need_help_menu) {
        this.need_help_menu = need_help_menu;
    }

    public String getFf_leaderboard_list_box() {
        return ff_leaderboard_list_box;
    }

    public void setFf_leaderboard_list_box(String ff_leaderboard_list_box) {
        this.ff_leaderboard_list_box = ff_leaderboard_list_box;
    }

    public String getPt_leaderboard_list_box() {
        return pt_leaderboard_list_box;
    }

    public void setPt_leaderboard_list_box(String pt_leaderboard_list_box) {
        this.pt_leaderboard_list_box = pt_leaderboard_list_box;
    }

    public String getRd_leaderboard_list_box() {
        return rd_leaderboard_list_box;
    }

    public void setRd_leaderboard_list_box(String rd_leaderboard_list_box) {
        this.rd_leaderboard_list_box = rd_leaderboard_list_box;
    }

    public String getUc_leaderboard_list_box() {
        return uc_leaderboard_list_box;
    }

    public void setUc_leaderboard_list_box(String uc_leaderboard_list_box) {
        this.uc_leaderboard_list_box = uc_leaderboard_list_box;
    }

    public String getCp_leaderboard_list_box() {
        return cp_leaderboard_list_box;
    }

    public void setCp_leaderboard_list_box(String cp_leaderboard_list_box) {
        this.cp_leaderboard_list_box = cp_leaderboard_list_box;
    }

    /**
     * Returns null if "app_status" was missing from the payload, so calling equals on the result
     * would throw NullPointerException; comparing with a literal on the left, as in
     * "1".equals(getApp_status()), avoids that.
     */
    public String getApp_status() {
        return app_status;
    }

    public String getFull_fb_flag() {
        return full_fb_flag;
    }

    public void setFull_fb_flag(String full_fb_flag) {
        this.full_fb_flag = full_fb_flag;
    }

    public String getFull_ap_flag() {
        return full_ap_flag;
    }

    public void setFull_ap_flag(String full_ap_flag) {
        this.full_ap_flag = full_ap_flag;
    }

    public String getFull_su_flag() {
        return full_su_flag;
    }

    public void setFull_su_flag(String full_su_flag) {
        this.full_su_flag = full_su_flag;
    }

    public String getBlue_diamon_to_spin() {
        return blue_diamon_to_spin;
    }

    public void setBlue_diamon_to_spin(String blue_diamon_to_spin) {
        this.blue_diamon_to_spin = blue_diamon_to_spin;
    }

    public String getGreen_diamon_to_spin() {
        return green_diamon_to_spin;
    }

    public void setGreen_diamon_to_spin(String green_diamon_to_spin) {
        this.green_diamon_to_spin = green_diamon_to_spin;
    }

    public String getSpin_buy_on_diamond() {
        return spin_buy_on_diamond;
    }

    public void setSpin_buy_on_diamond(String spin_buy_on_diamond) {
        this.spin_buy_on_diamond = spin_buy_on_diamond;
    }

    public String getSt_banner_status() {
        return st_banner_status;
    }

    /**
     * This getter and setApp_status below are separated from their partners by unrelated members;
     * each still works only on its own field.
     */
    public String getOne_time_video() {
        return one_time_video;
    }

    public void setOne_time_video(String one_time_video) {
        this.one_time_video = one_time_video;
    }

    public void setSt_banner_status(String st_banner_status) {
        this.st_banner_status = st_banner_status;
    }

    public void setApp_status(String app_status) {
        this.app_status = app_status;
    }

    public String getChoose_spin_wheel_value() {
        return choose_spin_wheel_value;
    }

    public void setChoose_spin_wheel_value(String choose_spin_wheel_value) {
        this.choose_spin_wheel_value = choose_spin_wheel_value;
    }

    public String getChoose_spinner_value() {
        return choose_spinner_value;
    }

    public void setChoose_spinner_value(String choose_spinner_value) {
        this.choose_spinner_value = choose_spinner_value;
    }

    public String getFb_main_ads_display_flag() {
        return fb_main_ads_display_flag;
    }

    public void setFb_main_ads_display_flag(String fb_main_ads_display_flag) {
        this.fb_main_ads_display_flag = fb_main_ads_display_flag;
    }

    /**
     * No setter exists for this field, so its value can change only when Gson parses a new payload
     * into a fresh instance.
     */
    public String getSlot_machine_wining_coin() {
        return slot_machine_wining_coin;
    }

    public String getDynamic_set_spin_value() {
        return dynamic_set_spin_value;
    }

    public void setDynamic_set_spin_value(String dynamic_set_spin_value) {
        this.dynamic_set_spin_value = dynamic_set_spin_value;
    }

    public String getUnity_ads_flag() {
        return unity_ads_flag;
    }

    public void setUnity_ads_flag(String unity_ads_flag) {
        this.unity_ads_flag = unity_ads_flag;
    }

    public String getFlag_all_bnr() {
        return flag_all_bnr;
    }

    public void setFlag_all_bnr(String flag_all_bnr) {
        this.flag_all_bnr = flag_all_bnr;
    }

    public String getFlag_display_fb_banner() {
        return flag_display_fb_banner;
    }

    public void setFlag_display_fb_banner(String flag_display_fb_banner) {
        this.flag_display_fb_banner = flag_display_fb_banner;
    }

    public String getQuerka_lite_flag() {
        return querka_lite_flag;
    }

    /**
     * From here to the end, each method is a getter with no matching setter, so these values come
     * only from the parsed JSON.
     */
    public String getSpin_adcount() {
        return spin_adcount;
    }

    public String getSpin_faceBook_timer_display() {
        return spin_faceBook_timer_display;
    }

    public String getMenu_hide_show() {
        return menu_hide_show;
    }

    public String getSpin_wheel_randome_type() {
        return spin_wheel_randome_type;
    }

    /**
     * Returns the "version_code_old" text; compare it with getVersion_code_new or getVersionCode
     * only after parsing both to numbers.
     */
    public String getVersion_code_old() {
        return version_code_old;
    }

    public String getSpin_wheel_coin_value_outside() {
        return spin_wheel_coin_value_outside;
    }

    public String getSpin_wheel_coin_value_indian() {
        return spin_wheel_coin_value_indian;
    }

    public String getBuy_spin_spin_coin_rate_out() {
        return buy_spin_spin_coin_rate_out;
    }

    public String getCountry_code_for_more_coin_wheel() {
        return country_code_for_more_coin_wheel;
    }

    public String getGoogle_video_one_time_get_free_spin() {
        return google_video_one_time_get_free_spin;
    }

    public String getBuy_spin_spin_coin_rate() {
        return buy_spin_spin_coin_rate;
    }

    public String getBuy_spin_per_day_limit() {
        return buy_spin_per_day_limit;
    }

    /**
     * The method name is camelCase while the field and key are "rate_us_message"; the getter
     * returns that field directly.
     */
    public String getRateUsMessage() {
        return rate_us_message;
    }

    /**
     * Backed by the "version_code" key through the camelCase field versionCode.
     */
    public String getVersionCode() {
        return versionCode;
    }

    /**
     * Returns "max_coin_required"; its "min_coin_required" and "min_coin_required_usd"
     * counterparts are separate keys with their own fields.
     */
    public String getMaxCoinRequired() {
        return max_coin_required;
    }

    /**
     * The lowercase "is" after "get" keeps the field name as written, so callers must use exactly
     * getisSpinRewardedVideo.
     */
    public String getisSpinRewardedVideo() {
        return isSpinRewardedVideo;
    }

    /**
     * Returns the capitalised "RewardedVideoSpin" value, a separate key from "isSpinRewardedVideo"
     * above.
     */
    public String getRewardedVideoSpin() {
        return RewardedVideoSpin;
    }

    public String getupdate_app_url() {
        return update_app_url;
    }

    /**
     * Its two neighbours follow the same pattern: "get" plus the unchanged snake_case field name,
     * each returning raw text.
     */
    public String getgoogle_video_delay_time() {
        return google_video_delay_time;
    }

    public String getfacebook_video_delay_time() {
        return facebook_video_delay_time;
    }

    public String getspin_between_delay_time() {
        return spin_between_delay_time;
    }

    /**
     * Last accessor in the class; like the rest, it returns the stored string without parsing or
     * defaults.
     */
    public String getscratch_duration() {
        return scratch_duration;
    }

}
