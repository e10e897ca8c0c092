/*
 * Shows a title and the text of the string resource R.string.user_agreement, with a close icon and
 * a confirm button that both just close the dialog. onCreate reads the notice text from resources
 * through the Context kept by the constructor, so a value given to setNoticeInfo before the dialog
 * is created is replaced, and getNoticeInfo returns the resource text after that. The title, in
 * contrast, comes from the field and can be changed with setTitle before the first show.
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

//展示用户协议的dialog
public class OnlyOneBtnNoticeDoalog extends Dialog {

    @BindView(R.id.dialog_dismiss)
    ImageView dialogDismiss;
    @BindView(R.id.notice_show)
    TextView noticeShow;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.normal_title)
    TextView normalTitle;

    //提示内容
    private String noticeInfo;
    private String title = "筑美家用户协议";
    /**
     * Kept from the constructor only for the resource lookup in onCreate.
     */
    private Context context;

    //构造函数传入 Context
    public OnlyOneBtnNoticeDoalog(Context _context) {
        super(_context);
        context = _context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(R.layout.dialog_only_show_notice);
        ButterKnife.bind(this);
        
        //获取 string.xml 并转换成String
        noticeInfo = context.getResources().getString(R.string.user_agreement);
        
        // The title is still taken from the field, so a setTitle call made before the dialog is
        // created takes effect.
        normalTitle.setText(title);
        noticeShow.setText(noticeInfo);
    }

    public String getNoticeInfo() {
        return noticeInfo;
    }

    public void setNoticeInfo(String noticeInfo) {
        this.noticeInfo = noticeInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    //按钮的反馈
    @OnClick({R.id.confirm, R.id.dialog_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids share one dismiss, and nothing is reported back to the caller.
            case R.id.confirm:
            case R.id.dialog_dismiss:
                OnlyOneBtnNoticeDoalog.this.dismiss();
                break;

        }
    }
}
