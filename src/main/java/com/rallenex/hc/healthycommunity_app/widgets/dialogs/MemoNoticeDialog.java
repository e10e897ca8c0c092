/*
 * Shows a memo notice in a dialog with a transparent window background. Text and time given before
 * the first show are kept in fields and copied into the bound views by onCreate. The setNew
 * methods write straight to the views of a dialog that already exists. onViewClicked dismisses the
 * dialog.
 */
package com.rallenex.hc.healthycommunity_app.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallenex.hc.healthycommunity_app.R;

/**
 * Memo reminder: the memo text and the time it was shown, with a button that closes it.
 */
public class MemoNoticeDialog extends Dialog {

    @BindView(R.id.memo_content)
    TextView memoContent;
    @BindView(R.id.notice_show)
    TextView noticeShow;
    @BindView(R.id.confirm)
    Button confirm;

    private String noticeContent;

    private String noticeDate;

    public MemoNoticeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default dialog window background with a fully transparent one, so only the
        // layout's own drawing is seen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(R.layout.dialog_memo_notice);
        // The three view fields are assigned only by this bind, so the setNew methods need
        // onCreate to have run first.
        ButterKnife.bind(this);
        // Fields never set stay null; setText then shows an empty label.
        memoContent.setText(noticeContent);
        noticeShow.setText(noticeDate);
    }

    /**
     * Text for the first show; onCreate puts it in the view.
     */
    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    /**
     * Time for the first show; onCreate puts it in the view.
     */
    public void setNoticeDate(String noticeDate) {
        this.noticeDate = noticeDate;
    }

    /**
     * Text for a later show: onCreate has run already, so the view is updated here.
     */
    public void setNewNoticeContent(String noticeContent) {
        memoContent.setText(noticeContent);
    }

    /**
     * Time for a later show: the view is updated here.
     */
    public void setNewNoticeDate(String noticeDate) {
        noticeShow.setText(noticeDate);
    }

    public void onViewClicked() {
        dismiss();
    }
}
