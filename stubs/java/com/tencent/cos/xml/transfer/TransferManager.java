// Stand-in for the COS XML SDK's com.tencent.cos.xml.transfer.TransferManager: starts uploads and
// downloads as tasks on the service.
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;

public class TransferManager {

    private final CosXmlSimpleService service;

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
    }

    /** uploadId (resuming a multipart upload) is not used: the file goes in one PUT. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, new PutObjectRequest(bucket, cosPath, srcPath));
        task.start();
        return task;
    }

    public COSDownloadTask download(Context context, GetObjectRequest request) {
        COSDownloadTask task = new COSDownloadTask(service, request);
        task.start();
        return task;
    }
}
