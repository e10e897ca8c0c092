/*
 * Receives WeChat SDK responses and relays login outcomes to the rest of the app as RxBus events.
 * onCreate registers with WeChat and passes the launching intent and this handler to WxUtils, so
 * results arrive in onReq or onResp. Each callback ends with finish(), so the activity lives only
 * for one answer. Login results become MsgEvent posts keyed by RxConstantH codes, while
 * mini-program returns are only logged.
 */
package com.rallenex.hc.healthycommunity_app.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.utils.wx.WxUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxUtils.getInstance().registeToWx(getApplicationContext());
        // Passes this activity as the IWXAPIEventHandler, so the SDK's answer comes back through
        // onReq or onResp below.
        WxUtils.getInstance().registeWxEvent(getIntent(),this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests sent from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("info","微信回调："+baseResp.getType());
        // Mini-program responses are split off by type before the error-code switch, whose success
        // branch treats the response as a SendAuth.Resp.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            // The returned extMsg is only logged and is not posted to subscribers.
            String extraData =launchMiniProgramResp.extMsg;
            Log.e("info","小程序返回的数据" + extraData);
            finish();
        } else {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                    MsgEvent cancel = new MsgEvent(RxConstantH.RX_MSG_WX_CANCEL_CODE, 0, "");
                    RxBus.getInstance().post(cancel);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                    MsgEvent denied = new MsgEvent(RxConstantH.RX_MSG_WX_DENIED_CODE, 0, "");
                    RxBus.getInstance().post(denied);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK://发送成功
                    // On success the auth code becomes the event payload; state is only logged.
                    SendAuth.Resp resp = ((SendAuth.Resp) baseResp);
                    String code = resp.code;
                    Log.e("info", "微信登录返回 state：" + resp.state + "---code:" + code);
                    MsgEvent codeeven = new MsgEvent(RxConstantH.RX_MSG_GOT_WX_CODE, 0, code);
                    RxBus.getInstance().post(codeeven);
                    finish();
                    break;
                // Any other error code posts the same event as a user cancel, so subscribers see
                // no separate failure.
                default://其他错误，按取消处理
                    MsgEvent other = new MsgEvent(RxConstantH.RX_MSG_WX_CANCEL_CODE, 0, "");
                    RxBus.getInstance().post(other);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
