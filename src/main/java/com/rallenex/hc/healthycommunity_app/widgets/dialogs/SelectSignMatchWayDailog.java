/*
 * Offers a choice between individual and group sign-up and reports the chosen mode to a callback.
 * onCreate inflates the layout, binds the annotated views and paints the individual option as
 * selected. onViewClicked then swaps the highlighted area, icon and text colour and records the
 * choice in selectType. The confirm button closes the dialog and passes that value to the callback
 * set through the setter.
 */
package com.rallenex.hc.healthycommunity_app.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.interfaces.DialogSelectSignWayCallBack;

public class SelectSignMatchWayDailog extends Dialog {
    /**
     * 1 means individual sign-up and 2 means group. It starts at 1 to match the option onCreate
     * highlights, so confirming without any tap reports 1.
     */
    private int selectType = 1;
    public SelectSignMatchWayDailog(Context context) {
        super(context);
    }

    @BindView(R.id.dismiss_btn)
    ImageView dismissBtn;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.person_sign_area)
    FrameLayout personSignArea;
    @BindView(R.id.group_sign_area)
    FrameLayout groupSignArea;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R.id.pserson_selecte_icon)
    ImageView psersonSelecteIcon;
    @BindView(R.id.pserson_select_text)
    TextView psersonSelectText;
    @BindView(R.id.group_select_icon)
    ImageView groupSelectIcon;
    @BindView(R.id.group_select_text)
    TextView groupSelectText;

    //定义回调接口
    private DialogSelectSignWayCallBack dialogSelectSignWayCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog background.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.dialog_select_sign_way_match);
        // Binding must follow setContentView, since the annotated fields are looked up in the
        // content just set; without it the highlight calls below would hit null fields.
        ButterKnife.bind(this);
        //默认选中个人报名
        personSignArea.setBackgroundResource(R.drawable.background_round_f9ba55);
        psersonSelecteIcon.setImageResource(R.mipmap.match_sign_selected);
        psersonSelectText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f9ba55));
    }

    @OnClick({R.id.dismiss_btn, R.id.person_sign_area, R.id.group_sign_area, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dismiss_btn:
                dismiss();
                break;
            // Each area branch restyles both areas, so after any tap exactly one looks selected.
            // Tapping the area that is already selected just reapplies the same state.
            case R.id.person_sign_area:
                selectType = 1;
                personSignArea.setBackgroundResource(R.drawable.background_round_f9ba55);
                psersonSelecteIcon.setImageResource(R.mipmap.match_sign_selected);
                psersonSelectText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f9ba55));
                groupSignArea.setBackgroundResource(R.drawable.background_round_gray);
                groupSelectIcon.setImageResource(R.mipmap.match_sign_unselected);
                groupSelectText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_7A7A7A));
                break;
            case R.id.group_sign_area:
                selectType = 2;
                groupSignArea.setBackgroundResource(R.drawable.background_round_f9ba55);
                groupSelectIcon.setImageResource(R.mipmap.match_sign_selected);
                groupSelectText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f9ba55));
                personSignArea.setBackgroundResource(R.drawable.background_round_gray);
                psersonSelecteIcon.setImageResource(R.mipmap.match_sign_unselected);
                psersonSelectText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_7A7A7A));
                break;
            case R.id.confirm_btn:
                // The dialog is dismissed before the callback runs. When no callback has been set,
                // the choice is dropped without notice.
                dismiss();
                if (null != dialogSelectSignWayCallBack) {
                    dialogSelectSignWayCallBack.confirm(selectType);
                }

                break;
        }
    }

    public DialogSelectSignWayCallBack getDialogSelectSignWayCallBack() {
        return dialogSelectSignWayCallBack;
    }

    /**
     * May be set before or after the dialog is shown, because it is read only when confirm is
     * tapped.
     */
    public void setDialogSelectSignWayCallBack(DialogSelectSignWayCallBack dialogSelectSignWayCallBack) {
        this.dialogSelectSignWayCallBack = dialogSelectSignWayCallBack;
    }
}
