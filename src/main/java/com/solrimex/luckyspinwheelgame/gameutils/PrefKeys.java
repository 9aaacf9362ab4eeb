package com.solrimex.luckyspinwheelgame.gameutils;

public class PrefKeys {
    public static String keyRefreshPayment = "isRefereshPayment";
    public static String keyRemarks = "remarks";
    public static String keyHashKey = "hashkey";
    public static String keyCoinEarn = "coin_earn";

    public static String keySpin = "spin";
    public static String keyVideoSpin = "video_spin";
    public static String keySpinWin = "spin_win";
    public static String keyIsVideoShow = "is_video_show";
    public static String keyGameSound = "game_sound";
    public static String keyScratchWinCoin = "scratch_win_coin";
    public static String keyCurrentDateTime = "current_date_time";
    public static String keyEarnMoreSpin = "earn_more_spin";

    public static String keyToken = "token";
    public static String keyName = "name";
    public static String keyUsername = "username";
    public static String keyMobile = "mobile";
    public static String keyProfilePicture = "profile_picture";
    public static String keyImei = "imei";
    public static String keyImei2 = "imei2";
    public static String keyAndroidId = "android_id";
    public static String keyMacAddress = "mac_address";
    public static String keyFbToken = "fb_token";
    public static String keyGlToken = "gl_token";
    public static String keyExtras = "extras";
    public static String keyUserDeviceType = "user_device_type";
    public static String keyUserSubDeviceType = "user_sub_device_type";
    public static String keyReferralCode = "referral_code";
    public static String keyIsLogin = "isLogin";
    public static String keyLoginType = "LoginType";
    public static String keyDataLogin = "DataLogin";

    public static String keyTitle = "title";
    public static String keyTodayDate = "today_date";
    public static String keyUserId = "user_id";
    public static String keyType = "type";
    public static String keyTaskId = "task_id";
    public static String keyQuestion = "question";
    public static String keyIndex = "index";
    public static String keyRequestId = "request_id";
}
