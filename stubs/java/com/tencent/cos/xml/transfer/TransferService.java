// Stand-in for the COS XML SDK's com.tencent.cos.xml.transfer.TransferService: like
// TransferManager, without a Context.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.model.object.GetObjectRequest;

public class TransferService {

    private final CosXmlSimpleService service;

    public TransferService(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
    }

    public COSDownloadTask download(GetObjectRequest request) {
        COSDownloadTask task = new COSDownloadTask(service, request);
        task.start();
        return task;
    }
}
