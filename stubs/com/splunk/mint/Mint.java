// Stand-in for the Splunk MINT crash-reporting SDK: does nothing.
package com.splunk.mint;

import android.app.Application;

public class Mint {

    public static void initAndStartSession(Application application, String apiKey) {
    }
}
