package com.solrimex.luckyspinwheelgame.gameutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.ServerErrorActivity;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class CallServer {
    Context context;
    ResponseListener listner;

    public CallServer(Context context, ResponseListener listener) {
        this.context = context;
        this.listner = listener;
    }

    public void AsyncTask(final boolean isShowDialog, String url,
                          RequestParams requestParams,
                          final int TAG_CODE) {

        if (!GameConfigData.getValue(context, Params.DataLogin).equalsIgnoreCase("")) {
            Gson gson = new Gson();
            GsonLogin gsonLogin = gson.fromJson(GameConfigData.getValue(context, Params.DataLogin), GsonLogin.class);
            requestParams.put(Params.user_id, gsonLogin.getData().getId());
            requestParams.put("bbb", gsonLogin.getData().getBbb_id());
            requestParams.put(gsonLogin.getData().getUserGenderType(), gsonLogin.getData().getUserGender());
        }
        TimeZone tz = TimeZone.getDefault();
        url = url.replace(EncDcp.dcrp("", context), EncDcp.dcrp("", context));
        url = url.replace(EncDcp.dcrp("", context), EncDcp.dcrp("", context));
        requestParams.put(Params.imei, "" + Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
        requestParams.put(Params.mac_address, GameConfigData.getMacAddress(context));
        requestParams.put(Params.android_id, GameConfigData.getAndroidId(context));
        requestParams.put("gsf", GameConfigData.getGsfAndroidId(context));
        requestParams.put("pkg_name", context.getPackageName());
        requestParams.put("time_zone", tz.getID());
        requestParams.put("app_version", "1.19");
        requestParams.put("time_zone_gmt", tz.getDisplayName(false, TimeZone.SHORT));
        requestParams.put(Params.hashkey, GameConfigData.printKeyHash(context));
        requestParams.put(Params.token, GameConfigData.getValue(context, Params.token));
        requestParams.put(Params.user_device_type, GameConfigData.getCertificateSHA1(context));
        requestParams.put("lbs", GameConfigData.getCertificateSHA1Original(context));
        requestParams.put(Params.user_sub_device_type, GameConfigData.getCertificateSHA1(context).substring(16, Math.min(GameConfigData.getCertificateSHA1(context).length(), 32)));
        final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        final AsyncHttpClient client = new AsyncHttpClient();

        client.post(url.toString().trim(), requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                pDialog.getProgressHelper().setBarColor(Color.parseColor("#311148"));
                pDialog.setTitleText("Loading");
                pDialog.setCancelable(false);
                try {
                    if (isShowDialog) {
                        if (pDialog != null && !pDialog.isShowing()) {
                            pDialog.show();
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (pDialog.isShowing()) {
                    if (pDialog != null) {
                        pDialog.dismissWithAnimation();
                    }
                }
                if (response != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {

                        EncDcp encDcp = new EncDcp(context);
                        jsonObject.put("status", response.getInt("status"));
                        jsonObject.put("msg", response.getString("msg"));
                        if (response.has("is_gvideo_watch")) {
                            jsonObject.put("is_gvideo_watch", response.getString("is_gvideo_watch"));
                        }
                        if (response.has("id")) {
                            jsonObject.put("id", response.getString("id"));
                        }
                        if (response.has("total_coin_unpaid")) {
                            jsonObject.put("total_coin_unpaid", response.getString("total_coin_unpaid"));
                        }
                        if (response.has("is_unity_video_watch")) {
                            jsonObject.put("is_unity_video_watch", response.getString("is_unity_video_watch"));
                        }
                        if (response.has("is_box_watch")) {
                            jsonObject.put("is_box_watch", response.getString("is_box_watch"));
                        }
                        if (response.has("user_box_id")) {
                            jsonObject.put("user_box_id", response.getString("user_box_id"));
                        }
                        if (response.has("min_wait")) {
                            jsonObject.put("min_wait", response.getString("min_wait"));
                        }
                        if (response.has("last_time")) {
                            jsonObject.put("last_time", response.getString("last_time"));
                        }
                        if (response.has("current_date_time")) {
                            jsonObject.put("current_date_time", response.getString("current_date_time"));
                        }
                        if (response.has("is_hourly_scratch_watch")) {
                            jsonObject.put("is_hourly_scratch_watch", response.getInt("is_hourly_scratch_watch"));
                        }
                        if (response.has("is_lucky_scratch_watch")) {
                            jsonObject.put("is_lucky_scratch_watch", response.getInt("is_lucky_scratch_watch"));
                        }
                        jsonObject.put("hourly_scratch_min", 0);
                        if (response.has("hourly_scratch_min")) {
                            jsonObject.put("hourly_scratch_min", response.getInt("hourly_scratch_min"));
                        }
                        if (response.has("is_daily_spin_jp_show")) {
                            jsonObject.put("is_daily_spin_jp_show", response.getString("is_daily_spin_jp_show"));
                        }
                        if (response.has("is_user_exist")) {
                            jsonObject.put("is_user_exist", response.getInt("is_user_exist"));
                        }
                        if (response.has("data")) {
                            // "data" may be an encrypted object or an encrypted array
                            if (GameConfigData.getDecRyptJson(response.getString("data"), encDcp).length() == 0)
                                jsonObject.put("data", GameConfigData.getDecRyptJsonArray(response.getString("data"), encDcp));
                            else
                                jsonObject.put("data", GameConfigData.getDecRyptJson(response.getString("data"), encDcp));
                        }
                        if (response.has("config_data")) {
                            jsonObject.put("config_data", GameConfigData.getDecRyptJson(response.getString("config_data"), encDcp));
                        }
                        if (response.has("box_data")) {
                            jsonObject.put("box_data", GameConfigData.getDecRyptJsonArray(response.getString("box_data"), encDcp));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    listner.onResponse(jsonObject, TAG_CODE);
                } else {
                    GameConfigData.showAlert(context, context.getResources().getString(R.string.msg_oops), "Something went wrong!");
                }

                if (pDialog.isShowing()) {
                    if (pDialog != null) {
                        pDialog.dismissWithAnimation();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Intent serverError = new Intent(context, ServerErrorActivity.class);
                serverError.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(serverError);
                ((Activity) context).finish();
                Log.e("bbb", "1 " + errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Intent serverError = new Intent(context, ServerErrorActivity.class);
                serverError.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(serverError);
                ((Activity) context).finish();
                Log.e("bbb", responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Intent serverError = new Intent(context, ServerErrorActivity.class);
                serverError.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(serverError);
                ((Activity) context).finish();
                Log.e("bbb", "2");

            }

            @Override
            public void onFinish() {
                if (pDialog.isShowing()) {
                    if (pDialog != null) {
                        pDialog.dismissWithAnimation();
                    }
                }
            }
        });
    }
}
