// Stand-in for com.zhangke.websocket.response.ErrorResponse: a text that could not be sent.
package com.zhangke.websocket.response;

public class ErrorResponse {

    private final String requestData;
    private final String reason;

    public ErrorResponse(String requestData, String reason) {
        this.requestData = requestData;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "ErrorResponse{" + reason + ": " + requestData + "}";
    }
}
