// Stand-in for the PiracyChecker licence library: a pirate app found on the device (the stand-in reports none).
package com.github.javiersantos.piracychecker.enums;

public class PirateApp {
}
