package com.solrimex.luckyspinwheelgame.datasaver;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

class Storage
{
    private static final ExecutorFactory executor;
    
    static {
        executor = new ExecutorFactory();
    }
    
    private Storage() {
    }
    
    // Counts the serialized entries of the form {^digits^letters^digits}
    private static int countEntries(final String s) {
        int n = 0;
        // The reluctant quantifiers keep a match inside a single braced entry, so adjacent entries
        // are counted separately.
        final Matcher matcher = Pattern.compile("\\{\\^[0-9]+?\\^[a-z]+?\\^[0-9]+?\\}").matcher(s);
        while (matcher.find()) {
            ++n;
        }
        return n;
    }
    
    /**
     * This counts how many entries carry the type-0 marker name between carets.
     */
    private static int countSeparators(final String input) {
        int n = 0;
        final Matcher matcher = Pattern.compile("\\^" + Markers.nameOf((byte)0) + "\\^").matcher(input);
        while (matcher.find()) {
            ++n;
        }
        return n;
    }
    
    /**
     * send is synchronized, so queued tasks transmit one at a time whatever the executor allows.
     */
    public static void sendAsync(final String data, final boolean saveOnFail) {
        Storage.executor.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                Storage.send(null, data, saveOnFail);
            }
        });
    }
    
    /**
     * When saveOnFail is true, data that fails with an exception is written to FileSaver for a
     * later attempt. An opt-out returns before any callback or send.
     */
    public static synchronized NetSenderResponse send(String urlBuilder, final String s, final boolean b) {
        if (Agent.optedOut) {
            final NetSenderResponse netSenderResponse = new NetSenderResponse(urlBuilder, null);
            netSenderResponse.setSendSuccessfully(false);
            netSenderResponse.setException(new Exception("User has opt out from logging data!"));
            return netSenderResponse;
        }
        final NetSenderResponse netSenderResponse2 = new NetSenderResponse(urlBuilder, s);
        if (s == null) {
            netSenderResponse2.setException(new IllegalArgumentException("null data!"));
            if (Mint.callback != null) {
                Mint.callback.onResponse(netSenderResponse2);
            }
            ConsoleLog.logInfo(netSenderResponse2.toString());
            return netSenderResponse2;
        }
        // Collector mode always posts to the base URL and ignores the URL passed in.
        if (Agent.collectorEnabled) {
            urlBuilder = UrlBuilder.getUrl();
            netSenderResponse2.setUrl(urlBuilder);
        }
        else if (urlBuilder == null) {
            // With 5 entries, 2 of them type-0, the URL ends in "2/3". With no entries, it ends in
            // "0/0".
            int int1 = 0;
            final int entries = countEntries(s);
            if (entries > 0) {
                int1 = countSeparators(s);
            }
            final int n = entries - int1;
            urlBuilder = UrlBuilder.getIndexedUrl(int1, n);
            netSenderResponse2.setUrl(urlBuilder);
        }
        ConsoleLog.logInfo("NetSender: Sending data to url: " + urlBuilder);
        GZIPOutputStream gzipOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            final HttpURLConnection httpURLConnection = (HttpURLConnection)new URL(urlBuilder).openConnection();
            // Connecting and reading each give up after 10 seconds, and the result is then handled
            // as an exception.
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            if (httpURLConnection instanceof HttpsURLConnection) {
                ((HttpsURLConnection)httpURLConnection).setRequestMethod("POST");
            }
            else {
                httpURLConnection.setRequestMethod("POST");
            }
            if (Agent.collectorEnabled) {
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                httpURLConnection.setRequestProperty("Authorization", "Splunk " + Agent.collectorToken);
            }
            else {
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                httpURLConnection.setRequestProperty("Content-Type", "application/x-gzip");
            }
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            byteArrayOutputStream = out;
            // Gzip with the highest compression level
            final GZIPOutputStream out2 = new GZIPOutputStream(out) {
                {
                    super.def.setLevel(9);
                }
            };
            gzipOutputStream = out2;
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            out2.write(s.getBytes());
            // The gzip stream must be closed before toByteArray, or the trailer is missing and the
            // body is truncated.
            out2.close();
            final OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(out.toByteArray());
            outputStream.close();
            final int responseCode = httpURLConnection.getResponseCode();
            netSenderResponse2.setResponseCode(responseCode);
            // Any status below 400, including redirects, counts as sent, and the body is read as
            // the server response.
            if (responseCode < 400) {
                final StringBuilder sb = new StringBuilder();
                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                while (true) {
                    final String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
                bufferedReader.close();
                netSenderResponse2.setServerResponse(sb.toString());
                netSenderResponse2.setSendSuccessfully(true);
            }
            else {
                netSenderResponse2.setException(new Exception(httpURLConnection.getResponseMessage()));
                if (Mint.callback != null) {
                    Mint.callback.onResponse(netSenderResponse2);
                }
                return netSenderResponse2;
            }
        }
        catch (Exception ex) {
            ConsoleLog.logError("NetSender: Transmitting Exception " + ex.getMessage());
            if (Mint.debug) {
                ex.printStackTrace();
            }
            // A response code of 0 marks a failure with no HTTP status.
            netSenderResponse2.setResponseCode(0);
            netSenderResponse2.setException(ex);
            if (Mint.callback != null) {
                Mint.callback.onResponse(netSenderResponse2);
            }
            if (b) {
                ConsoleLog.logWarning("NetSender: Couldn't send data, saving...");
                FileSaver.saveData(s);
            }
            return netSenderResponse2;
        }
        finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                }
                catch (IOException ex4) {}
            }
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close();
                }
                catch (IOException ex5) {}
            }
        }
        if (Mint.callback != null) {
            Mint.callback.onResponse(netSenderResponse2);
        }
        return netSenderResponse2;
    }
}
