// Stand-in for the COS XML SDK's com.tencent.cos.xml.exception.CosXmlClientException: a transfer
// that failed on the client side (I/O, cancel).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
