/*
 * Shows a message with a close icon, a cancel button and a confirm button, and reports cancel or
 * confirm to an optional DialogTwoBtnCallBack after closing. The message set with setContent is
 * copied into the view once in onCreate, while refreshNoticeContent changes the shown text
 * afterward. ButterKnife.bind, which has to follow setContentView, fills the view fields and wires
 * all three taps to onViewClicked.
 */
package com.rallenex.hc.healthycommunity_app.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.interfaces.DialogTwoBtnCallBack;

public class NormalNoticeTwoBtnDialog extends Dialog {

    //回调接口
    private DialogTwoBtnCallBack dialogTwoBtnCallBack;

    @BindView(R.id.dismiss_btn)
    ImageView dismissBtn;

    @BindView(R.id.notice_content)
    TextView noticeContent;

    @BindView(R.id.cancel_btn)
    TextView cancelBtn;

    @BindView(R.id.confirm_btn)
    TextView confirmBtn;

    private String content;
    public NormalNoticeTwoBtnDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fully transparent window background leaves only the area drawn by the layout visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        setContentView(R.layout.dialog_normal_notice_two_btn);

        //绑定ButterKnife
        ButterKnife.bind(this);

        // A null content leaves the text view empty.
        noticeContent.setText(content);
    }

    //用来动态改变 提示框的内容
    public void refreshNoticeContent(String s) {
        // noticeContent stays null until onCreate binds it, so a call before the dialog is created
        // does nothing and the text shown later comes from content instead.
        if (noticeContent != null) {
            noticeContent.setText(s);
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @OnClick({R.id.dismiss_btn, R.id.cancel_btn, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close icon only dismisses; neither callback method runs.
            case R.id.dismiss_btn:
                //消失
                NormalNoticeTwoBtnDialog.this.dismiss();
                break;
            case R.id.cancel_btn:
                // Each callback runs after dismiss, and with no callback registered cancel and
                // confirm behave like the close icon.
                NormalNoticeTwoBtnDialog.this.dismiss();
                if (dialogTwoBtnCallBack != null) {
                    dialogTwoBtnCallBack.cancel();
                }
                break;
            case R.id.confirm_btn:
                //退出
                NormalNoticeTwoBtnDialog.this.dismiss();
                if (dialogTwoBtnCallBack != null) {
                    dialogTwoBtnCallBack.confirm();
                }
                break;
        }
    }

    public DialogTwoBtnCallBack getDialogTwoBtnCallBack() {
        return dialogTwoBtnCallBack;
    }

    public void setDialogTwoBtnCallBack(DialogTwoBtnCallBack dialogTwoBtnCallBack) {
        this.dialogTwoBtnCallBack = dialogTwoBtnCallBack;
    }
}
