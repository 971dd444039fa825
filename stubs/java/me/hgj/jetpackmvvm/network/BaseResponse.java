// Stand-in for JetpackMvvm's me.hgj.jetpackmvvm.network.BaseResponse: the response envelope the
// app's ApiResponse classes implement (Java, so Kotlin callers may read isSucces, responseData...).
package me.hgj.jetpackmvvm.network;

public abstract class BaseResponse<T> {

    public abstract boolean isSucces();

    public abstract T getResponseData();

    public abstract int getResponseCode();

    public abstract String getResponseMsg();
}
