// Stand-in for Google Play services: a failed connection (the stand-in's client never fails).
package com.google.android.gms.common;

public class ConnectionResult {
}
