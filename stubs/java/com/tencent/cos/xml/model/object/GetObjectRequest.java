// Stand-in for the COS XML SDK's com.tencent.cos.xml.model.object.GetObjectRequest: downloads the
// object `cosPath` of `bucket` into the folder savePath, under the key's last path segment.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

import java.io.File;

public class GetObjectRequest extends CosXmlRequest {

    private final String savePath;
    private long trafficLimit;

    public GetObjectRequest(String bucket, String cosPath, String savePath) {
        super(bucket, cosPath);
        this.savePath = savePath;
    }

    /** Bits per second, sent as the x-cos-traffic-limit header; 0 sends none. */
    public void setTrafficLimit(long trafficLimit) {
        this.trafficLimit = trafficLimit;
    }

    public long getTrafficLimit() {
        return trafficLimit;
    }

    public File getDownloadFile() {
        return new File(savePath, cosPath.substring(cosPath.lastIndexOf('/') + 1));
    }
}
