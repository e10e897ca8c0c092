// Stand-in for OkGo 3.x's request.PostRequest, written from the app's callers.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/** POST request with a body. */
public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return generateRequest("POST");
    }
}
