/*
 * Shows one entry of the coin expense history, chosen by an index extra into the static list that
 * LuckySpinWheelCoinExpanceList fills, and lets the user cancel it or write a feedback email.
 * onCreate looks up the views through findViewId, which also parses the stored login JSON.
 * showDetails then picks which blocks are visible from the row's status and payment type codes.
 * The cancel button carries the row id in its tag, and callCancelRequest posts it with the remarks
 * text. On request code 1, onResponse sets the shared refresh flag and finishes so the list screen
 * reloads. All setup is skipped when GameConfigData.checkuserAvailable returns true.
 */
package com.solrimex.luckyspinwheelgame.gamereport;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solrimex.luckyspinwheelgame.R;
import com.solrimex.luckyspinwheelgame.gameads.FacebookAds;
import com.solrimex.luckyspinwheelgame.gamedatamodel.CoinExpanceHistory;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonRemoveRequest;
import com.solrimex.luckyspinwheelgame.gameutils.CallServer;
import com.solrimex.luckyspinwheelgame.gameutils.EncDcp;
import com.solrimex.luckyspinwheelgame.gameutils.GameConfigData;
import com.solrimex.luckyspinwheelgame.gameutils.Params;
import com.solrimex.luckyspinwheelgame.gameutils.ResponseListener;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements ResponseListener so CallServer can deliver the cancel reply to onResponse.
 */
public class LuckySpinWheelCoinExpanceDetails extends AppCompatActivity implements ResponseListener {

