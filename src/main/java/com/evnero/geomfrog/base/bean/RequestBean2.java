/*
 * The same envelope as RequestBean, but with a fixed DataBean payload, so Gson can parse it with
 * the plain class and no type token.
 */
package com.evnero.geomfrog.base.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The server's envelope {"ErrorCode", "ErrorInfo": {"message"}, "ActionStatus", "data"} of the older
 * requests that answer with a plain result: a status, a friendship, a point count.
 */
public class RequestBean2 {
    @SerializedName("ErrorCode")
    private int errorCode;
    @SerializedName("ErrorInfo")
    private ErrorInfo errorInfo;
    @SerializedName("ActionStatus")
    private String actionStatus;
    /**
     * Gson parses "data" straight into DataBean; a missing key leaves it null.
     */
    @SerializedName("data")
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }

    /**
     * One payload shape serves several small replies. Each reply fills only the fields it carries,
     * and the rest keep their defaults: null for status, memoId and cardId, false for isFriend and
     * 0 for point.
     */
    public static class DataBean {
        private String status;
        /**
         * Gson matches the JSON key isFriend to this field by its name, and the getter keeps the
         * same name.
         */
        private boolean isFriend;
        private int point;
        /**
         * memoId is read as a String, so a numeric id must be parsed by the reader.
         */
        private String memoId;
        /**
         * cardId is an Integer, so a reply without it gives null rather than 0, and unboxing it
         * into an int then throws a NullPointerException.
         */
        private Integer cardId;

        public String getStatus() {
            return status;
        }

        public boolean isFriend() {
            return isFriend;
        }

        public int getPoint() {
            return point;
        }

        public String getMemoId() {
            return memoId;
        }

        public Integer getCardId() {
            return cardId;
        }
    }

    /**
     * A separate ErrorInfo class from RequestBean's, with the same single message field.
     */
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
