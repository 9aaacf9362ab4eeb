// Stand-in for the Facebook Audience Network SDK: what an interstitial caches before it loads.
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
