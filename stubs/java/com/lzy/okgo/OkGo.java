// Stand-in for OkGo 3 (com.lzy.okgo.OkGo; library not served here): builds requests that run on
// RxHttpPlugins' OkHttpClient, with OkGo's own cookie jar applied to each of them.
package com.lzy.okgo;

import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.request.PostRequest;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final CookieJarImpl cookieJar = new CookieJarImpl(new CookieStore());

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public CookieJarImpl getCookieJar() {
        return cookieJar;
    }
}
