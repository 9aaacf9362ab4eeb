/*
 * Posts gzip-compressed text payloads over HTTP and reports each outcome in a NetSenderResponse
 * and, when set, through Mint.callback. sendAsync queues a send on a shared executor. send is
 * synchronized, so only one post runs at a time. Without a given URL the target comes from
 * UrlBuilder: the collector URL, or the base URL with counts of serialized entries appended. On a
 * transport exception the payload can be passed to FileSaver.
 */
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
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;

class NetSender
{
    private static final ExecutorFactory executor;
    
    static {
        executor = new ExecutorFactory();
    }
    
    private NetSender() {
    }
    
    // Counts the serialized entries of the form {^digits^letters^digits}
    private static int countEntries(final String data) {
        int n = 0;
        // Each non-overlapping match counts once; for example, "{^1^abc^2}{^3^de^4}" gives 2.
        final Matcher matcher = Pattern.compile("\\{\\^[0-9]+?\\^[a-z]+?\\^[0-9]+?\\}").matcher(data);
        while (matcher.find()) {
            ++n;
        }
        return n;
    }
    
    private static int countSeparators(final String input) {
        int n = 0;
        // Counts the name for event type 0 wrapped in carets anywhere in the input; send subtracts
        // this count from the entry total.
        final Matcher matcher = Pattern.compile("\\^" + Markers.nameOf((byte)0) + "\\^").matcher(input);
        while (matcher.find()) {
            ++n;
        }
        return n;
    }
    
    /**
     * Always passes a null URL, so the target is derived from the data or from collector mode.
     */
    public static void sendAsync(final String data, final boolean saveOnFail) {
        NetSender.executor.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                NetSender.send(null, data, saveOnFail);
            }
        });
    }
    
    public static synchronized NetSenderResponse send(String url, final String data, final boolean saveOnFail) {
        // When opted out, the response carries no data and the callback is not called.
        if (Agent.optedOut) {
            final NetSenderResponse netSenderResponse = new NetSenderResponse(url, null);
            netSenderResponse.setSendSuccessfully(false);
            netSenderResponse.setException(new Exception("User has opt out from logging data!"));
            return netSenderResponse;
        }
        final NetSenderResponse response = new NetSenderResponse(url, data);
        // Null data is reported through the callback and logged, and nothing is sent.
        if (data == null) {
            response.setException(new IllegalArgumentException("null data!"));
            if (Mint.callback != null) {
                Mint.callback.onResponse(response);
            }
            ConsoleLog.logInfo(response.toString());
            return response;
        }
        // Collector mode replaces any URL passed in; otherwise a caller-supplied URL is used as
        // given.
        if (Agent.collectorEnabled) {
            url = UrlBuilder.getUrl();
            response.setUrl(url);
        }
        else if (url == null) {
            // Example: data with 5 entries, 2 of them carrying the type-0 marker, gives
            // getIndexedUrl(2, 3), which is the base URL followed by "2/3".
            int typeZeroCount = 0;
            final int entries = countEntries(data);
            if (entries > 0) {
                typeZeroCount = countSeparators(data);
            }
            final int otherCount = entries - typeZeroCount;
            url = UrlBuilder.getIndexedUrl(typeZeroCount, otherCount);
            response.setUrl(url);
        }
        ConsoleLog.logInfo("NetSender: Sending data to url: " + url);
        GZIPOutputStream gzipOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            final HttpURLConnection httpURLConnection = (HttpURLConnection)new URL(url).openConnection();
            // Both timeouts are 10 seconds, so a stalled server surfaces as an exception and takes
            // the catch path.
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            // Collector mode marks the body as gzip-encoded and sends the configured token; the
            // other mode types the body as a gzip file.
            if (Agent.collectorEnabled) {
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                httpURLConnection.setRequestProperty("Authorization", "Splunk " + Agent.collectorToken);
            }
            else {
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                httpURLConnection.setRequestProperty("Content-Type", "application/x-gzip");
            }
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Gzip with the highest compression level
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream) {
                {
                    super.def.setLevel(Deflater.BEST_COMPRESSION);
                }
            };
            // getBytes uses the platform default charset.
            gzipOutputStream.write(data.getBytes());
            // Closing writes the gzip trailer, so the buffer must be complete before toByteArray
            // is read.
            gzipOutputStream.close();
            final OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(byteArrayOutputStream.toByteArray());
            outputStream.close();
            final int responseCode = httpURLConnection.getResponseCode();
            response.setResponseCode(responseCode);
            // Codes below 400, including redirects, count as success, and the response body is
            // read line by line without line breaks.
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
                response.setServerResponse(sb.toString());
                response.setSendSuccessfully(true);
            }
            else {
                // An HTTP error code returns early without saving the payload, even when
                // saveOnFail is set; the finally block still runs.
                response.setException(new Exception(httpURLConnection.getResponseMessage()));
                if (Mint.callback != null) {
                    Mint.callback.onResponse(response);
                }
                return response;
            }
        }
        catch (Exception ex) {
            ConsoleLog.logError("NetSender: Transmitting Exception " + ex.getMessage());
            if (Mint.debug) {
                ex.printStackTrace();
            }
            response.setResponseCode(0);
            response.setException(ex);
            if (Mint.callback != null) {
                Mint.callback.onResponse(response);
            }
            // Only exceptions, such as a connect failure, timeout or I/O error, lead to saving the
            // data.
            if (saveOnFail) {
                ConsoleLog.logWarning("NetSender: Couldn't send data, saving...");
                FileSaver.saveData(data);
            }
            return response;
        }
        finally {
            // The streams may already be closed; closing them again has no effect, and any
            // IOException is ignored.
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                }
                catch (IOException ignored) {}
            }
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close();
                }
                catch (IOException ignored) {}
            }
        }
        // Only the success path reaches here, so every path except opt-out calls the callback
        // exactly once.
        if (Mint.callback != null) {
            Mint.callback.onResponse(response);
        }
        return response;
    }
}
