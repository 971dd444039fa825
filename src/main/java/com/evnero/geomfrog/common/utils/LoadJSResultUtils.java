/*
 * Reads the asset webview2.js through the given Context into one String, copying it 1024 bytes at
 * a time into an in-memory buffer; if any IOException occurs, it prints the stack trace and
 * returns an empty string.
 */
package com.evnero.geomfrog.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LoadJSResultUtils {

    public static String getJsContent(Context context) {
        String result = "";
        InputStream inputStream;
        try {
            //注意我们的js文件放在asset目录下
            inputStream = context.getAssets().open("webview2.js");
            byte[] buff = new byte[1024];
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int len;
            while ((len = inputStream.read(buff)) > 0) {
                byteArrayOutputStream.write(buff,0,len);
            }
            // The bytes are decoded with the platform default charset.
            result = byteArrayOutputStream.toString();
            inputStream.close();
            byteArrayOutputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
