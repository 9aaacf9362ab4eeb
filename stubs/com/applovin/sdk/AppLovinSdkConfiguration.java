// Stand-in for the AppLovin SDK: the configuration handed over when start-up has finished.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
