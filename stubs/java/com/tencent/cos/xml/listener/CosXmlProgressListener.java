// Stand-in for the COS XML SDK's com.tencent.cos.xml.listener.CosXmlProgressListener: bytes done
// of bytes in all.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
