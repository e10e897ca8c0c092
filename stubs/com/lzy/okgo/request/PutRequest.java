// Stand-in for OkGo 3.x's request.PutRequest, written from the app's callers.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/** PUT request with a body. */
public class PutRequest<T> extends BodyRequest<T, PutRequest<T>> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return generateRequest("PUT");
    }
}
