// Stand-in for com.uuzuche.lib_zxing.activity.CaptureActivity (not served here), a plain
// Activity with no camera: it decodes a QR image given as the Bitmap extra "bitmap"; without one,
// it lists the image files of the app's external pictures directory and decodes the one tapped.
// It returns RESULT_OK with the extras int "result_type" (1 decoded, 2 failed) and String
// "result_string"; back cancels.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CaptureActivity extends Activity {

    public static final String EXTRA_BITMAP = "bitmap";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bitmap = getIntent().getParcelableExtra(EXTRA_BITMAP);
        if (bitmap != null) {
            // Decodes once and finishes even when no code is found, whereas the library's scanner
            // keeps decoding camera frames until one is read.
            finishWith(CodeUtils.decode(bitmap));
        } else {
            showImageList();
        }
    }

    private void showImageList() {
        final List<File> images = new ArrayList<>();
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase(Locale.ROOT);
                if (file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")
                        || name.endsWith(".bmp") || name.endsWith(".webp"))) {
                    images.add(file);
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (File file : images) {
            names.add(file.getName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) ->
                finishWith(CodeUtils.decode(BitmapFactory.decodeFile(images.get(position).getAbsolutePath()))));
        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有可识别的二维码图片");
            setContentView(empty);
        } else {
            setContentView(listView);
        }
    }

    private void finishWith(String result) {
        Bundle bundle = new Bundle();
        if (result != null) {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, result);
        } else {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
        }
        Intent data = new Intent();
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
