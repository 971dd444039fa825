/*
 * Holds each header value in its own mutable field, reached through a getter and setter pair, with
 * no checking or formatting of its own. AppAuthJavaUtils fills one bean per signed request.
 */
package com.evnero.geomfrog.common.network.sign;

/**
 * The API-gateway application-auth headers of one request: Host, Accept, x-date, Content-Type,
 * Content-MD5 and Authorization. A field the request has no value for stays null.
 */
public class HttpSignBean {

    private String host;
    private String accept;
    /**
     * The x-date value, in the form EEE, dd MMM yyyy HH:mm:ss 'GMT' as AppAuthJavaUtils writes it.
     */
    private String date;
    /**
     * AppAuthJavaUtils sets this empty for GET and to the form type for POST.
     */
    private String contentType;
    /**
     * AppAuthJavaUtils sets this to an empty string.
     */
    private String contentMd5;
    /**
     * The whole hmac header value: the key id, the algorithm, the signed header list and the
     * Base64 signature.
     */
    private String authorization;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getAccept() {
        return accept;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentMd5() {
        return contentMd5;
    }

    public void setContentMd5(String contentMd5) {
        this.contentMd5 = contentMd5;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }
}
