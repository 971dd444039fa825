// Stand-in for qcloud-foundation's com.tencent.qcloud.core.auth.QCloudCredentialProvider: where a
// COS service takes its keys from.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
}
