/*
 * Shared static helpers and settings for the game. A single SharedPreferences file, named by
 * prefsName, backs all getValue/setValue/clearValue overloads, and updateLoginData rewrites the
 * stored login JSON through them. Other helpers read device details (signing certificate
 * fingerprint, Android ID, GSF ID, serial, MAC), format dates, validate input and show dialogs on
 * an Activity. checkuserAvailable records in networkType which check detected a network condition,
 * and showAlertDialogMessage reads that value to pick its message. getCertificateSHA1 supplies the
 * fingerprint that EncDcp slices into its key and IV.
 */
package com.solrimex.luckyspinwheelgame.gameutils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Patterns;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.solrimex.luckyspinwheelgame.network.NetworkChecker;
import com.solrimex.luckyspinwheelgame.gamedatamodel.DataLogin;
import com.solrimex.luckyspinwheelgame.gamedatamodel.GsonLogin;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameConfigData {
    /**
     * Public mutable strings that start empty; no method in this class writes them.
     */
    public static String c_code = "";
    public static String WEB_LINK = "";
    public static String WEB_LINK2 = "";
    public static String fb_banner_ads = "";
    public static String fb_full_ads = "";
    public static String fb_nv_banner_ads = "";
    public static String fb_rv_video_ads = "";

    public static String appCode = "YOUR_APP_ID";

    /**
     * Changing this name points every getter at a new, empty preferences file.
     */
    public static String prefsName = "LuckySpinWheelGame";
    /**
     * Starts at -1. checkuserAvailable sets -1, 1 or 3, and showAlertDialogMessage replaces its
     * message when the value is 2 or 4.
     */
    public static int networkType = -1;
    /**
     * EncDcp.dcrp returns this value whatever its input.
     */
    public static String baseUrl = "http://290.win.games-one.example";
    public static String fallbackUrl = "http://290.win.games-two.example";
    public static Boolean sessionFlag = false;

    /**
     * commit writes to disk before returning, unlike clearValue, which uses the asynchronous
     * apply.
     */
    public static void setValue(Context context, String key, String data) {
        Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        edit.putString(key, data);
        edit.commit();
    }

    public static void setValue(Context context, String key, int value) {
        Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static void setValue(Context context, String key, boolean data) {
        Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        edit.putBoolean(key, data);
        edit.commit();
    }

    public static int getValue(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /**
     * A missing key reads as "".
     */
    public static String getValue(Context context, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getValue(Context context, String key, String defaultStr) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defaultStr);
    }

    public static boolean getValue(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    /**
     * Input of only whitespace counts as empty.
     */
    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() == 0;
    }

    public static boolean isNetworkConnected(Context context) {
        // A non-null active network means some network is connected, not that the internet is
        // reachable.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    public static boolean isValidMobile(String mobile) {
        return Patterns.PHONE.matcher(mobile).matches();
    }

    /**
     * Hashes each signature with SHA-1 and keeps only the last one, as Base64 with the trailing
     * newline that DEFAULT adds. Any exception ends the loop and returns what was computed so far,
     * possibly null.
     */
    public static String printKeyHash(Context context) {
        String currentSignature = null;
        try {
            String packageName = context.getApplicationContext().getPackageName();
            for (Signature signature : context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                currentSignature = new String(Base64.encode(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
        }
        return currentSignature;
    }

    public static void showAlert(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message).setCancelable(false).setPositiveButton("Ok", new OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        Dialog alert11 = builder.create();
        // The cast requires an Activity, and the dialog is skipped once that Activity is
        // finishing.
        if (!((Activity) context).isFinishing() && alert11 != null) {
            alert11.show();
        }
    }

    public static void showAlertDialogMessage(final Activity context, String Message) {
        // For codes 2 and 4 the caller's message is replaced. "Exit" then closes every activity in
        // the task, not just this one.
        if (GameConfigData.networkType == 2) {
            Message = "Please Contact to Customer support email...";
        }
        if (GameConfigData.networkType == 4) {
            Message = "Please Contact to support mail...";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(Message);
        builder.setCancelable(false);
        builder.setNegativeButton("Exit", new OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                context.finishAffinity();
            }
        });
        Dialog alert = builder.create();
        if (!context.isFinishing() && alert != null) {
            alert.show();
        }
    }

    public static void showAlertExit(final Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // OK dismisses the dialog and then finishes the calling Activity.
        builder.setMessage(message).setCancelable(false).setPositiveButton("Ok", new OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                ((Activity) context).finish();
            }
        });
        Dialog alert11 = builder.create();
        if (!((Activity) context).isFinishing() && alert11 != null) {
            alert11.show();
        }
    }

    /**
     * Expects a GsonLogin JSON already saved under Params.DataLogin. Only its data field is
     * replaced; status and other fields are written back as they were.
     */
    public static void updateLoginData(Context context, DataLogin UserLoginDetails) {
        GsonLogin userData = new Gson().fromJson(GameConfigData.getValue(context, Params.DataLogin), GsonLogin.class);
        userData.setData(UserLoginDetails);
        setValue(context, Params.DataLogin, new Gson().toJson(userData));
    }

    public static String toColonHex(byte[] input) {
        StringBuilder colonHex = new StringBuilder(input.length * 2);
        for (int byteIndex = 0; byteIndex < input.length; byteIndex++) {
            // Integer.toHexString sign-extends negative bytes (0xAB gives "ffffffab"), so the last
            // two digits are kept. A single digit gets a leading zero. Bytes {0x0A, 0xAB} give
            // "0A:AB".
            String s = Integer.toHexString(input[byteIndex]);
            int length = s.length();
            if (length == 1) {
                s = "0" + s;
            }
            if (length > 2) {
                s = s.substring(length - 2, length);
            }
            colonHex.append(s.toUpperCase());
            if (byteIndex < input.length - 1) {
                colonHex.append(':');
            }
        }
        return colonHex.toString();
    }

    /**
     * Runs the checks in order and stops at the first hit. NetworkChecker first (type 1). On API
     * 21 and later, it looks for any network with VPN transport (type 3). On older versions, it
     * looks for a "tun0" interface that is up.
     */
    public static boolean checkuserAvailable(Activity activity) {
        GameConfigData.networkType = -1;
        if (NetworkChecker.isDetected()) {
            GameConfigData.networkType = 1;
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectivityManager.getAllNetworks();
            for (int i = 0; i < networks.length; i++) {
                NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(networks[i]);
                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    GameConfigData.networkType = 3;
                    return true;
                }
            }
            return false;
        }
        List<String> networkList = new ArrayList<String>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp())
                    networkList.add(networkInterface.getName());
            }
        } catch (Exception exception) {
            GameConfigData.networkType = 3;
            return true;
        }
        // Set to 3 even when the result is false; an exception while listing interfaces also
        // counts as detected.
        GameConfigData.networkType = 3;
        return networkList.contains("tun0");
    }

    /**
     * Removes every key in the preferences file; apply finishes the write in the background.
     */
    public static void clearValue(Context context) {
        Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Input is yyyy-MM-dd and output is day, short month name and year, in the default locale;
     * text that does not parse is returned as given.
     */
    public static String convertDate(String dateToConvert) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = sdf.parse(dateToConvert);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateToConvert;
        }
        return new SimpleDateFormat("dd-MMM-yyyy").format(date);
    }

    /**
     * Parses a full date-time but outputs only the date part, in the same form as convertDate.
     */
    public static String convertDateTime(String dateToConvert) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(dateToConvert);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateToConvert;
        }
        return new SimpleDateFormat("dd-MMM-yyyy").format(date);
    }

    public static boolean emailValidator(String emailStr) {
        // The local part allows letters, digits, "_", "-" and dots between groups; the domain must
        // end in a label of 2 or more letters.
        Pattern VALID_EMAIL_ADDRESS_REGEX =
                Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        java.util.regex.Matcher matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(emailStr);
        return matcher.matches();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Parses the first signing certificate as X.509 and hashes its DER encoding with SHA-1, giving
     * an uppercase colon-hex string of 59 characters. A failed digest or encoding leaves the
     * result null.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static String getCertificateSHA1Original(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;

        try {
            packageInfo = packageManager.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Signature[] signatures = packageInfo.signatures;

        byte[] certificateBytes = signatures[0].toByteArray();

        InputStream input = new ByteArrayInputStream(certificateBytes);

        CertificateFactory certificateFactory = null;
        try {
            certificateFactory = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        X509Certificate x509Certificate = null;
        try {
            x509Certificate = (X509Certificate) certificateFactory.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        String fingerprint = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");

            byte[] bytes = null;
            try {
                bytes = messageDigest.digest(x509Certificate.getEncoded());

                fingerprint = GameConfigData.toColonHex(bytes);

            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return fingerprint;
    }

    public static String getCertificateSHA1(Context context) {
        return GameConfigData.getCertificateSHA1Original(context);
    }

    public static String getCurrentDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(new Date());
    }

    /**
     * Any decrypt or parse failure yields an empty JSONObject, so an empty result cannot be told
     * apart from a failure.
     */
    public static JSONObject getDecRyptJson(String encryptedString, EncDcp crypto) {
        JSONObject decryptedJson = new JSONObject();
        String decryptedString;
        try {
            decryptedString = new String(crypto.decrypt(encryptedString));
            decryptedJson = new JSONObject(decryptedString);
        } catch (Exception ignored) {
        }
        return decryptedJson;
    }

    /**
     * Same as getDecRyptJson, but for a JSON array; failures give an empty JSONArray.
     */
    public static JSONArray getDecRyptJsonArray(String encryptedString, EncDcp crypto) {
        JSONArray decryptedJson = new JSONArray();
        String decryptedString;
        try {
            decryptedString = new String(crypto.decrypt(encryptedString));
            decryptedJson = new JSONArray(decryptedString);
        } catch (Exception ignored) {
        }
        return decryptedJson;
    }

    /**
     * Always returns "{}".
     */
    public static String getEmptyJson(Context context) {
        JSONObject emptyJSON = new JSONObject();
        return emptyJSON.toString();
    }

    public static String getGsfAndroidId(Context context) {
        String providerStr = "content://com.google.android.gsf.gservices";
        Uri uri = Uri.parse(providerStr);
        String id_key = "android_id";
        // Asks the Google services content provider for its "android_id" row, whose column 1 holds
        // a decimal number.
        Cursor gsfCursor = context.getContentResolver().query(uri, null, null, new String[]{
                id_key
        }, null);
        // Null when the provider is absent, has no row, or returns fewer than 2 columns; the
        // cursor is closed on each exit path.
        if (gsfCursor == null || !gsfCursor.moveToFirst() || gsfCursor.getColumnCount() < 2) {
            if (gsfCursor != null && !gsfCursor.isClosed()) {
                gsfCursor.close();
            }
            return null;
        }
        try {
            long id = Long.parseLong(gsfCursor.getString(1));
            // The decimal ID is returned as lowercase hex without a prefix.
            String value = Long.toHexString(id);
            if (gsfCursor != null && !gsfCursor.isClosed()) {
                gsfCursor.close();
            }
            return value;
        } catch (NumberFormatException e) {
            if (gsfCursor != null && !gsfCursor.isClosed()) {
                gsfCursor.close();
            }
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInf = wifiMan.getConnectionInfo();
        return wifiInf.getMacAddress();
    }

    // Returns a value from 0 to 3.
    public static int randomOneToFour() {
        int max = 4;
        int min = 1;
        int range = max - min + 1;
        // Math.random() in [0, 1) times 4 plus 1 lies in [1, 5). The cast gives 1 to 4, and
        // subtracting 1 gives 0 to 3.
        double r = Math.random();
        double rm = r * range + min;

        System.out.println("Random value in int from " + min + " to " + max + ":");
        int random = (int) rm - 1;
        System.out.println(random);
        return random;
    }

    public static String getSerialNumber() {
        String serialNumber;

        try {
            // Reads hidden system properties through reflection, trying each in turn while the
            // value is empty, then Build.SERIAL. Any reflection failure returns "".
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);

            serialNumber = (String) get.invoke(c, "gsm.sn1");
            if (serialNumber.equals(""))
                serialNumber = (String) get.invoke(c, "ril.serialnumber");
            if (serialNumber.equals(""))
                serialNumber = (String) get.invoke(c, "ro.serialno");
            if (serialNumber.equals(""))
                serialNumber = (String) get.invoke(c, "sys.serialnumber");
            if (serialNumber.equals(""))
                serialNumber = Build.SERIAL;
            serialNumber.equals("");
        } catch (Exception e) {
            e.printStackTrace();
            serialNumber = "";
        }

        return serialNumber;
    }

    public static float pxFromDp(Context context, float dp) {
        // Scales by screen density: 16dp at density 2.0 is 32px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static String getDeviceInfo(Context context) {
        // If a put throws, the fields added before it are still returned.
        JSONObject info = new JSONObject();
        try {
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("sdk", Build.VERSION.SDK_INT);
            info.put("serial", getSerialNumber());
        } catch (Exception ignored) {
        }
        return info.toString();
    }

}
