// Stand-in for the COS XML SDK's com.tencent.cos.xml.transfer.COSDownloadTask: GET of an object
// into a local file.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;

public class COSDownloadTask extends COSXMLTask {

    COSDownloadTask(CosXmlSimpleService service, GetObjectRequest request) {
        super(service, request);
    }

    @Override
    protected CosXmlResult execute(CosXmlProgressListener progress) throws CosXmlClientException, CosXmlServiceException {
        return service.getObject((GetObjectRequest) request, progress);
    }
}
