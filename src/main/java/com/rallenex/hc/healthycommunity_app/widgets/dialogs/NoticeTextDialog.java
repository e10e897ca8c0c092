/*
 * Shows a title and a notice text with a close icon and a confirm button, both of which just close
 * the dialog. The caller sets the text with setNoticeInfo and may replace the default title with
 * setTitle; both are read once in onCreate, so they have to be set before the dialog is first
 * shown.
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

//内容可选的，只是一个提示dialog
public class NoticeTextDialog extends Dialog {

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
    /**
     * Default title shown unless setTitle is called before the dialog is created.
     */
    private String title = "声明";

    public NoticeTextDialog(Context _context) {
        super(_context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(R.layout.dialog_only_show_notice);
        ButterKnife.bind(this);

        // Null notice text or title leaves the matching view empty.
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
            // Both ids fall through to the same dismiss, and nothing is reported back to the
            // caller.
            case R.id.confirm:
            case R.id.dialog_dismiss:
                NoticeTextDialog.this.dismiss();
                break;

        }
    }
}
