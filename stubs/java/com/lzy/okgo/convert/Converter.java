// Stand-in for OkGo 3's com.lzy.okgo.convert.Converter: turns a response into the request's T.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    T convertResponse(Response response) throws Throwable;
}
