// Stand-in for OkGo 3.x's callback.Callback, written from the app's callers.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Result callback of Request.execute. convertResponse runs on a worker thread; all the others on
 * the main thread, in this order: onStart, downloadProgress..., onSuccess or onError, onFinish.
 */
public interface Callback<T> extends Converter<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);
}
