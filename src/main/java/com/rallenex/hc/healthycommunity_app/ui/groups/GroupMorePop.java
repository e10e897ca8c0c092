/*
 * Shows a popup menu with five rows and reports which row was tapped, as a number from 1 to 5, to
 * the one listener set through setOnChickPop. onCreateContentView builds the content view, and
 * each row's click handler calls the listener and then closes the popup. With no listener set,
 * taps do nothing and the popup stays open. The show and dismiss animations scale only vertically,
 * about the top-left corner, over 200 ms: the menu grows from half height when shown and shrinks
 * to nothing when dismissed.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.rallenex.hc.healthycommunity_app.R;

import razerdp.basepopup.BasePopupWindow;

public class GroupMorePop extends BasePopupWindow {

    /**
     * Receiver for row taps; null until setOnChickPop is called. It is read at tap time, so it may
     * be set after the popup is built or shown.
     */
    private OnChickPop onChickPop;

    public GroupMorePop(Context context) {
        super(context);

    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_group_more);


        // Codes sent to the listener: 1 for ll_group_chat, 2 for ll_add_friend_qr, 3 for
        // ll_add_friend_phone, 4 for ll_crate_sq and 5 for ll_crate_team.
        view.findViewById(R.id.ll_group_chat).setOnClickListener((View v) -> {
            if (onChickPop != null) {
                onChickPop.onChick(1);
                dismiss();
            }
        });

        view.findViewById(R.id.ll_add_friend_qr).setOnClickListener((View v) -> {
            if (onChickPop != null) {
                onChickPop.onChick(2);
                dismiss();
            }
        });


        view.findViewById(R.id.ll_add_friend_phone).setOnClickListener(v -> {
            if (onChickPop != null) {
                onChickPop.onChick(3);
                dismiss();
            }
        });


        view.findViewById(R.id.ll_crate_sq).setOnClickListener(v -> {
            if (onChickPop != null) {
                onChickPop.onChick(4);
                dismiss();
            }
        });


        view.findViewById(R.id.ll_crate_team).setOnClickListener(v -> {
            if (onChickPop != null) {
                onChickPop.onChick(5);
                dismiss();
            }

        });


        return view;
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // X stays at full scale while Y grows from 0.5 to 1. This constructor takes the pivot as
        // absolute pixels, so (0, 0.1) is effectively the top-left corner.
        ScaleAnimation animation = new ScaleAnimation(
                1f, 1f,
                0.5f, 1f,
                0f, 0.1f);
        animation.setDuration(200);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Y shrinks from 1 to 0 about the same pivot, so the menu collapses upward before it is
        // removed.
        ScaleAnimation animation = new ScaleAnimation(
                1f, 1f,
                1f, 0f,
                0f, 0.1f);
        animation.setDuration(200);
        return animation;
    }


    /**
     * Callback for row taps; data is the row code 1–5 assigned in onCreateContentView.
     */
    public interface OnChickPop {
        void onChick(int data);
    }

    public void setOnChickPop(OnChickPop onChickPop) {
        this.onChickPop = onChickPop;
    }
}
