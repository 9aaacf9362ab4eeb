// Stand-in for the PiracyChecker licence library: installers the check accepts.
package com.github.javiersantos.piracychecker.enums;

public enum InstallerID {
    GOOGLE_PLAY
}
