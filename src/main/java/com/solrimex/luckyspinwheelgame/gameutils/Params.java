/*
 * Holds shared key names as public static strings. Each value equals its field name except sound,
 * whose value is "game_sound".
 */
package com.solrimex.luckyspinwheelgame.gameutils;

public class Params {
    public static String isRefereshPayment = "isRefereshPayment";
    public static String remarks = "remarks";
    public static String hashkey = "hashkey";
    public static String coin_earn = "coin_earn";

    public static String spin = "spin";
    public static String video_spin = "video_spin";
    public static String spin_win = "spin_win";
    public static String is_video_show = "is_video_show";
    /**
     * The stored key is "game_sound", not "sound".
     */
    public static String sound = "game_sound";
    public static String scratch_win_coin = "scratch_win_coin";
    public static String current_date_time = "current_date_time";
    public static String earn_more_spin = "earn_more_spin";
    public static String scratch_time = "scratch_time";

    public static String token = "token";
    public static String name = "name";
    public static String username = "username";
    public static String mobile = "mobile";
    public static String profile_picture = "profile_picture";
    public static String imei = "imei";
    public static String imei2 = "imei2";
    public static String android_id = "android_id";
    public static String mac_address = "mac_address";
    public static String fb_token = "fb_token";
    public static String gl_token = "gl_token";
    public static String extras = "extras";
    public static String user_device_type = "user_device_type";
    public static String user_sub_device_type = "user_sub_device_type";
    public static String referral_code = "referral_code";
    public static String isLogin = "isLogin";
    public static String LoginType = "LoginType";
    /**
     * GameConfigData.updateLoginData uses this as the preferences key for the saved login JSON.
     */
    public static String DataLogin = "DataLogin";

    public static String title = "title";
    public static String today_date = "today_date";
    public static String user_id = "user_id";
    public static String type = "type";
    public static String task_id = "task_id";
    public static String question = "question";
    public static String index = "index";
    public static String request_id = "request_id";
}
