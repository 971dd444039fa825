/*
 * A generic wrapper. Gson fills the envelope fields by their SerializedName keys, and data takes
 * whatever type T stands for.
 */
package com.evnero.geomfrog.base.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The server's envelope {"ErrorCode", "ErrorInfo": {"message"}, "ActionStatus", "data"}, read by
 * the older code both as properties and through getters.
 */
public class RequestBean<T> {
    /**
     * errorCode is 0 when the key is missing, because an int field keeps its default.
     */
    @SerializedName("ErrorCode")
    private int errorCode;
    /**
     * errorInfo is null when the key is missing, so reading its message needs a null check.
     */
    @SerializedName("ErrorInfo")
    private ErrorInfo errorInfo;

    @SerializedName("ActionStatus")
    private String actionStatus;
    /**
     * T is erased at runtime, so Gson fills data with the right type only when it is given the
     * full parameterised type. Without it, nested objects come back as maps.
     */
    @SerializedName("data")
    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public static class ErrorInfo {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
