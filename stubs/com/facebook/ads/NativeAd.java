// Stand-in for the Facebook Audience Network SDK: native ad (only held in a field, never loaded).
package com.facebook.ads;

public class NativeAd {
}
