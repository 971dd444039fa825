// Stand-in for the COS XML SDK's com.tencent.cos.xml.model.object.PutObjectResult: picUploadResult
// holds the outputs of the image processing a Pic-Operations header asked for (null without one).
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlResult;

import java.util.List;

public class PutObjectResult extends CosXmlResult {

    public PicUploadResult picUploadResult;

    public static class PicUploadResult {
        public List<PicObject> processResults;
    }

    /** One processed output: its key and where it is stored (host/key, maybe without scheme). */
    public static class PicObject {
        public String key;
        public String location;
    }
}
