/*
 * Posts a form request to the server and hands a rebuilt JSON result to a ResponseListener. Before
 * posting, the logged-in user's fields and a set of device, app and signing identifiers are added
 * to the request. A JsonHttpResponseHandler drives a progress dialog through onStart, onSuccess
 * and onFinish. On success, the reply's known fields are copied into a fresh JSONObject, and the
 * encrypted data, config_data and box_data strings are decrypted through GameConfigData and
 * EncDcp. The listener receives that object with the caller's requestCode, while any failure opens
 * ServerErrorActivity in a cleared task and finishes the current screen.
 */
package com.solrimex.luckyspinwheelgame.gameutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.ServerErrorActivity;
import com.solrimex.luckyspinwheelgame.model.ConfigResponse;
import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.google.gson.Gson;

import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * One instance keeps one context and one listener for all its send calls, so several requests from
 * it can only be told apart by the requestCode passed back.
 */
public class ApiRequest {
    /**
     * Used for stored values, resources, dialogs and starting activities; the failure handlers
     * cast it to Activity, so it must be one.
     */
    Context context;
    ResponseListener listener;

    public ApiRequest(Context context, ResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The caller's params object is filled in place, so a RequestParams reused across calls keeps
     * these added keys. showLoader only decides whether the progress dialog appears, and
     * requestCode is echoed unchanged to onResponse.
     */
    public void send(final boolean showLoader,
                     String url,
                     final RequestParams params,
                     final int requestCode) {
        // User fields are added only when stored login JSON is non-empty, so before login these
        // keys are absent; equalsIgnoreCase is called on the stored value, so getValue must not
        // return null here.
        if (!GameConfigData.getValue(context, Params.DataLogin).equalsIgnoreCase("")) {
            ConfigResponse userResponse = new Gson().fromJson(GameConfigData.getValue(context, Params.DataLogin), ConfigResponse.class);
            params.put(Params.user_id, userResponse.getUserDetails().getUserId());
            params.put("bbb", userResponse.getUserDetails().getBbbValue());
            // The parameter name here comes from the stored user details, so the key that is sent
            // depends on what the login reply contained.
            params.put(userResponse.getUserDetails().getParamKey(), userResponse.getUserDetails().getParamValue());
        }
        // One default zone supplies both the ID, such as Asia/Kolkata, and its short standard-time
        // name, such as IST; getDisplayName(false, SHORT) never gives the daylight-saving form.
        final TimeZone defaultTimeZone = TimeZone.getDefault();
        String t_api_url = url.replace(EncDcp.dcrp("",context),EncDcp.dcrp("",context))
                .replace(EncDcp.dcrp("",context),EncDcp.dcrp("",context));

        // Whatever the key name, the value is the Secure ANDROID_ID; appending "" turns a null
        // result into the text "null" instead of a null parameter.
        params.put(Params.imei, android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID) + "");
        params.put(Params.mac_address, GameConfigData.getMacAddress(context));
        params.put(Params.android_id, GameConfigData.getAndroidId(context));
        params.put("gsf", GameConfigData.getGsfAndroidId(context));
        params.put("pkg_name", context.getPackageName());
        params.put("time_zone", defaultTimeZone.getID());
        params.put("app_version", "1.16");
        params.put("time_zone_gmt", defaultTimeZone.getDisplayName(false, TimeZone.SHORT));
        params.put(Params.hashkey, GameConfigData.printKeyHash(context));
        params.put(Params.token, GameConfigData.getValue(context, Params.token));
        params.put(Params.user_device_type, GameConfigData.getCertificateSHA1(context));
        params.put("lbs", GameConfigData.getCertificateSHA1Original(context));
        params.put(Params.user_sub_device_type, GameConfigData.getCertificateSHA1(context).substring(16, Math.min(GameConfigData.getCertificateSHA1(context).length(), 32)));
        // A dialog is created on every call but shown only when showLoader is true; the isShowing
        // checks below make dismissal do nothing when it was never shown.
        final SweetAlertDialog loadingDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        AsyncHttpClient httpClient = new AsyncHttpClient();
        // The post runs asynchronously, so send returns at once and the callbacks below fire
        // later.
        httpClient.post(t_api_url.toString().trim(), params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                loadingDialog.getProgressHelper()
                        .setBarColor(Color.parseColor("#311148"));
                loadingDialog.setTitleText("Loading");
                loadingDialog.setCancelable(false);
                // Any exception from show is swallowed, so the request still goes ahead without a
                // visible loader.
                try {
                    if (showLoader && loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {
                // onFinish runs after success or failure, so the dialog is closed here even when
                // onSuccess was never reached.
                if (loadingDialog.isShowing()) {
                    if (loadingDialog != null)
                        loadingDialog.dismissWithAnimation();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The dialog is dismissed before the listener runs, so anything the listener shows
                // is not hidden behind the loader.
                if (loadingDialog.isShowing()) {
                    if (loadingDialog != null)
                        loadingDialog.dismissWithAnimation();
                }
                if (response != null) {
                    // The listener receives a new object rather than the raw reply: it holds only
                    // the keys copied below, and the encrypted ones are replaced by decrypted
                    // JSON.
                    JSONObject mResult = new JSONObject();
                    try {
                        EncDcp mCrypt = new EncDcp(context);
                        // status and msg are required. If either is missing, the getter throws,
                        // the catch below logs it, and the listener still gets whatever was copied
                        // so far, which may be an empty object.
                        mResult.put("status", response.getInt("status"));
                        mResult.put("msg", response.getString("msg"));
                        // Optional keys are copied only when present. Most are read as strings,
                        // but the two scratch flags and is_user_exist are read as ints, so a
                        // non-numeric value there stops all later copying.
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

                        // hourly_scratch_min defaults to 0, so the listener can read it even when
                        // the server leaves it out; a value that is present overwrites the
                        // default.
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
                            if (GameConfigData.getDecRyptJson(encryptJson, mCrypt).length() == 0) {
                                // When the object decoder yields no keys, the same string is
                                // decoded again as an array; on the other path, the object decoder
                                // runs a second time to produce the stored value.
                                mResult.put("data", GameConfigData.getDecRyptJsonArray(encryptJson, mCrypt));
                            } else
                                mResult.put("data", GameConfigData.getDecRyptJson(encryptJson, mCrypt));
                        }
                        // config_data is always decoded as an object and box_data always as an
                        // array, with no fallback between the two forms.
                        if (response.has("config_data")) {
                            String encryptJson = response.getString("config_data");
                            mResult.put("config_data", GameConfigData.getDecRyptJson(encryptJson, mCrypt));
                        }
                        if (response.has("box_data")) {
                            String encryptJson = response.getString("box_data");
                            mResult.put("box_data", GameConfigData.getDecRyptJsonArray(encryptJson, mCrypt));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This runs even after a parse exception, so listeners must cope with missing
                    // keys.
                    listener.onResponse(mResult, requestCode);
                } else {
                    // A null body shows an alert and skips the listener, so the caller gets no
                    // callback for this request.
                    GameConfigData.showAlert(context, context.getResources().getString(R.string.msg_oops), "Something went wrong!");
                }
                if (loadingDialog.isShowing()) {
                    if (loadingDialog != null)
                        loadingDialog.dismissWithAnimation();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The listener is never called on failure. Each of the three failure overloads,
                // for JSON object, JSON array and plain-text error bodies, replaces the screen
                // with ServerErrorActivity in the same way.
                Intent intent = new Intent(context, ServerErrorActivity.class);
                // CLEAR_TASK with NEW_TASK removes every activity already in the task, so the
                // error screen becomes the only one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                ((Activity) context).finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                // The same handling applies when the error body parses as a JSON array.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Intent intent = new Intent(context, ServerErrorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                ((Activity) context).finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable t) {
                // The same handling applies when the error body is plain text rather than JSON.
                super.onFailure(statusCode, headers, errorResponse, t);
                Intent intent = new Intent(context, ServerErrorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });

    }
}
