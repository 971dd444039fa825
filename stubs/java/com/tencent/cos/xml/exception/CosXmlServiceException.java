// Stand-in for the COS XML SDK's com.tencent.cos.xml.exception.CosXmlServiceException: the server
// answered with an error status; errorCode is the <Code> of its XML error body, when it has one.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    private final int statusCode;
    private final String errorCode;

    public CosXmlServiceException(int statusCode, String errorCode, String message) {
        super(message);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
