// Stand-in for the Facebook Audience Network SDK: what every ad is to its listeners.
package com.facebook.ads;

public interface Ad {
}