    EncDcp encDcp;
    ImageView iv_type, iv_back;
    LinearLayout ll_email, ll_mobile, ll_shopping, ll_other, ll_solvedate, ll_tap_send;
    TextView tv_type, tv_email, tv_tra_detail, tv_amount, tv_charges, tv_mobile,tv_remark,
            tv_total, tv_solve_date, tv_transfer_chr, tv_rgt_date, tv_shopping_charge, tv_shopping_amount;
    TextView et_remarks;
    Button btn_cancel_req, btn_send_email;
    float shoppingCharge = 0.0f;
    /**
     * Both are parsed from the same stored Params.DataLogin value: loginData in onCreate for the
     * pending-day limit, data in findViewId for the feedback email body.
     */
    GsonLogin data, loginData;
    int flag_fb = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When checkuserAvailable returns true the activity shows only an alert and never inflates
        // the layout, so every view field stays null; onResume repeats this check each time the
        // screen returns to the foreground.
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        } else {
            setContentView(R.layout.activity_game_expanse_details);
            encDcp = new EncDcp(LuckySpinWheelCoinExpanceDetails.this);
            iv_back = (ImageView) findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // loginData must be set before showDetails runs, because showDetails reads
            // getConfigData from it.
            loginData = new Gson().fromJson(GameConfigData.getValue(LuckySpinWheelCoinExpanceDetails.this, Params.DataLogin), GsonLogin.class);
            // findViewId must run before showDetails, which writes into the views it looks up.
            findViewId();
            showDetails();
            setupBanner();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GameConfigData.checkuserAvailable(this)) {
            GameConfigData.showAlertDialogMessage(this, getResources().getString(R.string.msg_alert_root_vpn));
        }
    }

    private void setupBanner() {
        LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        FacebookAds.FacebookBanner(LuckySpinWheelCoinExpanceDetails.this, bannerContainer);
    }

    private void showDetails() {
        // The index defaults to 0 when the extra is absent; it points into the static list owned
        // by the list screen, so this screen depends on that list still holding the rows it had
        // when the entry was tapped.
        int ind_pos = getIntent().getIntExtra(Params.index, 0);
        CoinExpanceHistory rowData = LuckySpinWheelCoinExpanceList.listPaymentHistory.get(ind_pos);

        // Status "0" hides the remarks label and text, and any other status shows them; the
        // solve-date row is hidden in both branches here and decided again further down.
        if (rowData.getIsStatus().equalsIgnoreCase("0")) {
            ll_solvedate.setVisibility(View.GONE);
            tv_remark.setVisibility(View.GONE);
            et_remarks.setVisibility(View.GONE);
        } else {
            ll_solvedate.setVisibility(View.GONE);
            tv_remark.setVisibility(View.VISIBLE);
            et_remarks.setVisibility(View.VISIBLE);
        }
        // Payment type "2" shows the email row and "1" the mobile row; for any other type neither
        // branch runs and both rows keep their layout visibility. The dm_type code picks the icon,
        // falling back to ic_in_hiro for unknown codes.
        if (rowData.getPaymentType().equalsIgnoreCase("2")) {
            ll_mobile.setVisibility(View.GONE);
            ll_email.setVisibility(View.VISIBLE);
            ll_solvedate.setVisibility(View.GONE);

            tv_email.setText(rowData.getEmail());
            if (rowData.getDm_type().equalsIgnoreCase("ff")) {
                iv_type.setImageResource(R.drawable.ic_new_ff);
            } else if (rowData.getDm_type().equalsIgnoreCase("rd")) {
                iv_type.setImageResource(R.drawable.ic_new_rd);
            } else if (rowData.getDm_type().equalsIgnoreCase("cp")) {
                iv_type.setImageResource(R.drawable.ic_new_cp);
            } else if (rowData.getDm_type().equalsIgnoreCase("pt")) {
                iv_type.setImageResource(R.drawable.ic_new_pt);
            } else if (rowData.getDm_type().equalsIgnoreCase("uc")) {
                iv_type.setImageResource(R.drawable.ic_new_uc);
            } else {
                iv_type.setImageResource(R.drawable.ic_in_hiro);
            }
        } else if (rowData.getPaymentType().equalsIgnoreCase("1")) {
            ll_mobile.setVisibility(View.VISIBLE);
            ll_email.setVisibility(View.GONE);
            ll_solvedate.setVisibility(View.VISIBLE);
            if (rowData.getDm_type().equalsIgnoreCase("ff")) {
                iv_type.setImageResource(R.drawable.ic_new_ff);
            } else if (rowData.getDm_type().equalsIgnoreCase("rd")) {
                iv_type.setImageResource(R.drawable.ic_new_rd);
            } else if (rowData.getDm_type().equalsIgnoreCase("cp")) {
                iv_type.setImageResource(R.drawable.ic_new_cp);
            } else if (rowData.getDm_type().equalsIgnoreCase("pt")) {
                iv_type.setImageResource(R.drawable.ic_new_pt);
            } else if (rowData.getDm_type().equalsIgnoreCase("uc")) {
                iv_type.setImageResource(R.drawable.ic_new_uc);
            } else {
                iv_type.setImageResource(R.drawable.ic_in_hiro);
            }
        }
        // In both branches the total shows the amount string unchanged; tv_tra_detail is hidden
        // either way, and only the non-"2" branch fills it, e.g. "[ 100 - 10 ]" for amount 100 and
        // charges 10.
        if (rowData.getPaymentType().equalsIgnoreCase("2")) {
            tv_amount.setText(rowData.getAmount());
            tv_charges.setText(rowData.getServiceCharges());
            tv_total.setText("" + rowData.getAmount());
            tv_tra_detail.setVisibility(View.GONE);
        } else {
            tv_tra_detail.setVisibility(View.GONE);
            tv_amount.setText("" + rowData.getAmount());
            tv_charges.setText("  " + rowData.getServiceCharges());
            tv_total.setText(""+ rowData.getAmount());
            tv_tra_detail.setText("[ " + rowData.getAmount() + " - " + rowData.getServiceCharges() + " ]");
        }

        // A null mobile shows a dotted placeholder instead of the text "null" that string
        // concatenation would produce.
        if (rowData.getMobile() != null) {
            tv_mobile.setText("" + rowData.getMobile().toString());
        } else {
            tv_mobile.setText(".....");
        }
        // The day-difference check at the end reparses this displayed text, so the converted date
        // format must match the dd-MMM-yyyy pattern used in DateDiff.
        tv_rgt_date.setText("" + GameConfigData.convertDate(rowData.getTodayDate()));
        tv_solve_date.setText("" + GameConfigData.convertDateTime(rowData.getModified()));
        // When remarks are null the remarks view keeps whatever text the layout gives it.
        if (rowData.getRemarks() != null) {
            et_remarks.setText("" + rowData.getRemarks());
        }

        // Payment type "4" swaps the generic block for the shopping block.
        if (rowData.getPaymentType().equalsIgnoreCase("4")) {
            ll_shopping.setVisibility(View.VISIBLE);
            ll_other.setVisibility(View.GONE);
        } else {
            ll_other.setVisibility(View.VISIBLE);
            ll_shopping.setVisibility(View.GONE);
        }
        // Only a status "0" row that is not type "4" becomes cancellable; the row id stored in the
        // button tag is what callCancelRequest sends.
        if (rowData.getIsStatus().equalsIgnoreCase("0") && !rowData.getPaymentType().equalsIgnoreCase("4")) {
            et_remarks.setEnabled(true);
            btn_cancel_req.setVisibility(View.VISIBLE);
            btn_cancel_req.setTag("" + rowData.getId());
        }
        // This last check settles the solve-date row: it is visible only for status "1", whatever
        // the branches above set.
        if (rowData.getIsStatus().equalsIgnoreCase("1")) {
            ll_solvedate.setVisibility(View.VISIBLE);
        } else {
            ll_solvedate.setVisibility(View.GONE);
        }
        // The pending-day limit arrives as a string in the login config; Integer.parseInt throws
        // if it is not a whole number.
        int no_of_days = Integer.parseInt(loginData.getConfigData().getPending_diamond_request_day());
        long Diff_days = DateDiff(tv_rgt_date.getText().toString());
        // The tap-to-send block appears only once strictly more days than the limit have passed:
        // with a limit of 3, a request 4 days old shows it and one 3 days old does not.
        if (Diff_days > no_of_days) {
            ll_tap_send.setVisibility(View.VISIBLE);
        } else {
            ll_tap_send.setVisibility(View.GONE);
        }


    }

    /**
     * Returns the whole days between the given dd-MMM-yyyy date and today, or 0 if fromDate cannot
     * be parsed. Today is formatted and reparsed so both dates sit at midnight and the time of day
     * drops out.
     */
    private long DateDiff(String fromDate) {
        // This parser and the formatter for today both use the default locale, so month
        // abbreviations in fromDate must match that locale.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat myFormat = new SimpleDateFormat("dd-MMM-yyyy");

        long differenceDates = 0;
        try {
            Date dateBefore = myFormat.parse(fromDate);
            String todaysDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date());
            Date dateAfter = myFormat.parse(todaysDate);
            long difference = dateAfter.getTime() - dateBefore.getTime();
            System.out.println("startDate : " + dateBefore);
            System.out.println("endDate : " + dateAfter);
            System.out.println("different : " + difference);

            // Dividing by 86,400,000 ms per day truncates: a difference of 432,000,000 ms gives 5.
            // A fromDate after today gives a negative count.
            differenceDates = difference / (24 * 60 * 60 * 1000);
            // The seconds, minutes and hours parts feed only the log line below.
            long diffSeconds = difference / 1000 % 60;
            long diffMinutes = difference / (60 * 1000) % 60;
            long diffHours = difference / (60 * 60 * 1000) % 24;

            System.out.printf(
                    "%d days, %d hours, %d minutes, %d seconds%n",
                    differenceDates, diffHours, diffMinutes, diffSeconds);

        } catch (ParseException exception) {
            exception.printStackTrace();
        }

        return differenceDates;
    }

    /**
     * Looks up every view showDetails writes to and wires the cancel and email buttons. It also
     * parses the stored login into data, which sendFeedback reads.
     */
    private void findViewId() {

        iv_type = (ImageView) findViewById(R.id.iv_type);
        ll_email = (LinearLayout) findViewById(R.id.ll_email);
        ll_mobile = (LinearLayout) findViewById(R.id.ll_mobile);
        ll_solvedate = (LinearLayout) findViewById(R.id.ll_solvedate);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_tra_detail = (TextView) findViewById(R.id.tv_tra_detail);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_charges = (TextView) findViewById(R.id.tv_charges);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_solve_date = (TextView) findViewById(R.id.tv_solve_date);
        tv_transfer_chr = (TextView) findViewById(R.id.tv_transfer_chr);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        tv_rgt_date = (TextView) findViewById(R.id.tv_rgt_date);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        // Adds an underline to the remarks label while keeping its existing paint flags.
        tv_remark.setPaintFlags(tv_remark.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_shopping_charge = (TextView) findViewById(R.id.tv_shopping_charge);
        tv_shopping_amount = (TextView) findViewById(R.id.tv_shopping_amount);

        ll_other = (LinearLayout) findViewById(R.id.ll_other);
        ll_shopping = (LinearLayout) findViewById(R.id.ll_shopping);

        et_remarks = (TextView) findViewById(R.id.et_remarks);
        btn_cancel_req = (Button) findViewById(R.id.btn_cancel_req);
        btn_send_email = (Button) findViewById(R.id.btn_send_email);
        ll_tap_send = (LinearLayout) findViewById(R.id.ll_tap_send);
        btn_cancel_req.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callCancelRequest();
            }
        });

        data = new Gson().fromJson(GameConfigData.getValue(LuckySpinWheelCoinExpanceDetails.this, Params.DataLogin), GsonLogin.class);


        btn_send_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFeedback();
            }
        });
    }

    /**
     * Builds an email body from device identifiers, the stored user code, country code and id, and
     * the app's store link, then lets the user pick a mail app. It reads data, so it relies on
     * findViewId having run.
     */
    public void sendFeedback() {

        String userInfo = "";
        userInfo += "User Limp Bost Ser ID :" + Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        userInfo += "\nCoin Lgonel Bser SFID :" + GameConfigData.getGsfAndroidId(this);
        userInfo += "\nSpin LbSerial Text :" + GameConfigData.getSerialNumber();
        userInfo += "\nSpin LbSref Text :" + data.getData().getCode() + " (" + data.getData().getCountry_code() + ")";
        userInfo += "\nSpin LbSuser Text :" + data.getData().getId();
        userInfo += "\nApp Link :https://play.google.com/store/apps/details?id=" + getPackageName();

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Lucky Spin to Diamond");
        emailIntent.putExtra(Intent.EXTRA_TEXT, userInfo + "\n\n\nType From Here");
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        emailIntent.setType("message/rfc822");
        // If no app accepts the intent, startActivity throws ActivityNotFoundException, which
        // becomes a short toast instead of a crash.
        try {
            startActivity(Intent.createChooser(emailIntent,
                    "Send email using..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this,
                    "No email clients installed.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the request id from the button tag and the trimmed remarks as request code 1, and
     * onResponse handles the reply. The tag is set only in showDetails, at the point where the
     * button is made visible.
     */
    private void callCancelRequest() {
        RequestParams params = new RequestParams();
        params.put(Params.request_id, btn_cancel_req.getTag().toString().trim());
        params.put(Params.remarks, "" + et_remarks.getText().toString().trim());
        CallServer request = new CallServer(LuckySpinWheelCoinExpanceDetails.this, this);
        try {
            // Any exception raised while sending is only printed, and the user sees no message.
            request.AsyncTask(true, EncDcp.dcrp("", LuckySpinWheelCoinExpanceDetails.this), params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only request code 1. On status 1 it marks the payment list for refresh, which the
     * list screen's onResume reads, and then closes; otherwise it shows the server message in an
     * alert.
     */
    @Override
    public void onResponse(JSONObject response, int resquestCode) {
        if (resquestCode == 1) {
            GsonRemoveRequest mGsonRemoveRequest = new Gson().fromJson(response.toString(), GsonRemoveRequest.class);
            if (mGsonRemoveRequest.getStatus() == 1) {
                GameConfigData.setValue(LuckySpinWheelCoinExpanceDetails.this, Params.isRefereshPayment, true);
                finish();
            } else {
                GameConfigData.showAlert(LuckySpinWheelCoinExpanceDetails.this, getResources().getString(R.string.msg_oops), mGsonRemoveRequest.getMsg());
            }
        }
    }
}
