// Stand-in for okrx2's adapter.ObservableResponse (OkGo 3.x RxJava 2 bridge), written from the app's callers.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;
import okhttp3.Call;

/**
 * Runs the request (blocking, on the subscribing thread) when subscribed. Any HTTP answer gives
 * one onNext(Response) with the converted body and then onComplete; a transport or conversion
 * failure gives onError. Disposing cancels the call.
 */
public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(final Request<T, ? extends Request> request) {
        return Observable.create(emitter -> {
            Call call = request.getRawCall();
            emitter.setCancellable(call::cancel);
            okhttp3.Response raw;
            T body;
            try {
                raw = call.execute();
                Converter<T> converter = request.getConverter();
                if (converter == null) {
                    raw.close();
                    body = null;
                } else {
                    body = converter.convertResponse(raw);
                }
            } catch (Throwable t) {
                emitter.tryOnError(t);
                return;
            }
            emitter.onNext(Response.success(body, raw));
            emitter.onComplete();
        });
    }
}
