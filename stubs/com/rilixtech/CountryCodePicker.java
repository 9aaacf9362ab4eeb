// Stand-in for the unserved com.rilixtech.CountryCodePicker: shows the selected country and lets the user pick one from a list.
package com.rilixtech;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@SuppressLint("AppCompatCustomView")
public class CountryCodePicker extends TextView implements View.OnClickListener {

    private static final String DEFAULT_REGION = "US";

    private final List<String> regions = new ArrayList<>();
    private String selectedRegion;
    private TextView phoneNumberView;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Set<String> supported = PhoneNumberUtil.getInstance().getSupportedRegions();
        for (String region : Locale.getISOCountries()) {
            if (supported.contains(region)) regions.add(region);
        }
        Collections.sort(regions, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return displayName(a).compareToIgnoreCase(displayName(b));
            }
        });
        String region = Locale.getDefault().getCountry();
        select(regions.contains(region) ? region : DEFAULT_REGION);
        setOnClickListener(this);
    }

    /** The dialling code of the selected country, digits only (e.g. "91"). */
    public String getSelectedCountryCode() {
        return String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(selectedRegion));
    }

    /** Ties the phone number field to the picker: while it has no hint of its own it shows an example number of the country. */
    public void registerPhoneNumberTextView(TextView textView) {
        phoneNumberView = textView;
        updateExampleHint(null);
    }

    @Override
    public void onClick(View v) {
        CharSequence[] names = new CharSequence[regions.size()];
        for (int i = 0; i < names.length; i++) {
            String region = regions.get(i);
            names[i] = displayName(region) + " (+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(region) + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        select(regions.get(which));
                    }
                })
                .create()
                .show();
    }

    private void select(String region) {
        String previous = selectedRegion;
        selectedRegion = region;
        setText(region + " +" + getSelectedCountryCode());
        updateExampleHint(previous);
    }

    private void updateExampleHint(String previousRegion) {
        if (phoneNumberView == null) return;
        CharSequence hint = phoneNumberView.getHint();
        if (!TextUtils.isEmpty(hint) && (previousRegion == null || !hint.toString().equals(exampleNumber(previousRegion)))) return;
        phoneNumberView.setHint(exampleNumber(selectedRegion));
    }

    private static String exampleNumber(String region) {
        Phonenumber.PhoneNumber example = PhoneNumberUtil.getInstance()
                .getExampleNumberForType(region, PhoneNumberUtil.PhoneNumberType.MOBILE);
        return example == null ? "" : PhoneNumberUtil.getInstance().getNationalSignificantNumber(example);
    }

    private static String displayName(String region) {
        return new Locale("", region).getDisplayCountry();
    }
}
