package com.solrimex.luckyspinwheelgame.gameutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.ServerErrorActivity;
import com.solrimex.luckyspinwheelgame.model.ConfigResponse;
import com.solrimex.luckyspinwheelgame.n4.f;
import com.solrimex.luckyspinwheelgame.x3.a;
import com.solrimex.luckyspinwheelgame.x3.o;
import com.solrimex.luckyspinwheelgame.x3.z;
import com.google.gson.Gson;

import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class ApiRequest {
    Context context;
    ResponseListener listener;

    public ApiRequest(Context context, ResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void send(final boolean showLoader,
                     String url,
                     final z params,
                     final int requestCode) {
        if (!AppUtils.getStringPref(context, PrefKeys.keyDataLogin).equalsIgnoreCase("")) {
            ConfigResponse userResponse = new Gson().fromJson(AppUtils.getStringPref(context, PrefKeys.keyDataLogin), ConfigResponse.class);
            params.t(PrefKeys.keyUserId, userResponse.getUserDetails().getUserId());
            params.t("bbb", userResponse.getUserDetails().getBbbValue());
            params.t(userResponse.getUserDetails().getParamKey(), userResponse.getUserDetails().getParamValue());
        }
        final TimeZone defaultTimeZone = TimeZone.getDefault();
        String t_api_url = url.replace(Crypto.decryptWithDeviceKey("",context),Crypto.decryptWithDeviceKey("",context))
                .replace(Crypto.decryptWithDeviceKey("",context),Crypto.decryptWithDeviceKey("",context));

        params.t(PrefKeys.keyImei, android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID) + "");
        params.t(PrefKeys.keyMacAddress, AppUtils.getMacAddress2(context));
        params.t(PrefKeys.keyAndroidId, AppUtils.getAndroidId(context));
        params.t("gsf", AppUtils.getGsfAndroidId(context));
        params.t("pkg_name", context.getPackageName());
        params.t("time_zone", defaultTimeZone.getID());
        params.t("app_version", "1.16");
        params.t("time_zone_gmt", defaultTimeZone.getDisplayName(false, TimeZone.SHORT));
        params.t(PrefKeys.keyHashKey, AppUtils.getAppSignatureHash(context));
        params.t(PrefKeys.keyToken, AppUtils.getStringPref(context, PrefKeys.keyToken));
        params.t(PrefKeys.keyUserDeviceType, AppUtils.getSigningKey(context));
        params.t("lbs", AppUtils.getSignatureFingerprint(context));
        params.t(PrefKeys.keyUserSubDeviceType, AppUtils.getSigningKey(context).substring(16, Math.min(AppUtils.getSigningKey(context).length(), 32)));
        final SweetAlertDialog loadingDialog = new SweetAlertDialog(context, 5);
        a httpClient = new a();
        httpClient.e0(t_api_url.toString().trim(), params, new o() {
            @Override
            public void D() {
                loadingDialog.n()
                        .k(Color.parseColor("#311148"));
                loadingDialog.J("Loading");
                loadingDialog.setCancelable(false);
                try {
                    if (showLoader && loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void A() {
                if (loadingDialog.isShowing()) {
                    if (loadingDialog != null)
                        loadingDialog.g();
                }
            }

            @Override
            public void R(int statusCode, f[] headers, JSONObject response) {
                if (loadingDialog.isShowing()) {
                    if (loadingDialog != null)
                        loadingDialog.g();
                }
                if (response != null) {
                    JSONObject mResult = new JSONObject();
                    try {
                        Crypto mCrypt = new Crypto(context);
                        mResult.put("status", response.getInt("status"));
                        mResult.put("msg", response.getString("msg"));
                        if (response.has("is_gvideo_watch")) {
                            mResult.put("is_gvideo_watch", response.getString("is_gvideo_watch"));
                        }
                        if (response.has("id")) {
                            mResult.put("id", response.getString("id"));
                        }
                        if (response.has("total_coin_unpaid")) {
                            mResult.put("total_coin_unpaid", response.getString("total_coin_unpaid"));
                        }
                        if (response.has("is_unity_video_watch")) {
                            mResult.put("is_unity_video_watch", response.getString("is_unity_video_watch"));
                        }
                        if (response.has("is_box_watch")) {
                            mResult.put("is_box_watch", response.getString("is_box_watch"));
                        }
                        if (response.has("user_box_id")) {
                            mResult.put("user_box_id", response.getString("user_box_id"));
                        }
                        if (response.has("min_wait")) {
                            mResult.put("min_wait", response.getString("min_wait"));
                        }
                        if (response.has("last_time")) {
                            mResult.put("last_time", response.getString("last_time"));
                        }
                        if (response.has("current_date_time")) {
                            mResult.put("current_date_time", response.getString("current_date_time"));
                        }

                        if (response.has("is_hourly_scratch_watch")) {
                            mResult.put("is_hourly_scratch_watch", response.getInt("is_hourly_scratch_watch"));
                        }
                        if (response.has("is_lucky_scratch_watch")) {
                            mResult.put("is_lucky_scratch_watch", response.getInt("is_lucky_scratch_watch"));
                        }

                        mResult.put("hourly_scratch_min", 0);
                        if (response.has("hourly_scratch_min")) {
                            mResult.put("hourly_scratch_min", response.getInt("hourly_scratch_min"));
                        }

                        if (response.has("is_daily_spin_jp_show")) {
                            mResult.put("is_daily_spin_jp_show", response.getString("is_daily_spin_jp_show"));
                        }

                        if (response.has("is_user_exist")) {
                            mResult.put("is_user_exist", response.getInt("is_user_exist"));
                        }
                        if (response.has("data")) {
                            String encryptJson = response.getString("data");
                            // "data" may hold either an object or an array
                            if (AppUtils.decryptJsonObject(encryptJson, mCrypt).length() == 0) {
                                mResult.put("data", AppUtils.decryptJsonArray(encryptJson, mCrypt));
                            } else
                                mResult.put("data", AppUtils.decryptJsonObject(encryptJson, mCrypt));
                        }
                        if (response.has("config_data")) {
                            String encryptJson = response.getString("config_data");
                            mResult.put("config_data", AppUtils.decryptJsonObject(encryptJson, mCrypt));
                        }
                        if (response.has("box_data")) {
                            String encryptJson = response.getString("box_data");
                            mResult.put("box_data", AppUtils.decryptJsonArray(encryptJson, mCrypt));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    listener.onJsonResult(mResult, requestCode);
                } else {
                    AppUtils.showAlert(context, context.getResources().getString(R.string.msg_oops), "Something went wrong!");
                }
                if (loadingDialog.isShowing()) {
                    if (loadingDialog != null)
                        loadingDialog.g();
                }
            }

            @Override
            public void P(int statusCode, f[] headers, Throwable throwable, JSONObject errorResponse) {
                super.P(statusCode, headers, throwable, errorResponse);
                Intent intent = new Intent(context, ServerErrorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                ((Activity) context).finish();
            }

            @Override
            public void O(int statusCode, f[] headers, Throwable throwable, JSONArray errorResponse) {
                super.O(statusCode, headers, throwable, errorResponse);
                Intent intent = new Intent(context, ServerErrorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                ((Activity) context).finish();
            }

            @Override
            public void K(int statusCode, f[] headers, String errorResponse, Throwable t) {
                super.K(statusCode, headers, errorResponse, t);
                Intent intent = new Intent(context, ServerErrorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });

    }
}
