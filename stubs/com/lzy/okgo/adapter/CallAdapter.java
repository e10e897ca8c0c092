// Stand-in for OkGo 3.x's adapter.CallAdapter, written from the app's callers.
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

/** Turns a prepared request into another form, such as an Observable. */
public interface CallAdapter<T, E> {
    E adapt(Request<T, ? extends Request> request);
}
