/*
 * Gson target for the SDK server's reply envelope: Meta carries the error code and message, and
 * data is parsed into the caller's type T.
 */
package com.lanbero.gamesdk.common.beans;

/** The SDK server's reply: {"meta": {"errCode", "message"}, "data": {...}}. */
public class HttpData<T> {
    private Meta meta;
    private T data;

    public Meta getMeta() {
        return meta;
    }

    public T getData() {
        return data;
    }

    public static class Meta {
        /**
         * The code the server puts in its reply envelope.
         */
        private int errCode;
        private String message;

        public int getErrCode() {
            return errCode;
        }

        public String getMessage() {
            return message;
        }
    }
}
