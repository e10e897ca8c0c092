// Stand-in for OkGo 3.x's request.GetRequest, written from the app's callers.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/** GET request without a body. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder().url(url).headers(headers.build()).get().build();
    }
}
