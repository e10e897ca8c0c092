// Stand-in screen of the com.yuyh.library.imgsel image picker (not served here), a plain
// Activity built in code. It lists the image files of the app's external pictures directory
// (newest first). With an ISListConfig it returns the picked paths (up to maxNum, or the one tapped
// when multiSelect is off) as the String list extra "result"; with an ISCameraConfig (this device
// has no camera) it returns the one tapped, centre-cropped and scaled when needCrop is set, as
// the String extra "result". Both with RESULT_OK; back cancels.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ISListActivity extends Activity {

    public static final String EXTRA_CONFIG = "config";

    private ISListConfig listConfig;
    private ISCameraConfig cameraConfig;
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object config = getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config instanceof ISCameraConfig) {
            cameraConfig = (ISCameraConfig) config;
        } else {
            listConfig = config instanceof ISListConfig ? (ISListConfig) config : new ISListConfig.Builder().build();
        }
        loadImages();
        setContentView(buildContent());
    }

    private boolean multi() {
        return listConfig != null && listConfig.multiSelect;
    }

    private void loadImages() {
        // Reads only this directory, while the library's picker queries the device's media store
        // for all images.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : list) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp"))) {
                images.add(file.getAbsolutePath());
            }
        }
    }

    private View buildContent() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);
        bar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setText(listConfig != null ? listConfig.title : "选择图片");
        if (listConfig != null) {
            bar.setBackgroundColor(listConfig.titleBgColor);
            title.setTextColor(listConfig.titleColor);
            if (Build.VERSION.SDK_INT >= 21 && listConfig.statusBarColor != 0) {
                getWindow().setStatusBarColor(listConfig.statusBarColor);
            }
        }
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (multi()) {
            Button ok = new Button(this);
            ok.setText("确定");
            ok.setBackgroundColor(listConfig.btnBgColor);
            ok.setTextColor(listConfig.btnTextColor);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected.isEmpty()) {
                        Toast.makeText(ISListActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    finishWithList(selected);
                }
            });
            bar.addView(ok);
        }
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return buildRow(images.get(position));
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onImageClick(images.get(position)));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setEmptyView(empty);
        return root;
    }

    private View buildRow(String path) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(6);
        row.setPadding(pad, pad, pad, pad);
        ImageView thumb = new ImageView(this);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(thumb, new LinearLayout.LayoutParams(dp(64), dp(64)));
        if (ISNav.getInstance().getImageLoader() != null) {
            ISNav.getInstance().getImageLoader().displayImage(this, path, thumb);
        }
        TextView name = new TextView(this);
        name.setText(new File(path).getName());
        name.setPadding(pad, 0, pad, 0);
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (multi()) {
            CheckBox check = new CheckBox(this);
            check.setClickable(false);
            check.setFocusable(false);
            check.setChecked(selected.contains(path));
            row.addView(check);
        }
        return row;
    }

    private void onImageClick(String path) {
        if (cameraConfig != null) {
            Intent data = new Intent();
            data.putExtra("result", cameraConfig.needCrop ? crop(path) : path);
            setResult(RESULT_OK, data);
            finish();
        } else if (!multi()) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWithList(one);
        } else if (selected.contains(path)) {
            selected.remove(path);
            adapter.notifyDataSetChanged();
        } else if (selected.size() >= listConfig.maxNum) {
            Toast.makeText(this, "最多选择" + listConfig.maxNum + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
            adapter.notifyDataSetChanged();
        }
    }

    private void finishWithList(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra("result", paths);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Centre crop to aspectX:aspectY, scaled to outputX x outputY; the source path if unreadable. */
    private String crop(String path) {
        // The crop area is always centred here; the library lets the user choose it in the system
        // crop screen.
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null || cameraConfig.aspectX <= 0 || cameraConfig.aspectY <= 0) {
            return path;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int cropW = w;
        int cropH = w * cameraConfig.aspectY / cameraConfig.aspectX;
        if (cropH > h) {
            cropH = h;
            cropW = h * cameraConfig.aspectX / cameraConfig.aspectY;
        }
        Bitmap cropped = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, Math.max(1, cropW), Math.max(1, cropH));
        Bitmap out = Bitmap.createScaledBitmap(cropped, cameraConfig.outputX, cameraConfig.outputY, true);
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return path;
        }
        return file.getAbsolutePath();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
