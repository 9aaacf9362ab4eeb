// Stand-in for the Facebook Audience Network SDK: start-up call; there is nothing to start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
