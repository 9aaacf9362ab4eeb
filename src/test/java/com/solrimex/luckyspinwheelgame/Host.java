package com.solrimex.luckyspinwheelgame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/** The host's part that a device's installer plays: the package's signing certificate. */
public class Host {

    public static void installCertificate() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (InputStream in = Host.class.getResourceAsStream("/host-cert.der")) {
            shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                    new Signature[]{new Signature(in.readAllBytes())};
        }
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
