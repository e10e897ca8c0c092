/*
 * A dialog that shows a QR code image on a transparent background and closes from its dismiss
 * icon. The image path is built from qrCodeUrl and loaded only once, in onCreate, so the URL must
 * be set through the setter before the dialog is first created.
 */
package com.rallenex.hc.healthycommunity_app.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.ui.match.util.MatchImageUtil;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

public class ShowQrCodeDialog extends Dialog {
    private String qrCodeUrl;
    private Unbinder unbinder;
    @BindView(R.id.dialog_dismiss)
    ImageView dialogDismiss;
    @BindView(R.id.qrcode_show)
    ImageView qrcodeShow;
    public ShowQrCodeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.dialog_show_qrcode);
        // The returned unbinder is kept in a field. Binding must come after setContentView so that
        // qrcodeShow exists for the load below.
        unbinder = ButterKnife.bind(this);
        GlideManage.into(MatchImageUtil.constructImageHolePath(qrCodeUrl), qrcodeShow);
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    @OnClick(R.id.dialog_dismiss)
    public void onViewClicked() {
        dismiss();
    }
}
