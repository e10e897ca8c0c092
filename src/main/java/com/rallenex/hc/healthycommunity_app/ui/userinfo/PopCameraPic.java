/*
 * Popup that asks for an image source. Album reports 1 and camera reports 2 to the listener given
 * to setonServiceChargeLisener; cancel only closes the popup.
 */
package com.rallenex.hc.healthycommunity_app.ui.userinfo;

import android.content.Context;
import android.view.View;

import com.rallenex.hc.healthycommunity_app.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择图片来源弹窗：从相册选择（1）或拍照（2），选择后关闭弹窗
 */
public class PopCameraPic extends BasePopupWindow {

    private onServiceLisener lisener;

    public PopCameraPic(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_camera_pic);

        view.findViewById(R.id.tv_album).setOnClickListener(v -> {
            // Dismissed before the callback, so the listener can open the album or camera with the
            // popup already gone. With no listener set, the tap only closes the popup.
            dismiss();
            if (lisener != null) {
                lisener.onSure(1);
            }
        });

        view.findViewById(R.id.tv_camera).setOnClickListener(v -> {
            dismiss();
            if (lisener != null) {
                lisener.onSure(2);
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());

        return view;
    }

    public void setonServiceChargeLisener(onServiceLisener lisener) {
        this.lisener = lisener;
    }

    public interface onServiceLisener {
        /**
         * @param type 1:相册 2:拍照
         */
        void onSure(int type);
    }
}
