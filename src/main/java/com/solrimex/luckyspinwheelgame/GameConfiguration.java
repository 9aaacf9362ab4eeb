/*
 * Application class that runs once per process before any activity, setting up the AppLovin,
 * OneSignal, Mint and Facebook Audience Network SDKs.
 */
package com.solrimex.luckyspinwheelgame;

import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.OneSignal;
import com.splunk.mint.Mint;

public class GameConfiguration extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        AppLovinSdk.initializeSdk(this);

        OneSignal.startInit(this).init();

        Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");

        AudienceNetworkAds.initialize(getApplicationContext());

        AppLovinSdk.getInstance(this);
        // The listener only logs, under tag "bbb", when the AppLovin setup completes; nothing
        // waits on it.
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                Log.e("bbb", "AppLovinSdk onSdkInitialized");

            }
        });
    }

}
