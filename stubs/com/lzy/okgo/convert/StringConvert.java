// Stand-in for OkGo 3.x's convert.StringConvert, written from the app's callers.
package com.lzy.okgo.convert;

import okhttp3.ResponseBody;

/** The response body as text (for any status code); null when there is no body. */
public class StringConvert implements Converter<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return body.string();
        } finally {
            response.close();
        }
    }
}
