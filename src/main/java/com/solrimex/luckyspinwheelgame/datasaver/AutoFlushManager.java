/*
 * Periodically asks Mint to flush pending data, from both a fixed-rate timer and every
 * connectivity-change broadcast. init creates one instance lazily once Mint has an application.
 * The constructor starts the timer and registers the receiver only when the package holds the
 * network-state permission. Both triggers go through the synchronized flushIfDue. It compares the
 * current time with the last flush time, so the two sources together flush at most about once per
 * interval, and only while sending is allowed.
 */
package com.solrimex.luckyspinwheelgame.datasaver;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Timer;
import java.util.TimerTask;

public class AutoFlushManager {
    private static AutoFlushManager instance;
    private NetworkReceiver networkReceiver;
    /**
     * Starting at zero makes the first check after construction pass the time test, because the
     * current epoch milliseconds far exceed any interval.
     */
    private long lastFlushTime;
    private Timer timer;
    private TimerTask flushTask;

    private AutoFlushManager() {
        this.networkReceiver = new NetworkReceiver();
        this.lastFlushTime = 0L;
        this.timer = new Timer();
        this.flushTask = new TimerTask() {
            @Override
            public void run() {
                AutoFlushManager.this.flushIfDue();
            }
        };
        // An exception here is only logged, so steps that already ran stay in effect; for example,
        // the timer keeps running if registering the receiver fails.
        try {
            final Application context = Mint.getApplication();
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, Agent.packageName) == PackageManager.PERMISSION_GRANTED) {
                this.startTimer();
                context.registerReceiver(this.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        } catch (Exception e) {
            if (Mint.debug) {
                ConsoleLog.logWarning("Can not register Network Change Receiver.");
                e.printStackTrace();
            }
        }
    }

    private boolean isSendingAllowed() {
        // Collector mode allows sending even with no connection; otherwise an active, connected
        // network is required.
        return Agent.collectorEnabled || this.isNetworkConnected();
    }

    /**
     * This runs on the timer thread and on the main thread, through the receiver; synchronized so
     * only one of them flushes per interval.
     */
    private synchronized void flushIfDue() {
        final long time = System.currentTimeMillis();
        if (this.isFlushDue(time)) {
            // The time is recorded before flushing, and the method is synchronized, so a trigger
            // that waits on the lock sees this time and fails the due check.
            this.lastFlushTime = time;
            Mint.flush();
        }
    }

    /**
     * Once an instance exists, further calls do nothing. A null application leaves the instance
     * null, so a later call can try again.
     */
    static synchronized void init() {
        if (AutoFlushManager.instance == null) {
            if (Mint.getApplication() != null) {
                AutoFlushManager.instance = new AutoFlushManager();
            } else if (Mint.debug) {
                ConsoleLog.logWarning("Can not initial AutoFlushManager, application is null.");
            }
        }
    }

    /**
     * Returns FALSE when there is no active network, when the network is not connected, or when
     * any exception occurs while querying it.
     */
    private Boolean isNetworkConnected() {
        try {
            final Application application = Mint.getApplication();
            final NetworkInfo activeNetworkInfo = ((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                return Boolean.TRUE;
            }
        }
        catch (Exception ex) {
            if (Mint.debug) {
                ConsoleLog.logWarning("Can not get Network info.");
                ex.printStackTrace();
            }
        }
        return Boolean.FALSE;
    }

    private boolean isFlushDue(final Long time) {
        // The 100 ms slack lets a slightly early timer tick count: with an interval of 60000, a
        // tick 59950 ms after the last flush passes, since 59950 >= 59900.
        return time - this.lastFlushTime >= Agent.flushInterval - 100 && this.isSendingAllowed();
    }

    private void startTimer() {
        try {
            // The first run comes one interval after scheduling and then repeats every interval; a
            // non-positive interval makes scheduling throw, and that is caught here.
            this.timer.scheduleAtFixedRate(this.flushTask, Agent.flushInterval, Agent.flushInterval);
        } catch (Exception ex) {
            if (Mint.debug) {
                ex.printStackTrace();
            }
        }
    }

    class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Each connectivity broadcast tries a flush, including the sticky one delivered right
            // after registration; the due check rejects those that come within the interval.
            AutoFlushManager.this.flushIfDue();
        }
    }
}
