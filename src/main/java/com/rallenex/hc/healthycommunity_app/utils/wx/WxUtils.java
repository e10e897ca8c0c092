/*
 * One shared instance owns the WeChat IWXAPI handle. registeToWx creates and registers it, the
 * login, pay and mini-program calls send requests through it, and the entry screens pass returning
 * intents back via registeWxEvent. pullUpWx, pullUpWxPay and registeWxEvent use api directly, so
 * registeToWx must run first; the installed check and launchApplets register on demand.
 */
package com.rallenex.hc.healthycommunity_app.utils.wx;

import android.content.Context;
import android.content.Intent;

import com.rallenex.hc.healthycommunity_app.App;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

/**
 * WeChat login, pay and mini-program launch through the WeChat SDK. Answers come back to
 * wxapi/WXEntryActivity and wxapi/WXPayEntryActivity.
 */
public class WxUtils {

    private static final WxUtils instance = new WxUtils();

    /**
     * The app's id on the WeChat open platform.
     */
    public final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * Original id of the mini program opened by launchApplets.
     */
    private static final String MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";

    /**
     * The auth code of the last WeChat login, set by the screens that receive it.
     */
    public String code;

    private IWXAPI api;

    private WxUtils() {
    }

    public static WxUtils getInstance() {
        return instance;
    }

    /**
     * Registers the app with WeChat; needed before any other call.
     */
    public void registeToWx(Context context) {
        // Each call replaces any earlier handle; true is the SDK's checkSignature flag.
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * Hands an intent opened by WeChat to handler (onReq/onResp).
     */
    public void registeWxEvent(Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, handler);
    }

    /**
     * Whether WeChat is installed and new enough for login and pay.
     */
    public boolean isWxAppInstalledAndSupported() {
        if (api == null) {
            // Registers with the application object when no screen has done so yet.
            registeToWx(App.getInstance());
        }
        // Both conditions must hold: an installed WeChat whose API level is below
        // PAY_SUPPORTED_SDK_INT counts as unsupported.
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    /**
     * Asks WeChat for a login; the code arrives in WXEntryActivity.
     */
    public void pullUpWx() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // A random state goes with the request, and WeChat returns it together with the code.
        req.state = UUID.randomUUID().toString();
        api.sendReq(req);
    }

    /**
     * Opens WeChat Pay for a prepaid order; the result arrives in WXPayEntryActivity.
     */
    public void pullUpWxPay(String partnerId, String prepayId, String nonceStr, String timestamp, String sign) {
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        // The fixed package value WeChat Pay expects; the other fields pass through unchanged, so
        // they must all belong to the same prepaid order.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timestamp;
        req.sign = sign;
        api.sendReq(req);
    }

    /**
     * Opens the app's mini program in WeChat.
     */
    public void launchApplets(Context context) {
        if (api == null) {
            registeToWx(context);
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        // Only the released version of the mini program is opened, never a test or preview build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
