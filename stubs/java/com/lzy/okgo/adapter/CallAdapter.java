// Stand-in for OkGo 3's com.lzy.okgo.adapter.CallAdapter: turns a ready request into the R the
// caller wants (an Observable for OkRx2).
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.PostRequest;

public interface CallAdapter<T, R> {
    R adapt(PostRequest<T> request);
}
