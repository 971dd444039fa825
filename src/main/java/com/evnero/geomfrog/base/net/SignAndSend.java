/*
 * Builds the authentication headers for gateway requests. getAuthen takes the current time as an
 * HTTP date and signs a two-line text of date and source through sign. It returns the date, the
 * Authorization value and the source together in an Authen. Any failure while signing makes
 * getAuthen return null instead of throwing.
 */
package com.evnero.geomfrog.base.net;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * API-gateway key-pair signing of the older requests: HMAC-SHA1 over "date" and "source",
 * sent as the Date, Authorization and Source headers.
 */
public class SignAndSend {
    private static final String SOURCE = "geomfrog";

    public static Authen getAuthen(String secretId, String secretKey) {
        try {
            // Locale.US keeps day and month names in English whatever the device language, as the
            // HTTP date form requires.
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            // The zone must be GMT to match the literal 'GMT' in the pattern.
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            String date = format.format(new Date());
            // The signed text must match what the server rebuilds from the headers: each lowercase
            // name, a colon and a space, joined by a newline, in the order given in headers="date
            // source".
            String signature = sign(secretKey, "date: " + date + "\nsource: " + SOURCE);
            String result = "hmac id=\"" + secretId + "\", algorithm=\"hmac-sha1\", headers=\"date source\", signature=\""
                    + signature + "\"";
            return new Authen(date, result, SOURCE);
        } catch (Exception e) {
            // Callers get null on any failure and must check for it before reading the headers.
            return null;
        }
    }

    public static String sign(String secretKey, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // NO_WRAP keeps the Base64 signature on one line, so it can sit inside a header value.
        return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static class Authen {
        private final String date;
        private final String result;
        private final String source;

        Authen(String date, String result, String source) {
            this.date = date;
            this.result = result;
            this.source = source;
        }

        public String getDate() {
            return date;
        }

        public String getResult() {
            return result;
        }

        public String getSource() {
            return source;
        }
    }
}
