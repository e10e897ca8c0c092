/*
 * Sends the app's HTTP requests through OkGo as RxJava Observables and reports each reply to a
 * NetWorkCallBack. Each public request method first stores the given view in the shared field and
 * checks connectivity; when offline it calls noNet and onFail and sends nothing. Otherwise it
 * builds a GET, POST, PUT or DELETE request, in most methods with the stored login token as a
 * "token" header. The request runs on the io scheduler and the reply is handled on the main
 * thread, with the view showing and hiding loading. Non-200 replies, and in most methods
 * unsuccessful body codes, go to handleCode, which either clears the session and opens the login
 * screen or calls onFail.
 */
package com.rallenex.hc.healthycommunity_app.http;

import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.rallenex.hc.healthycommunity_app.App;
import com.rallenex.hc.healthycommunity_app.beans.BaseBean;
import com.rallenex.hc.healthycommunity_app.ui.activities.LoginActivity;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.MyToast;
import com.rallenex.hc.healthycommunity_app.utils.NetworkUtils;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.rallenex.hc.healthycommunity_app.utils.jpush.JPushAliasSetUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OkGoHelp {
    /**
     * Every request method overwrites this field. The observers' result callbacks use the baseView
     * argument of their own call instead, so a later call on this shared instance does not change
     * the view that an earlier request acts on.
     */
    private IBaseStatusView iBaseStatusView;
    /**
     * Created lazily by getInstance and then reused, so every caller of the class shares the
     * iBaseStatusView field.
     */
    private static OkGoHelp sInstance = null;

    /**
     * Returns the single shared instance and creates it on first use. The second null check inside
     * the lock stops two threads that both saw null from each building one.
     */
    public static OkGoHelp getInstance() {
        if (sInstance == null) {
            synchronized (OkGoHelp.class) {
                if (sInstance == null) {
                    sInstance = new OkGoHelp();
                }
            }
        }
        return sInstance;
    }

    /**
     * rx + okgo
     * 默认加载loading文本
     *
     * @param map
     * @param suffixUrl
     * @param flag      loading是否显示
     * @param callBack
     */
    public void requestData(IBaseStatusView baseView, Map map, final String suffixUrl,
                            final boolean flag, final NetWorkCallBack callBack) {

        // Uses the default loading text. flag decides whether that text is shown, and flag2 is
        // always passed as true.
        requestData(baseView, map, suffixUrl, flag, "加载中,请稍后...", true, callBack);

    }

    /**
     * Same as the full requestData, but loading is always shown, with the caller's text.
     */
    public void requestData(IBaseStatusView baseView, Map map, final String suffixUrl,
                            String text, final NetWorkCallBack callBack) {

        requestData(baseView, map, suffixUrl, true, text, true, callBack);
    }

    /**
     * Shortest form: loading is shown with the default text.
     */
    public void requestData(IBaseStatusView baseView, Map map, final String suffixUrl, final NetWorkCallBack callBack) {

        requestData(baseView, map, suffixUrl, true, "加载中,请稍后...", true, callBack);

    }


    /**
     * rx + okgo
     *
     * @param map
     * @param suffixUrl
     * @param flag
     * @param callBack
     */
    public void requestData(IBaseStatusView baseView, Map map, final String suffixUrl,
                            final boolean flag, final String text, final boolean flag2, final NetWorkCallBack callBack) {
        // Set before the connectivity check because the offline branch and the subscription
        // callbacks read the field, not the parameter.
        iBaseStatusView = baseView;
        String json = new Gson().toJson(map);

        // When offline, no request is built: the view gets noNet and the callback gets a fixed
        // message. baseView must not be null on this path, because noNet is called without a null
        // check.
        if (!NetworkUtils.isConnected(App.getInstance())) {
            iBaseStatusView.noNet();
            callBack.onFail("无网络连接,请检查网络");
            return;
        }

        // The map is serialized with Gson as the JSON request body, and no token header is sent on
        // this path. StringConvert makes the reply body arrive as raw text.
        PostRequest<String> postRequest = OkGo.<String>post(suffixUrl)
                .upJson(new Gson().toJson(map))
                .converter(new StringConvert());

        // Nothing goes over the network until the chain below is subscribed.
        final Observable<Response<String>> adapt = postRequest
                .adapt(new ObservableResponse<String>());

        // subscribeOn moves the network call to the io scheduler, and observeOn moves the
        // Observer's callbacks to the main thread so they may touch views. doOnSubscribe and
        // onSubscribe both fire while subscribe is still running inside this method, on the
        // calling thread. That is why the field still holds this call's view when showLoading and
        // addRxDestroy read it.
        adapt.subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            if (iBaseStatusView != null && flag)
                iBaseStatusView.showLoading(text);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Hands the Disposable to the view, which can use it to cancel the request;
                // nothing in this class disposes it.
                if (iBaseStatusView != null)
                    iBaseStatusView.addRxDestroy(d);
            }


            @Override
            public void onNext(Response<String> value) {
                // Only HTTP 200 is parsed as a reply. Any other status, including other 2xx codes,
                // goes to the int handleCode with the status as the code, where 201 and 401 lead
                // to the login screen.
                if (value.code() == 200) {
                    Logger.e(value.body());
                    BaseBean baseBean = new Gson().fromJson(value.body(), BaseBean.class);
                    // In this method a body code of 1000 means success. Both outcomes pass the
                    // whole raw body. A failing body code reaches onFail directly rather than
                    // through handleCode, so here body codes never trigger the login jump.
                    if (baseBean.code == 1000)
                        callBack.onSuccess(value.body());
                    else
                        callBack.onFail(value.body());

                } else {
                    // value.message() is the HTTP reason phrase. It becomes the onFail text unless
                    // the status triggers the login jump.
                    Logger.e(value.message());
                    handleCode(value.code(), callBack, value.message());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Connection failures and exceptions end here. onFail gets the exception message,
                // which can be null, and loading is hidden only if this call showed it.
                Logger.e(e.getMessage());
                callBack.onFail(e.getMessage());
                if (baseView != null && flag)
                    baseView.hideLoading();
            }


            @Override
            public void onComplete() {
                // Hides the loading shown at subscription. The flag check keeps a call that never
                // showed loading from hiding one.
                if (baseView != null && flag)
                    baseView.hideLoading();
            }
        });
    }

    /**
     * rx + okgo
     *
     * @param map
     * @param suffixUrl
     * @param flag
     * @param callBack
     */
    public void requestDataTemporary(IBaseStatusView baseView, Map map, final String suffixUrl,
                                     final boolean flag, final String text, final boolean flag2, final NetWorkCallBack callBack) {
        // Same flow as requestData, except that success is decided by body code 200 and a failing
        // body code goes through handleCode.
        iBaseStatusView = baseView;
        String json = new Gson().toJson(map);

        if (!NetworkUtils.isConnected(App.getInstance())) {
            iBaseStatusView.noNet();
            callBack.onFail("无网络连接,请检查网络");
            return;
        }

        PostRequest<String> postRequest = OkGo.<String>post(suffixUrl)
                .upJson(new Gson().toJson(map))
                .converter(new StringConvert());

        final Observable<Response<String>> adapt = postRequest
                .adapt(new ObservableResponse<String>());

        adapt.subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            if (iBaseStatusView != null && flag)
                iBaseStatusView.showLoading(text);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (iBaseStatusView != null)
                    iBaseStatusView.addRxDestroy(d);
            }


            @Override
            public void onNext(Response<String> value) {
                // Success needs both HTTP 200 and body code 200.
                if (value.code() == 200) {
                    Logger.e(value.body());
                    BaseBean baseBean = GsonUtil.GsonToBean(value.body(), BaseBean.class);
                    // Any body code other than 200 goes to the int handleCode. A body code of 201,
                    // 401, 5104 or 6105 therefore sends the user to the login screen, and the
                    // callback gets no answer for this request.
                    if (baseBean.code == 200)
                        callBack.onSuccess(value.body());
                    else
                        handleCode(baseBean.code, callBack, baseBean.msg);

                } else {
                    Logger.e(value.message());
                    handleCode(value.code(), callBack, value.message());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
                // A failure here never reaches handleCode, so a broken connection does not log the
                // user out.
                callBack.onFail(e.getMessage());
                if (baseView != null && flag)
                    baseView.hideLoading();
            }


            @Override
            public void onComplete() {
                if (baseView != null && flag)
                    baseView.hideLoading();
            }
        });
    }

    /**
     * rx + okgo
     * get方式
     *
     * @param suffixUrl
     * @param flag
     * @param callBack
     */
    public void requestGetData(IBaseStatusView baseView, final String suffixUrl, final boolean flag, final String text, final NetWorkCallBack callBack) {
        // GET with no body and no token header; the URL is used exactly as given.
        iBaseStatusView = baseView;

        if (!NetworkUtils.isConnected(App.getInstance())) {
            iBaseStatusView.noNet();
            callBack.onFail("无网络连接,请检查网络");
            return;
        }

        GetRequest<String> postRequest = OkGo.<String>get(suffixUrl)
                .converter(new StringConvert());

        final Observable<Response<String>> adapt = postRequest
                .adapt(new ObservableResponse<String>());

        // Loading appears only when flag is true, while the noNet call on the offline path ignores
        // flag.
        adapt.subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            if (iBaseStatusView != null && flag)
                iBaseStatusView.showLoading(text);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (iBaseStatusView != null)
                    iBaseStatusView.addRxDestroy(d);
            }


            @Override
            public void onNext(Response<String> value) {
                // No BaseBean parsing here: any HTTP 200 reply passes its full body to onSuccess,
                // whatever code the body carries.
                if (value.code() == 200) {
                    callBack.onSuccess(value.body());
                } else {
                    Logger.e(value.message());
                    handleCode(value.code(), callBack, value.message());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
                callBack.onFail(e.getMessage());
                if (baseView != null && flag)
                    baseView.hideLoading();
            }


            @Override
            public void onComplete() {
                if (baseView != null && flag)
                    baseView.hideLoading();
            }
        });
    }

    /**
     * rx + okgo
     *
     * @param baseView
     * @param map
     * @param suffixUrl
     * @param flag      表示loading是否显示
     * @param callBack
     */
    public void requestGetDataHead(IBaseStatusView baseView, final String suffixUrl, Map map, final boolean flag, final String text, final NetWorkCallBack callBack) {
        // GET with the login token header and the map appended to the URL as a query string.
        iBaseStatusView = baseView;

        String url = null;
        if (!NetworkUtils.isConnected(App.getInstance())) {
            iBaseStatusView.noNet();
            callBack.onFail("无网络连接,请检查网络");
            return;
        }
        // map must not be null; the overload without a map passes an empty HashMap, which leaves
        // the URL unchanged. Each entry is written as key=value followed by '&', using the
        // objects' string forms as they are, and the trailing '&' is then cut off. For example,
        // "u" with {page=1, size=10} becomes "u?page=1&size=10&" and then "u?page=1&size=10". Pair
        // order follows the map's iteration order.
        if (map.size() != 0) {
            StringBuffer sb = new StringBuffer();
            for (Object key : map.keySet()) {
                sb.append(key + "=" + map.get(key) + "&");
            }
            String temp = suffixUrl + "?" + sb.toString();
            url = temp.substring(0, temp.length() - 1);
        } else {
            url = suffixUrl;
        }
        // The token is read from preferences when the request is built, so a token cleared by
        // handleCode applies to the next call. An empty string is sent when none is stored.
        GetRequest<String> postRequest = OkGo.<String>get(url)
                .headers("token", PreferencesUtils.getString(App.getInstance(), PreferencesUtils.LoginToken, ""))
                .converter(new StringConvert());

        final Observable<Response<String>> adapt = postRequest
                .adapt(new ObservableResponse<String>());

        adapt.subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            if (iBaseStatusView != null && flag)
                iBaseStatusView.showLoading(text);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (iBaseStatusView != null)
                    iBaseStatusView.addRxDestroy(d);
            }


            @Override
            public void onNext(Response<String> value) {
                // The body is logged before the status check, so failed replies are logged too.
                String body = value.body();
                Logger.e("body " + body);
                if (value.code() == 200) {
                    // On success onSuccess gets only the body's data field, serialized back to
                    // JSON with GsonUtil, not the whole body.
                    BaseBean baseBean = GsonUtil.GsonToBean(body, BaseBean.class);
                    if (baseBean.code == 200) {
                        callBack.onSuccess(GsonUtil.GsonString(baseBean.data));
                    } else {
                        handleCode(baseBean.code, callBack, baseBean.msg);
                    }
                } else {
                    Logger.e(value.message());
                    handleCode(value.code(), callBack, value.message());
                }

                // Loading is hidden once the reply is handled. If onComplete follows, it calls
                // hideLoading again under the same check, so hideLoading must cope with being
                // called twice.
                if (baseView != null && flag)
                    baseView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
                Logger.e("当前接口请求失败");
                callBack.onFail(e.getMessage());
                if (baseView != null && flag)
                    baseView.hideLoading();
            }


            @Override
            public void onComplete() {
                if (baseView != null && flag)
                    baseView.hideLoading();
            }
        });
    }

    /**
     * get 方式 能够追加参数
     *
     * @param baseView
     * @param suffixUrl
     * @param map
     * @param flag
     * @param text
     * @param callBack
     */
    public void requestGetDataHeadAppendParams(IBaseStatusView baseView, final String suffixUrl, Map map, final boolean flag, final String text, final NetWorkCallBack callBack) {
        // Same as requestGetDataHead except for how the map becomes part of the URL.
        iBaseStatusView = baseView;

        String url = null;
        if (!NetworkUtils.isConnected(App.getInstance())) {
            iBaseStatusView.noNet();
            callBack.onFail("无网络连接,请检查网络");
            return;
        }
        // Only the values are used and the keys are ignored. For example, suffixUrl "u" with {a=1,
        // b=2} gives "u/1/2/", and dropping the last character gives "u/1/2". Segment order
        // follows the map's key iteration order, so pass an ordered map when the order matters.
        if (map.size() != 0) {
            StringBuffer sb = new StringBuffer();
            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                sb.append(map.get(iterator.next()) + "/");
            }
            String temp = suffixUrl + "/" + sb.toString();
            url = temp.substring(0, temp.length() - 1);
        } else {
            // An empty map leaves suffixUrl as given, with no slash added.
            url = suffixUrl;
        }
        GetRequest<String> postRequest = OkGo.<String>get(url)
                .headers("token", PreferencesUtils.getString(App.getInstance(), PreferencesUtils.LoginToken, ""))
                .converter(new StringConvert());

        final Observable<Response<String>> adapt = postRequest
                .adapt(new ObservableResponse<String>());

        adapt.subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            if (iBaseStatusView != null && flag)
                iBaseStatusView.showLoading(text);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (iBaseStatusView != null)
                    iBaseStatusView.addRxDestroy(d);
            }


            @Override
            public void onNext(Response<String> value) {
                String body = value.body();
                // Same two-level check as requestGetDataHead, but the body is not logged first.
                if (value.code() == 200) {
                    BaseBean baseBean = GsonUtil.GsonToBean(body, BaseBean.class);
                    if (baseBean.code == 200) {
                        callBack.onSuccess(GsonUtil.GsonString(baseBean.data));
                    } else {
                        handleCode(baseBean.code, callBack, baseBean.msg);
                    }
                } else {
                    Logger.e(value.message());
                    handleCode(value.code(), callBack, value.message());
                }

                if (baseView != null && flag)
                    baseView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
                callBack.onFail(e.getMessage());

                if (baseView != null && flag)
                    baseView.hideLoading();
            }


            @Override
            public void onComplete() {
                if (baseView != null && flag)
                    baseView.hideLoading();
            }
        });
    }

    /**
     * rx + okgo
     *
     * @param suffixUrl
     * @param flag
     * @param callBack
     */
    public void requestGetDataHead(IBaseStatusView baseView, final String suffixUrl, final boolean flag, final String text, final NetWorkCallBack callBack) {
        // Sends a tokened GET with an empty map, so the URL stays exactly suffixUrl.
        requestGetDataHead(baseView, suffixUrl, new HashMap<>(), flag, text, callBack);
    }

    /**
     * rx + okgo
     *
     * @param suffixUrl
     * @param flag
     * @param callBack
     */
    public void requestPostDataHead(IBaseStatusView baseView, final String suffixUrl, Map map, final boolean flag, final String text, final NetWorkCallBack callBack) {
        // POST with the token header and the map serialized by GsonUtil as the JSON body.
        iBaseStatusView = baseView;

        if (!NetworkUtils.isConnected(App.getInstance())) {
            iBaseStatusView.noNet();
            callBack.onFail("无网络连接,请检查网络");
            return;
        }
        PostRequest<String> postRequest = OkGo.<String>post(suffixUrl)
                .headers("token", PreferencesUtils.getString(App.getInstance(), PreferencesUtils.LoginToken, ""))
                .upJson(GsonUtil.GsonString(map))
                .converter(new StringConvert());

        final Observable<Response<String>> adapt = postRequest
                .adapt(new ObservableResponse<String>());

        adapt.subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            if (iBaseStatusView != null && flag)
                iBaseStatusView.showLoading(text);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (iBaseStatusView != null)
                    iBaseStatusView.addRxDestroy(d);
            }


            @Override
            public void onNext(Response<String> value) {
                String body = value.body();
                if (value.code() == 200) {
                    BaseBean baseBean = GsonUtil.GsonToBean(body, BaseBean.class);
                    // Body code 200 passes the re-serialized data field. Any other body code goes
                    // to the int handleCode, where 201 also forces a login.
                    if (baseBean.code == 200) {
                        callBack.onSuccess(GsonUtil.GsonString(baseBean.data));
                    } else {
                        handleCode(baseBean.code, callBack, baseBean.msg);
                    }
                } else {
                    Logger.e(value.message());
                    handleCode(value.code(), callBack, value.message());
                }

                if (baseView != null && flag)
                    baseView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
                callBack.onFail(e.getMessage());

                if (baseView != null && flag)
                    baseView.hideLoading();
            }


            @Override
            public void onComplete() {
                if (baseView != null && flag)
                    baseView.hideLoading();
            }
        });
    }

    /**
     * Posts with an empty map as the body source.
     */
    public void requestPostDataHead(IBaseStatusView baseView, final String suffixUrl, final boolean flag, final String text, final NetWorkCallBack callBack) {
        requestPostDataHead(baseView, suffixUrl, new HashMap<>(), flag, text, callBack);
    }

    /**
     * Multipart POST of one file under the part name "file", with the form field type set to
     * "head", plus the token header.
     */
    public void requestUpHead(IBaseStatusView baseView, final String suffixUrl, final boolean flag, final String text, File file, final NetWorkCallBack callBack) {
        iBaseStatusView = baseView;

        if (!NetworkUtils.isConnected(App.getInstance())) {
            iBaseStatusView.noNet();
            callBack.onFail("无网络连接,请检查网络");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("type", "head");


        // The type field and the file travel as parts of one multipart body, while the token goes
        // as a header.
        PostRequest<String> postRequest = OkGo.<String>post(suffixUrl)
                .headers("token", PreferencesUtils.getString(App.getInstance(), PreferencesUtils.LoginToken, ""))
                .params(params)
                .params("file", file)
                .isMultipart(true)
                .converter(new StringConvert());

        final Observable<Response<String>> adapt = postRequest
                .adapt(new ObservableResponse<String>());

        adapt.subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            if (iBaseStatusView != null && flag)
                iBaseStatusView.showLoading(text);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (iBaseStatusView != null)
                    iBaseStatusView.addRxDestroy(d);
            }


            @Override
            public void onNext(Response<String> value) {
                String body = value.body();
                if (value.code() == 200) {
                    BaseBean baseBean = GsonUtil.GsonToBean(body, BaseBean.class);
                    if (baseBean.code == 200) {
                        callBack.onSuccess(GsonUtil.GsonString(baseBean.data));
                    } else {
                        // Body codes go to the BaseBean overload of handleCode, which does not
                        // treat 201 as a login failure, so a body code of 201 reaches onFail here.
                        // An HTTP status of 201 still goes to the int overload on the next branch.
                        handleCode(baseBean, callBack, baseBean.msg);
                    }
                } else {
                    Logger.e(value.message());
                    handleCode(value.code(), callBack, value.message());
                }

                if (baseView != null && flag)
                    baseView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
                callBack.onFail(e.getMessage());

                if (baseView != null && flag)
                    baseView.hideLoading();
            }


            @Override
            public void onComplete() {
                if (baseView != null && flag)
                    baseView.hideLoading();
            }
        });
    }

    /**
     * rx + okgo
     *
     * @param suffixUrl
     * @param flag
     * @param callBack
     */
    public void requestPostDataHead(IBaseStatusView baseView, final String suffixUrl, Object data, final boolean flag, final String text, final NetWorkCallBack callBack) {
        // Same as the Map version, but any object is serialized through GsonUtil as the JSON body.
        // When the argument's static type is a Map, Java picks the Map overload instead.
        iBaseStatusView = baseView;

        if (!NetworkUtils.isConnected(App.getInstance())) {
            iBaseStatusView.noNet();
            callBack.onFail("无网络连接,请检查网络");
            return;
        }
        PostRequest<String> postRequest = OkGo.<String>post(suffixUrl)
                .headers("token", PreferencesUtils.getString(App.getInstance(), PreferencesUtils.LoginToken, ""))
                .upJson(GsonUtil.GsonString(data))
                .converter(new StringConvert());

        final Observable<Response<String>> adapt = postRequest
                .adapt(new ObservableResponse<String>());

        adapt.subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            if (iBaseStatusView != null && flag)
                iBaseStatusView.showLoading(text);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (iBaseStatusView != null)
                    iBaseStatusView.addRxDestroy(d);
            }


            @Override
            public void onNext(Response<String> value) {
                String body = value.body();
                if (value.code() == 200) {
                    BaseBean baseBean = GsonUtil.GsonToBean(body, BaseBean.class);
                    if (baseBean.code == 200) {
                        callBack.onSuccess(GsonUtil.GsonString(baseBean.data));
                    } else {
                        // As in the other upload, PUT and DELETE methods, body codes use the
                        // BaseBean handleCode.
                        handleCode(baseBean, callBack, baseBean.msg);
                    }
                } else {
                    Logger.e(value.message());
                    handleCode(value.code(), callBack, value.message());
                }

                if (baseView != null && flag)
                    baseView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
                callBack.onFail(e.getMessage());

                if (baseView != null && flag)
                    baseView.hideLoading();
            }


            @Override
            public void onComplete() {
                if (baseView != null && flag)
                    baseView.hideLoading();
            }
        });
    }


    /**
     * put上传json
     *
     * @param baseView
     * @param suffixUrl
     * @param data      上传json
     * @param flag
     * @param text
     * @param callBack
     */
    public void putRequest(IBaseStatusView baseView, final String suffixUrl, Object data, final boolean flag, final String text, final NetWorkCallBack callBack) {
        // PUT version of requestPostDataHead with an Object body: the token header plus the data
        // serialized by GsonUtil as JSON.
        iBaseStatusView = baseView;

        if (!NetworkUtils.isConnected(App.getInstance())) {
            iBaseStatusView.noNet();
            callBack.onFail("无网络连接,请检查网络");
            return;
        }
        PutRequest<String> postRequest = OkGo.<String>put(suffixUrl)
                .headers("token", PreferencesUtils.getString(App.getInstance(), PreferencesUtils.LoginToken, ""))
                .upJson(GsonUtil.GsonString(data))
                .converter(new StringConvert());

        final Observable<Response<String>> adapt = postRequest
                .adapt(new ObservableResponse<String>());

        adapt.subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            if (iBaseStatusView != null && flag)
                iBaseStatusView.showLoading(text);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (iBaseStatusView != null)
                    iBaseStatusView.addRxDestroy(d);
            }

            @Override
            public void onNext(Response<String> value) {
                String body = value.body();
                if (value.code() == 200) {
                    BaseBean baseBean = GsonUtil.GsonToBean(body, BaseBean.class);
                    if (baseBean.code == 200) {
                        callBack.onSuccess(GsonUtil.GsonString(baseBean.data));
                    } else {
                        handleCode(baseBean, callBack, baseBean.msg);
                    }
                } else {
                    Logger.e(value.message());
                    handleCode(value.code(), callBack, value.message());
                }

                if (baseView != null && flag)
                    baseView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
                callBack.onFail(e.getMessage());

                if (baseView != null && flag)
                    baseView.hideLoading();
            }

            @Override
            public void onComplete() {
                if (baseView != null && flag)
                    baseView.hideLoading();
            }
        });
    }

    /**
     * 上傳賽圖片
     *
     * @param baseView
     * @param suffixUrl
     * @param flag
     * @param text
     * @param file
     * @param id
     * @param cover
     * @param callBack
     */
    public void requestUpMatchPic(IBaseStatusView baseView, final String suffixUrl, final boolean flag, final String text, File file, String id, boolean cover,final NetWorkCallBack callBack) {
        // Multipart PUT carrying the file under "image", plus the id and cover form fields and the
        // token header.
        iBaseStatusView = baseView;

        if (!NetworkUtils.isConnected(App.getInstance())) {
            iBaseStatusView.noNet();
            callBack.onFail("无网络连接,请检查网络");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("cover", cover);

        PutRequest<String> postRequest = OkGo.<String>put(suffixUrl)
                .headers("token", PreferencesUtils.getString(App.getInstance(), PreferencesUtils.LoginToken, ""))
                .params(params)
                .params("image", file)
                .isMultipart(true)
                .converter(new StringConvert());

        final Observable<Response<String>> adapt = postRequest
                .adapt(new ObservableResponse<String>());

        adapt.subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            if (iBaseStatusView != null && flag)
                iBaseStatusView.showLoading(text);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (iBaseStatusView != null)
                    iBaseStatusView.addRxDestroy(d);
            }


            @Override
            public void onNext(Response<String> value) {
                String body = value.body();
                if (value.code() == 200) {
                    BaseBean baseBean = GsonUtil.GsonToBean(body, BaseBean.class);
                    if (baseBean.code == 200) {
                        callBack.onSuccess(GsonUtil.GsonString(baseBean.data));
                    } else {
                        handleCode(baseBean, callBack, baseBean.msg);
                    }
                } else {
                    Logger.e(value.message());
                    handleCode(value.code(), callBack, value.message());
                }

                if (baseView != null && flag)
                    baseView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
                callBack.onFail(e.getMessage());

                if (baseView != null && flag)
                    baseView.hideLoading();
            }


            @Override
            public void onComplete() {
                if (baseView != null && flag)
                    baseView.hideLoading();
            }
        });
    }

    /**
     * 删除赛图片网络请求
     *
     * @param baseView
     * @param suffixUrl
     * @param flag
     * @param text
     * @param gameId
     * @param imageName
     * @param cover
     * @param callBack
     */
    public void requestDeleteMatchPic(IBaseStatusView baseView, final String suffixUrl, final boolean flag, final String text, String gameId, String imageName, boolean cover, NetWorkCallBack callBack) {
        // DELETE with gameId, imageName and cover as params and the token header; no file is
        // attached.
        iBaseStatusView = baseView;

        if (!NetworkUtils.isConnected(App.getInstance())) {
            iBaseStatusView.noNet();
            callBack.onFail("无网络连接,请检查网络");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("gameId", gameId);
        params.put("imageName", imageName);
        params.put("cover", cover);

        // isMultipart(true) asks OkGo to send the params as a multipart body.
        DeleteRequest<String> postRequest = OkGo.<String>delete(suffixUrl)
                .headers("token", PreferencesUtils.getString(App.getInstance(), PreferencesUtils.LoginToken, ""))
                .params(params)
                .isMultipart(true)
                .converter(new StringConvert());

        final Observable<Response<String>> adapt = postRequest
                .adapt(new ObservableResponse<String>());

        adapt.subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            if (iBaseStatusView != null && flag)
                iBaseStatusView.showLoading(text);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (iBaseStatusView != null)
                    iBaseStatusView.addRxDestroy(d);
            }


            @Override
            public void onNext(Response<String> value) {
                String body = value.body();
                if (value.code() == 200) {
                    BaseBean baseBean = GsonUtil.GsonToBean(body, BaseBean.class);
                    if (baseBean.code == 200) {
                        callBack.onSuccess(GsonUtil.GsonString(baseBean.data));
                    } else {
                        handleCode(baseBean, callBack, baseBean.msg);
                    }
                } else {
                    Logger.e(value.message());
                    handleCode(value.code(), callBack, value.message());
                }

                if (baseView != null && flag)
                    baseView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
                callBack.onFail(e.getMessage());

                if (baseView != null && flag)
                    baseView.hideLoading();
            }


            @Override
            public void onComplete() {
                if (baseView != null && flag)
                    baseView.hideLoading();
            }
        });
    }

    /**
     * put有请求头
     *
     * @param suffixUrl
     * @param flag
     * @param callBack
     */
    public void requestPutHadHead(IBaseStatusView baseView, final String suffixUrl, Map<String, Object> map, final boolean flag, final String text, final NetWorkCallBack callBack) {
        // PUT with the token header and the map serialized by GsonUtil as the JSON body.
        iBaseStatusView = baseView;

        if (!NetworkUtils.isConnected(App.getInstance())) {
            iBaseStatusView.noNet();
            callBack.onFail("无网络连接,请检查网络");
            return;
        }

        PutRequest<String> postRequest = OkGo.<String>put(suffixUrl)
                .headers("token", PreferencesUtils.getString(App.getInstance(), PreferencesUtils.LoginToken, ""))
                .upJson(GsonUtil.GsonString(map))
                .isMultipart(false)
                .converter(new StringConvert());

        final Observable<Response<String>> adapt = postRequest
                .adapt(new ObservableResponse<String>());

        adapt.subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            if (iBaseStatusView != null && flag)
                iBaseStatusView.showLoading(text);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (iBaseStatusView != null)
                    iBaseStatusView.addRxDestroy(d);
            }


            @Override
            public void onNext(Response<String> value) {
                String body = value.body();
                if (value.code() == 200) {
                    BaseBean baseBean = GsonUtil.GsonToBean(body, BaseBean.class);
                    if (baseBean.code == 200) {
                        callBack.onSuccess(GsonUtil.GsonString(baseBean.data));
                    } else {
                        handleCode(baseBean, callBack, baseBean.msg);
                    }
                } else {
                    Logger.e(value.message());
                    handleCode(value.code(), callBack, value.message());
                }

                if (baseView != null && flag)
                    baseView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
                callBack.onFail(e.getMessage());

                if (baseView != null && flag)
                    baseView.hideLoading();
            }


            @Override
            public void onComplete() {
                if (baseView != null && flag)
                    baseView.hideLoading();
            }
        });
    }


    /**
     * Same as the Map overload, except that the caller supplies the JSON text and it is sent
     * unchanged.
     */
    public void requestPutHadHead(IBaseStatusView baseView, final String suffixUrl, String json, final boolean flag, final String text, final NetWorkCallBack callBack) {
        iBaseStatusView = baseView;

        if (!NetworkUtils.isConnected(App.getInstance())) {
            iBaseStatusView.noNet();
            callBack.onFail("无网络连接,请检查网络");
            return;
        }

        // No params are set, so the body is only the given JSON text.
        PutRequest<String> postRequest = OkGo.<String>put(suffixUrl)
                .headers("token", PreferencesUtils.getString(App.getInstance(), PreferencesUtils.LoginToken, ""))
                .upJson(json)
                .isMultipart(false)
                .converter(new StringConvert());

        final Observable<Response<String>> adapt = postRequest
                .adapt(new ObservableResponse<String>());

        adapt.subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            if (iBaseStatusView != null && flag)
                iBaseStatusView.showLoading(text);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (iBaseStatusView != null)
                    iBaseStatusView.addRxDestroy(d);
            }


            @Override
            public void onNext(Response<String> value) {
                String body = value.body();
                if (value.code() == 200) {
                    BaseBean baseBean = GsonUtil.GsonToBean(body, BaseBean.class);
                    if (baseBean.code == 200) {
                        callBack.onSuccess(GsonUtil.GsonString(baseBean.data));
                    } else {
                        handleCode(baseBean, callBack, baseBean.msg);
                    }
                } else {
                    Logger.e(value.message());
                    handleCode(value.code(), callBack, value.message());
                }

                if (baseView != null && flag)
                    baseView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
                callBack.onFail(e.getMessage());

                if (baseView != null && flag)
                    baseView.hideLoading();
            }


            @Override
            public void onComplete() {
                if (baseView != null && flag)
                    baseView.hideLoading();
            }
        });
    }

    /**
     * 有请求头 delete 接口
     *
     * @param baseView
     * @param suffixUrl
     * @param flag
     * @param map
     * @param text
     * @param callBack
     */
    public void requestDeleteHadHead(IBaseStatusView baseView, final String suffixUrl, final boolean flag, Map map, final String text, final NetWorkCallBack callBack) {
        // DELETE with the token header, where each map entry becomes a request param.
        iBaseStatusView = baseView;

        if (!NetworkUtils.isConnected(App.getInstance())) {
            iBaseStatusView.noNet();
            callBack.onFail("无网络连接,请检查网络");
            return;
        }
        HttpParams params = new HttpParams();

        // Each key and value is added through toString, so neither may be null. An empty map sends
        // no params.
        if (map.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (Object key : map.keySet()) {
                params.put(key.toString(), map.get(key).toString());
            }
        }

        DeleteRequest<String> postRequest = OkGo.<String>delete(suffixUrl)
                .headers("token", PreferencesUtils.getString(App.getInstance(), PreferencesUtils.LoginToken, ""))
                .params(params)
                .isMultipart(false)
                .converter(new StringConvert());

        final Observable<Response<String>> adapt = postRequest
                .adapt(new ObservableResponse<String>());

        adapt.subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            if (iBaseStatusView != null && flag)
                iBaseStatusView.showLoading(text);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (iBaseStatusView != null)
                    iBaseStatusView.addRxDestroy(d);
            }


            @Override
            public void onNext(Response<String> value) {
                String body = value.body();
                if (value.code() == 200) {
                    BaseBean baseBean = GsonUtil.GsonToBean(body, BaseBean.class);
                    if (baseBean.code == 200) {
                        callBack.onSuccess(GsonUtil.GsonString(baseBean.data));
                    } else {
                        handleCode(baseBean, callBack, baseBean.msg);
                    }
                } else {
                    Logger.e(value.message());
                    // An HTTP 401 still reaches the int handleCode here and opens the login
                    // screen, even though this method uses the BaseBean overload for body codes.
                    handleCode(value.code(), callBack, value.message());
                }

                if (baseView != null && flag)
                    baseView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
                callBack.onFail(e.getMessage());

                if (baseView != null && flag)
                    baseView.hideLoading();
            }


            @Override
            public void onComplete() {
                if (baseView != null && flag)
                    baseView.hideLoading();
            }
        });
    }

    /**
     * code码 401 5104 6105 跳转登录页面
     *
     * @param baseBean
     * @param callBack
     * @param message
     */
    public void handleCode(BaseBean baseBean, NetWorkCallBack callBack, String message) {
        // For 5104, 401 and 6105 the callback is not called at all; the user is sent to the login
        // screen instead. Any other code, including 201, goes to onFail with message when a
        // callback is given.
        if (baseBean.code == 5104 || baseBean.code == 401 || baseBean.code == 6105) {//6105 顶号
            // The chat session is ended and App.rongConnectStatus cleared for every code in this
            // group, not only for 6105.
            if (RongIM.getInstance() != null) {
                App.rongConnectStatus = false;
                RongIM.getInstance().logout();
            }
            // Only 6105 also clears the push alias, marks the alias as unset, empties the stored
            // token and shows message as a long Toast. For 401 and 5104 the stored token is kept.
            if (baseBean.code == 6105) {
                JPushAliasSetUtil.getInstance().setJPushAlias(App.getInstance().getApplicationContext(), "");
                PreferencesUtils.putString(App.getInstance().getApplicationContext(), "setAlias", "false");
                PreferencesUtils.putString(App.getInstance().getApplicationContext(), PreferencesUtils.LoginToken, "");
                Toast.makeText(App.getInstance().getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
            // Runs for all three codes, after the cleanup above.
            AppManager.jumpLogin(LoginActivity.class);
        } else {
            if (callBack != null) {
                callBack.onFail(message);
            }
        }
    }

    /**
     * code码 401 5104 6105 201 跳转登录页面
     *
     * @param baseBean
     * @param callBack
     * @param message
     */
    public void handleCode(int baseBean, NetWorkCallBack callBack, String message) {
        // Differs from the BaseBean overload in two ways: 201 is in the login group, and the toast
        // shows a fixed text instead of message.
        if (baseBean == 5104 || baseBean == 401 || baseBean == 6105 || baseBean == 201) {//6105 顶号
            if (RongIM.getInstance() != null) {
                App.rongConnectStatus = false;
                RongIM.getInstance().logout();
            }
            // For 6105 and 201 the alias and token are cleared before the login jump. Later
            // requests with a token header therefore send an empty token until a new one is
            // stored.
            if (baseBean == 6105 || baseBean == 201) {
                JPushAliasSetUtil.getInstance().setJPushAlias(App.getInstance().getApplicationContext(), "");
                PreferencesUtils.putString(App.getInstance().getApplicationContext(), "setAlias", "false");
                PreferencesUtils.putString(App.getInstance().getApplicationContext(), PreferencesUtils.LoginToken, "");
                MyToast.showToast(App.getInstance().getApplicationContext(), "您的账号在另外一个设备上通过密码登录，如果不是您的操作，请尽快登录APP修改密码", 5000);
            }
            AppManager.jumpLogin(LoginActivity.class);
        } else {
            // The null check lets callers pass no callback; only codes outside the login group
            // reach this branch.
            if (callBack != null) {
                callBack.onFail(message);
            }
        }
    }

}
