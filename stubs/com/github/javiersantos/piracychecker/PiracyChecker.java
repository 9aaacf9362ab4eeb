// Stand-in for the PiracyChecker licence library: the check stays in force and always refuses.
package com.github.javiersantos.piracychecker;

import android.content.Context;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;

public class PiracyChecker {
    private PiracyCheckerCallback callback;

    public PiracyChecker(Context context) {
    }

    public PiracyChecker enableInstallerId(InstallerID... installerIds) {
        return this;
    }

    public PiracyChecker callback(PiracyCheckerCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Always refuses: doNotAllow is called, never allow.
     */
    public void start() {
        if (callback != null) {
            callback.doNotAllow(PiracyCheckerError.INVALID_INSTALLER_ID, null);
        }
    }

    public void destroy() {
        callback = null;
    }
}
