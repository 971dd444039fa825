// Stand-in for Tencent Cloud Infinite's com.tencent.qcloud.infinite.CIImageLoadRequest: the model
// type of its Glide loader; the app makes none.
package com.tencent.qcloud.infinite;

public class CIImageLoadRequest {
}
