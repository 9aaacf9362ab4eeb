package com.solrimex.luckyspinwheelgame.network;

import android.os.Build;

import java.io.File;

public class NetworkChecker {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/app/Superuser.apk"};

    // Root check: a su binary or superuser app on the device, or a build signed with test keys.
    public static boolean isDetected() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
