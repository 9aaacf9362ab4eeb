// Stand-in for the PiracyChecker licence library: why the check refused.
package com.github.javiersantos.piracychecker.enums;

public enum PiracyCheckerError {
    INVALID_INSTALLER_ID
}
