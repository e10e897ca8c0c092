// Stand-in for OkGo 3.x's request.DeleteRequest, written from the app's callers.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/** DELETE request with a body. */
public class DeleteRequest<T> extends BodyRequest<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return generateRequest("DELETE");
    }
}
