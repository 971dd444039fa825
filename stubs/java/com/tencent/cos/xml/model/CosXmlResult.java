// Stand-in for the COS XML SDK's com.tencent.cos.xml.model.CosXmlResult: the object's URL and the
// HTTP status of a finished request.
package com.tencent.cos.xml.model;

public class CosXmlResult {

    public int httpCode;
    public String accessUrl;
}
