// Stand-in for qcloud-foundation's com.tencent.qcloud.core.auth.ShortTimeCredentialProvider:
// permanent keys used for signatures valid `duration` seconds. The COS stand-in sends no
// signature (its server accepts any), so the keys are only kept.
package com.tencent.qcloud.core.auth;

public class ShortTimeCredentialProvider implements QCloudCredentialProvider {

    private final String secretId;
    private final String secretKey;
    private final long duration;

    public ShortTimeCredentialProvider(String secretId, String secretKey, long duration) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.duration = duration;
    }
}
