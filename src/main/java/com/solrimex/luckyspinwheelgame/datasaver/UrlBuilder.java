/*
 * Holds one static base URL, built by the constructor and read through synchronized static
 * getters. Each new construction replaces the shared buffer, so the most recent construction
 * decides the URL for all callers.
 */
package com.solrimex.luckyspinwheelgame.datasaver;

class UrlBuilder {
    private static volatile StringBuffer urlBuffer;

    public UrlBuilder(String customUrl, String prefix, String api_key) {
        // A fresh buffer is created each time, so earlier content is discarded rather than
        // appended to.
        UrlBuilder.urlBuffer = new StringBuffer();
        this.appendUrl(customUrl, api_key);
    }

    // Without a custom URL the default endpoint is built from the API key and the device uuid
    private synchronized void appendUrl(String customUrl, String api_key) {
        if (customUrl == null && api_key != null) {
            UrlBuilder.urlBuffer.append("https://");
            UrlBuilder.urlBuffer.append(api_key);
            UrlBuilder.urlBuffer.append(".api.splkmobile.com/");
            UrlBuilder.urlBuffer.append("1.0");
            UrlBuilder.urlBuffer.append("/");
            UrlBuilder.urlBuffer.append(api_key);
            UrlBuilder.urlBuffer.append("/");
            UrlBuilder.urlBuffer.append(Agent.uuid);
            UrlBuilder.urlBuffer.append("/");
            return;
        }
        if (customUrl != null) {
            UrlBuilder.urlBuffer.append(customUrl);
            // The custom URL is also recorded with Mint, and it is stored exactly as given.
            Mint.setCustomUrl(customUrl);
        }
    }

    /**
     * Returns an empty string until an instance has been constructed.
     */
    public static synchronized String getUrl() {
        if (UrlBuilder.urlBuffer != null) {
            return UrlBuilder.urlBuffer.toString();
        }
        return "";
    }

    public static synchronized String getIndexedUrl(int current, int max) {
        if (UrlBuilder.urlBuffer != null) {
            // The counts are joined directly after the base, so the base's trailing slash
            // separates them; for example, base ".../" with 2 and 3 gives ".../2/3".
            return UrlBuilder.urlBuffer.toString() + String.valueOf(current) + "/" + String.valueOf(max);
        }
        return "";
    }
}
