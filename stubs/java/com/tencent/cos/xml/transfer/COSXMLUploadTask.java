// Stand-in for the COS XML SDK's com.tencent.cos.xml.transfer.COSXMLUploadTask: PUT of a local file;
// the result is a PutObjectResult.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

public class COSXMLUploadTask extends COSXMLTask {

    COSXMLUploadTask(CosXmlSimpleService service, PutObjectRequest request) {
        super(service, request);
    }

    @Override
    protected CosXmlResult execute(CosXmlProgressListener progress) throws CosXmlClientException, CosXmlServiceException {
        return service.putObject((PutObjectRequest) request, progress);
    }
}
