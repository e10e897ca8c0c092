// Stand-in for OkGo 3.x's request.base.Request, written from the app's callers; the call is made by okhttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;

/** Common part of a request builder: url, headers, the converter and how it is run. */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final Headers.Builder headers = new Headers.Builder();
    private Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    /** The okhttp request this builder describes. */
    protected abstract okhttp3.Request generateRequest();

    /** A new, not yet started okhttp call for this request. */
    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /**
     * Runs the request in the background; the callback converts the body and hears the outcome on
     * the main thread. A status outside 200..299 is reported as an error.
     */
    public void execute(Callback<?> callback) {
        run((Callback<Object>) callback);
    }

    private <X> void run(final Callback<X> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart((Request<X, ? extends Request>) this);
        getRawCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(Response.<X>error(e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                // Any status outside 200..299 goes to onError here without running the converter.
                // OkGo sends only 404 and 5xx answers to onError and converts the rest, such as
                // the body of a 401.
                if (!raw.isSuccessful()) {
                    raw.close();
                    finish(Response.<X>error(new IOException("HTTP " + raw.code() + " " + raw.message()), raw));
                    return;
                }
                try {
                    X body = callback.convertResponse(raw);
                    final Response<X> response = Response.success(body, raw);
                    main.post(() -> {
                        callback.onSuccess(response);
                        callback.onFinish();
                    });
                } catch (Throwable t) {
                    finish(Response.<X>error(t, raw));
                }
            }

            private void finish(final Response<X> response) {
                main.post(() -> {
                    callback.onError(response);
                    callback.onFinish();
                });
            }
        });
    }
}
