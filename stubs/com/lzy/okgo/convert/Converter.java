// Stand-in for OkGo 3.x's convert.Converter, written from the app's callers.
package com.lzy.okgo.convert;

/** Turns a raw okhttp response into the body the caller wants. Runs off the main thread. */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
