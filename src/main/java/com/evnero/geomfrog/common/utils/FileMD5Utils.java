/*
 * Computes an MD5 digest of a file or any input stream and returns it as lowercase hex. The file
 * overload opens the path and passes the stream on; the stream overload reads it to the end and
 * closes it. Any read or digest failure returns an empty string.
 */
package com.evnero.geomfrog.common.utils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileMD5Utils {

    /**
     * 获取文件MD5值
     *
     * @param file 文件路径
     * @return 32位md5
     * @throws FileNotFoundException
     */
    public static String md5HashCode32File(String file)
            throws FileNotFoundException {
        // Throws FileNotFoundException to the caller when the path cannot be opened; later errors
        // are swallowed by md5HashCode32.
        InputStream fis = new FileInputStream(file);
        return md5HashCode32(fis);
    }

    /**
     * 获取对象md5值
     *
     * @param fis 输入流
     * @return md5
     */
    public static String md5HashCode32(InputStream fis) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            // 缓冲区大小（这个可以抽出一个参数）
            byte[] buffer = new byte[1024];
            int len = -1;

            // Reads in 1024-byte chunks until read returns -1, feeding only the len bytes actually
            // read.
            while ((len = fis.read(buffer, 0, 1024)) != -1) {
                md.update(buffer, 0, len);
            }
            fis.close();

            byte[] b = md.digest();

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                // Masking gives 0 to 255; values below 16 get a leading zero so each byte is two
                // hex digits and the 16 bytes form 32 characters.
                int v = b[i] & 0xff;
                if (v < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, so the stream is closed even when reading throws.
            try {
                fis.close();
            } catch (IOException ignored) {
            }
        }
        return "";
    }
}
