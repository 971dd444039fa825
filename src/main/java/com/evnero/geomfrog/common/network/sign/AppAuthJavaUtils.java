package com.evnero.geomfrog.common.network.sign;

import android.util.Base64;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs requests for the API gateway's application auth (HMAC-SHA256). The string signed is
 * "x-date: &lt;date&gt;", the method, Accept, Content-Type, Content-MD5 and the path with its
 * parameters sorted by name, one per line. A form body has no Content-MD5: its fields are signed
 * as parameters, as the values the request sends (null as empty).
 */
public class AppAuthJavaUtils {

    /** The gateway app's key pair; it is not in the sources, so both are empty. */
    private static final String APP_KEY = "";
    private static final String APP_SECRET = "";

    private static final String ACCEPT = "application/json";
    private static final String FORM = "application/x-www-form-urlencoded";

    public static HttpSignBean getHttpSignBeanPost(String url, Map<String, ?> params) {
        return sign("POST", url, FORM, params);
    }

    public static HttpSignBean getHttpSignBeanGet(String url) {
        return sign("GET", url, "", null);
    }

    private static HttpSignBean sign(String method, String url, String contentType, Map<String, ?> params) {
        URI uri = URI.create(url);
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());

        // PathAndParameters: the query's and the form's parameters, sorted by name
        TreeMap<String, String> sorted = new TreeMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) sorted.put(pair, "");
                else sorted.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                sorted.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        StringBuilder pathAndParameters = new StringBuilder(uri.getRawPath() == null ? "/" : uri.getRawPath());
        String separator = "?";
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            pathAndParameters.append(separator).append(e.getKey());
            if (!e.getValue().isEmpty()) pathAndParameters.append('=').append(e.getValue());
            separator = "&";
        }

        String contentMd5 = "";
        String signing = "x-date: " + date + "\n" + method + "\n" + ACCEPT + "\n" + contentType + "\n"
                + contentMd5 + "\n" + pathAndParameters;

        HttpSignBean bean = new HttpSignBean();
        bean.setHost(uri.getHost());
        bean.setAccept(ACCEPT);
        bean.setDate(date);
        bean.setContentType(contentType);
        bean.setContentMd5(contentMd5);
        bean.setAuthorization("hmac id=\"" + APP_KEY + "\", algorithm=\"hmac-sha256\", headers=\"x-date\", signature=\""
                + hmacSha256(APP_SECRET, signing) + "\"");
        return bean;
    }

    private static String hmacSha256(String secret, String data) {
        try {
            // HMAC pads its key with zero bytes, so an empty secret signs like one zero byte
            // (SecretKeySpec refuses an empty key)
            byte[] key = secret.isEmpty() ? new byte[1] : secret.getBytes(StandardCharsets.UTF_8);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA256 is not available", e);
        }
    }
}
