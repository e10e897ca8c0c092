/*
 * Shows a fee string in a dialog and, when the pay button is tapped, closes the dialog and passes
 * that same string to a registered MatchWxPayDialogCallBack. The caller sets the fee with
 * setWx_fee and the callback with setMatchWxPayDialogCallBack before show(), because onCreate
 * copies wx_fee into the TextView only once, when the dialog is first created. ButterKnife.bind
 * fills the view fields and routes taps on both the close image and the pay button to
 * onViewClicked, which branches on the tapped view's id.
 */
package com.rallenex.hc.healthycommunity_app.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.ui.match.interfaces.MatchWxPayDialogCallBack;

//展示比赛费用的dialog
public class MatchShowFeeDialog extends Dialog {

    @BindView(R.id.dialog_dismiss)
    ImageView dialogDismiss;
    @BindView(R.id.fee)
    TextView fee;
    @BindView(R.id.wx_pay)
    Button wxPay;

    /**
     * Held as text: it is shown as-is in the fee view and passed unchanged to startWxPay, with no
     * parsing or formatting in this class.
     */
    private String wx_fee;//微信支付的费用
    //点击微信支付时的回调接口
    private MatchWxPayDialogCallBack matchWxPayDialogCallBack;

    public MatchShowFeeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An alpha of zero makes the window background fully transparent, so only what the layout
        // itself draws is visible instead of the theme's frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(R.layout.dialog_show_match_fee);
        ButterKnife.bind(this);
        // A later setWx_fee call changes what startWxPay receives but not the text already shown,
        // and a null fee leaves the view empty.
        fee.setText(wx_fee);
    }

    public String getWx_fee() {
        return wx_fee;
    }

    public void setWx_fee(String wx_fee) {
        this.wx_fee = wx_fee;
    }

    //按钮的反馈
    @OnClick({R.id.dialog_dismiss, R.id.wx_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_dismiss:
                //退出dialog
                MatchShowFeeDialog.this.dismiss();
                break;
            case R.id.wx_pay:
                // Dismissing first means the callback runs with the dialog already closed; with no
                // callback registered the tap only closes it.
                MatchShowFeeDialog.this.dismiss();
                if(matchWxPayDialogCallBack != null){
                    matchWxPayDialogCallBack.startWxPay(wx_fee);
                }
                break;
        }
    }

    public MatchWxPayDialogCallBack getMatchWxPayDialogCallBack() {
        return matchWxPayDialogCallBack;
    }

    public void setMatchWxPayDialogCallBack(MatchWxPayDialogCallBack matchWxPayDialogCallBack) {
        this.matchWxPayDialogCallBack = matchWxPayDialogCallBack;
    }
}
