// Stand-in for OkGo 3's com.lzy.okgo.model.HttpHeaders: request headers, in order.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /** A null value is sent as an empty header. */
    public void put(String key, String value) {
        headersMap.put(key, value == null ? "" : value);
    }
}
