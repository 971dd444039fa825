// Stand-in for OkGo 3's com.lzy.okgo.convert.StringConvert: the body as text.
package com.lzy.okgo.convert;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class StringConvert implements Converter<String> {

    @Override
    public String convertResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        // OkGo's own StringConvert returns null when there is no body; this one throws, and also
        // throws on an error status.
        if (!response.isSuccessful() || body == null) {
            throw new IOException("HTTP " + response.code() + " " + response.message() + " for " + response.request().url());
        }
        return body.string();
    }
}
