// Stand-in for the COS XML SDK's com.tencent.cos.xml.transfer.COSXMLTask: one upload or download
// running on a transfer thread. Listeners run on that thread; a result listener set after the
// task ended gets the outcome at once. A cancelled task reports no result.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public abstract class COSXMLTask {

    protected final CosXmlSimpleService service;
    protected final CosXmlRequest request;

    private CosXmlResultListener resultListener;
    private volatile CosXmlProgressListener progressListener;
    private volatile TransferStateListener stateListener;
    private volatile TransferState state = TransferState.WAITING;
    private boolean ended;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    protected COSXMLTask(CosXmlSimpleService service, CosXmlRequest request) {
        this.service = service;
        this.request = request;
    }

    /** Runs the HTTP request, reporting (bytes done, bytes in all). */
    protected abstract CosXmlResult execute(CosXmlProgressListener progress)
            throws CosXmlClientException, CosXmlServiceException;

    void start() {
        CosXmlSimpleService.runAsync(() -> {
            if (state == TransferState.CANCELED) return;
            setState(TransferState.IN_PROGRESS);
            CosXmlResult r = null;
            CosXmlClientException ce = null;
            CosXmlServiceException se = null;
            try {
                r = execute((done, total) -> {
                    CosXmlProgressListener l = progressListener;
                    if (l != null && state == TransferState.IN_PROGRESS) l.onProgress(done, total);
                });
            } catch (CosXmlClientException e) {
                ce = e;
            } catch (CosXmlServiceException e) {
                se = e;
            }
            if (state == TransferState.CANCELED) return;
            CosXmlResultListener l;
            synchronized (this) {
                ended = true;
                result = r;
                clientException = ce;
                serviceException = se;
                l = resultListener;
            }
            setState(r != null ? TransferState.COMPLETED : TransferState.FAILED);
            if (l != null) report(l);
        });
    }

    private void report(CosXmlResultListener l) {
        if (result != null) l.onSuccess(request, result);
        else l.onFail(request, clientException, serviceException);
    }

    private void setState(TransferState s) {
        state = s;
        TransferStateListener l = stateListener;
        if (l != null) l.onStateChanged(s);
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean now;
        synchronized (this) {
            resultListener = listener;
            now = ended && state != TransferState.CANCELED;
        }
        if (now && listener != null) report(listener);
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public TransferState getTaskState() {
        return state;
    }

    /** Stops the transfer; no result is reported afterwards. */
    public void cancel() {
        if (state == TransferState.COMPLETED || state == TransferState.FAILED) return;
        setState(TransferState.CANCELED);
        request.cancel();
    }
}
