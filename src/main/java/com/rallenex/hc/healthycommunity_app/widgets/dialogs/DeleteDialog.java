/*
 * Confirmation dialog with cancel and delete buttons that shows a message with one phrase
 * highlighted in red. The caller sets the message, the phrase and a DeleteDialogCallBack before
 * showing it, because onCreate binds the views and writes the text once. Either button dismisses
 * the dialog and then calls the matching callback method.
 */
package com.rallenex.hc.healthycommunity_app.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.ui.shares.interfaes.DeleteDialogCallBack;
import com.rallenex.hc.healthycommunity_app.utils.StringUtil;

/**
 * 删除提示对话框
 */
public class DeleteDialog extends Dialog {

    @BindView(R.id.delete_cancel)
    Button deleteCancel;
    @BindView(R.id.delete_confirm)
    Button deleteConfirm;
    @BindView(R.id.show_content)
    TextView showContent;

    private DeleteDialogCallBack deleteDialogCallBack;

    /**
     * Both strings default to empty, so an unset message shows blank and an unset phrase turns
     * highlighting off.
     */
    private String content = "";
    private String noticeStrings = "";

    public DeleteDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the window's default background with a transparent one, so only the layout's
        // own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_delete);
        ButterKnife.bind(this);
        // 设置文本
        setContentAndShowNotice();
    }

    /**
     * 设置文本信息
     */
    private void setContentAndShowNotice() {
        // Highlighting needs both strings, and only the first occurrence of the phrase is used.
        // Example: content "Delete photo A?" with phrase "photo A" gives start 7 and end 14, which
        // go to StringUtil with the colour #D0021B.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(noticeStrings)) {
            int start = content.indexOf(noticeStrings);
            int end = start + noticeStrings.length();
            StringUtil.getInstance().setStringSpannable(content, start, end, showContent, "#D0021B");
        } else {
            showContent.setText(content);
        }
    }

    @OnClick({R.id.delete_cancel, R.id.delete_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_cancel:
                dismiss();
                // In both branches the dialog is dismissed before the callback runs, and the
                // callback is skipped when null.
                if (deleteDialogCallBack != null) {
                    deleteDialogCallBack.cancel();
                }
                break;
            case R.id.delete_confirm:
                dismiss();
                if (deleteDialogCallBack != null) {
                    deleteDialogCallBack.delete();
                }
                break;
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // This and setNoticeStrings take effect only if called before onCreate, which reads both
        // values once.
        this.content = content;
    }


    public String getNoticeStrings() {
        return noticeStrings;
    }

    public void setNoticeStrings(String noticeStrings) {
        this.noticeStrings = noticeStrings;
    }

    public DeleteDialogCallBack getDeleteDialogCallBack() {
        return deleteDialogCallBack;
    }

    public void setDeleteDialogCallBack(DeleteDialogCallBack deleteDialogCallBack) {
        this.deleteDialogCallBack = deleteDialogCallBack;
    }
}
