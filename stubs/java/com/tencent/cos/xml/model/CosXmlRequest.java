// Stand-in for the COS XML SDK's com.tencent.cos.xml.model.CosXmlRequest: one object request,
// which the service turns into an HTTP call and can cancel.
package com.tencent.cos.xml.model;

import com.tencent.cos.xml.listener.CosXmlProgressListener;

import okhttp3.Call;

public abstract class CosXmlRequest {

    protected final String bucket;
    protected final String cosPath;
    private CosXmlProgressListener progressListener;
    private volatile Call call;
    private volatile boolean canceled;

    protected CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }

    public void setProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public CosXmlProgressListener getProgressListener() {
        return progressListener;
    }

    /** Used by the service: the call running this request. */
    public void attach(Call call) {
        this.call = call;
        if (canceled) call.cancel();
    }

    public void cancel() {
        canceled = true;
        Call c = call;
        if (c != null) c.cancel();
    }

    public boolean isCanceled() {
        return canceled;
    }
}
