// Stand-in for OkGo 3.x's model.Response, written from the app's callers.
package com.lzy.okgo.model;

/** Converted body plus the HTTP status, or the error that prevented an answer. */
public class Response<T> {

    private T body;
    private Throwable exception;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.body = body;
        response.rawResponse = rawResponse;
        return response;
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.exception = exception;
        response.rawResponse = rawResponse;
        return response;
    }

    /** HTTP status, or -1 when no answer came. */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public String message() {
        if (rawResponse != null) {
            return rawResponse.message();
        }
        return exception == null ? null : exception.getMessage();
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
