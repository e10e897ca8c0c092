// Stand-in for OkGo 3.x's request.base.BodyRequest, written from the app's callers.
package com.lzy.okgo.request.base;

import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A request with a body: a JSON text (upJson), or the params as a multipart form (when files are
 * added or isMultipart(true)), or else as a url-encoded form.
 */
@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    protected final HttpParams params = new HttpParams();
    private String json;
    private boolean multipart;

    protected BodyRequest(String url) {
        super(url);
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    public R isMultipart(boolean isMultipart) {
        this.multipart = isMultipart;
        return (R) this;
    }

    protected RequestBody generateRequestBody() {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (multipart || !params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                builder.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : params.fileParamsMap.entrySet()) {
                File file = e.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                builder.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
            // With isMultipart(true) but no params, this stub sends an empty url-encoded form
            // instead of a multipart body, because okhttp's MultipartBody.Builder refuses to build
            // a body without at least one part.
            if (params.urlParamsMap.isEmpty() && params.fileParamsMap.isEmpty()) {
                return new FormBody.Builder().build();
            }
            return builder.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return form.build();
    }

    /** The okhttp request for the given method, with this builder's body and headers. */
    protected okhttp3.Request generateRequest(String method) {
        return new okhttp3.Request.Builder()
                .url(url)
                .headers(headers.build())
                .method(method, generateRequestBody())
                .build();
    }
}
