/*
 * Popup showing a title, a hint and a QR code drawn from a JSON string; only the close button
 * dismisses it. The views are looked up when the base class builds the content. setQRjson then
 * fills them, encoding the JSON with ZXing into a black-and-white bitmap.
 */
package com.rallenex.hc.healthycommunity_app.ui.userinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rallenex.hc.healthycommunity_app.R;

import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * 二维码弹窗：标题、提示语和由json（如QRBean {"zmy_type":1,"data":userId}）生成的二维码，
 * 首页/社区的扫一扫读回该json
 */
public class PopMyQRCode extends BasePopupWindow {

    /**
     * 二维码边长（像素）
     */
    private static final int QR_SIZE = 600;

    // No initialisers: onCreateContentView assigns them while the super constructor runs.
    private TextView tvTitle;
    private TextView tvHint;
    private ImageView imgQr;

    public PopMyQRCode(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_my_qr_code);
        tvTitle = view.findViewById(R.id.tv_title);
        tvHint = view.findViewById(R.id.tv_hint);
        imgQr = view.findViewById(R.id.img_qr);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * @param title 标题
     * @param hint  提示语
     * @param json  二维码内容
     */
    public void setQRjson(String title, String hint, String json) {
        // Can be called again on the same popup to replace the title, the hint and the code
        // together.
        tvTitle.setText(title);
        tvHint.setText(hint);
        // createQRImage returns null when encoding fails. That leaves the image view empty while
        // the title and hint still show.
        imgQr.setImageBitmap(createQRImage(json));
    }

    private Bitmap createQRImage(String content) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet zone of one module instead of ZXing's default of four keeps the white border
        // around the code thin.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            // The size is read from the matrix rather than assumed to be QR_SIZE, so the pixel
            // array always matches what the encoder returned.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: with width 600, module (x 5, y 2) lands at 2*600+5 = 1205.
                    // That is the layout setPixels reads with stride width.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
