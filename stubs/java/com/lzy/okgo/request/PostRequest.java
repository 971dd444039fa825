// Stand-in for OkGo 3's com.lzy.okgo.request.PostRequest: a form POST with headers, run on
// RxHttpPlugins' OkHttpClient with OkGo's cookie jar, its response turned into T by the converter.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public class PostRequest<T> {

    private final String url;
    private final HttpHeaders headers = new HttpHeaders();
    private final HttpParams params = new HttpParams();
    private Converter<T> converter;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> headers(HttpHeaders h) {
        headers.headersMap.putAll(h.headersMap);
        return this;
    }

    public PostRequest<T> params(HttpParams p) {
        params.urlParamsMap.putAll(p.urlParamsMap);
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, long value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, double value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, boolean value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> converter(Converter<T> converter) {
        this.converter = converter;
        return this;
    }

    public <R> R adapt(CallAdapter<T, R> adapter) {
        return adapter.adapt(this);
    }

    /** A new call for this request, with the cookies OkGo holds for its url. */
    public Call newCall() {
        HttpUrl httpUrl = HttpUrl.get(url);
        Request.Builder builder = new Request.Builder().url(httpUrl);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
        // OkGo sends cookies through the cookie jar set on its own OkHttpClient; here they are
        // joined into a Cookie header by hand.
        List<Cookie> cookies = OkGo.getInstance().getCookieJar().loadForRequest(httpUrl);
        if (!cookies.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Cookie c : cookies) {
                if (sb.length() > 0) sb.append("; ");
                sb.append(c.name()).append('=').append(c.value());
            }
            builder.header("Cookie", sb.toString());
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) form.add(e.getKey(), e.getValue());
        return RxHttpPlugins.getOkHttpClient().newCall(builder.post(form.build()).build());
    }

    /** Runs call (blocking), keeps the cookies it sets and converts the response. */
    public T execute(Call call) throws Throwable {
        // OkGo's execute() takes no call and returns the raw okhttp Response unconverted; this one
        // needs the call from newCall and returns the converted T.
        try (Response response = call.execute()) {
            CookieJarImpl jar = OkGo.getInstance().getCookieJar();
            jar.saveFromResponse(response.request().url(), Cookie.parseAll(response.request().url(), response.headers()));
            return converter.convertResponse(response);
        }
    }
}
