// Stand-in for the COS XML SDK's com.tencent.cos.xml.CosXmlService: adds the asynchronous object
// calls to CosXmlSimpleService; listeners run on a transfer thread.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.GetObjectResult;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

public class CosXmlService extends CosXmlSimpleService {

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        super(context, config, credentialProvider);
    }

    public void getObjectAsync(GetObjectRequest request, CosXmlResultListener listener) {
        runAsync(() -> {
            GetObjectResult result;
            try {
                result = getObject(request, request.getProgressListener());
            } catch (CosXmlClientException e) {
                if (!request.isCanceled()) listener.onFail(request, e, null);
                return;
            } catch (CosXmlServiceException e) {
                listener.onFail(request, null, e);
                return;
            }
            listener.onSuccess(request, result);
        });
    }
}
