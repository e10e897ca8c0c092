/*
 * Receives WeChat Pay results and broadcasts them over RxBus. onCreate shows the pay_result
 * layout, creates an IWXAPI with the shared APP_ID and lets it dispatch the launching intent to
 * onReq or onResp. onNewIntent does the same for intents delivered to an already running instance.
 * onResp turns the payment errCode into a success, failure or cancel MsgEvent and then finishes.
 */
package com.rallenex.hc.healthycommunity_app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.utils.wx.WxUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    /**
     * Set in onCreate; onNewIntent relies on it already being created.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, WxUtils.getInstance().APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the latest delivery before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Incoming requests are ignored and the activity stays open.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("info", "支付完成, errCode = " + resp.errCode);
        // The codes 0, -1 and -2 map to success, failure and cancel; any other code posts nothing
        // and leaves the activity open.
        switch (resp.errCode) {
            case 0:
                Log.e("info", "支付成功，需要去服务器查询结果");
                // The log notes that the final result still has to be checked with the server.
                MsgEvent suc = new MsgEvent(RxConstantH.RX_MSG_PAY_SUCCESS, 0, "");
                RxBus.getInstance().post(suc);
                finish();
                break;
            case -1:
                Log.e("info", "支付失败。。。。。");
                MsgEvent fail = new MsgEvent(RxConstantH.RX_MSG_PAY_FAIL, 0, "");
                RxBus.getInstance().post(fail);
                finish();
                break;
            case -2:
                Log.e("info", "取消支付。。");
                MsgEvent cancel = new MsgEvent(RxConstantH.RX_MSG_PAY_CANCEL, 0, "");
                RxBus.getInstance().post(cancel);
                finish();
                break;
        }
    }
}
