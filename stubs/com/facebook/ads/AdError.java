// Stand-in for the Facebook Audience Network SDK: a load error (the stand-in's ads never fail).
package com.facebook.ads;

public class AdError {
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
