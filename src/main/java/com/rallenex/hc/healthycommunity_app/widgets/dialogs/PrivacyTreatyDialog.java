/*
 * Asks the user to agree or decline, and offers a text view that opens ShowPrivacyActivity through
 * AppManager.jump. It handles clicks itself as a View.OnClickListener: ButterKnife.bind only fills
 * the three fields, and initView then registers this dialog on each of them. Agree and decline
 * close the dialog and then call confirm or cancel on an optional DialogTwoBtnCallBack, while
 * opening the privacy page leaves the dialog showing.
 */
package com.rallenex.hc.healthycommunity_app.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.ui.activities.ShowPrivacyActivity;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.interfaces.DialogTwoBtnCallBack;

public class PrivacyTreatyDialog extends Dialog implements View.OnClickListener{

    @BindView(R.id.show_privacy)
    TextView showPrivacy;
    @BindView(R.id.agree_cancel)
    Button cancelBtn;
    @BindView(R.id.agree_btn)
    Button agreeBtn;

    private DialogTwoBtnCallBack dialogTwoBtnCallBack;

    public PrivacyTreatyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 指定布局
        setContentView(R.layout.dialog_privacytreaty);
        // ButterKnfie绑定
        ButterKnife.bind(this);
        // This has to follow ButterKnife.bind, since the three fields are null until then.
        initView();
    }

    /**
    * 函数描述: 初始化组件
    */
    private void initView() {
        showPrivacy.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_privacy:
                // 进入隐私协议界面
                AppManager.jump(ShowPrivacyActivity.class);
                break;
            case R.id.agree_btn:
                // 隐藏
                dismiss();
                if (dialogTwoBtnCallBack != null) {
                    dialogTwoBtnCallBack.confirm();
                }
                break;
            case R.id.agree_cancel:
                // 隐藏并回调取消
                dismiss();
                if (dialogTwoBtnCallBack != null) {
                    dialogTwoBtnCallBack.cancel();
                }
                break;

            default:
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
