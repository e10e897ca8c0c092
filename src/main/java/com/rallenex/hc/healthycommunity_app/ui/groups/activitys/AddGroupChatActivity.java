/*
 * Collects a group name and an uploaded avatar, then passes both to AddGroupMemberActivity as
 * extras. Tapping the avatar opens a popup that starts either the album picker or the camera.
 * onActivityResult takes the chosen file path and uploads it, and the returned address is both
 * stored in head and shown in the avatar view. The next button moves on only when checkInfo
 * passes.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.info.HeadBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.match.util.MatchImageUtil;
import com.rallenex.hc.healthycommunity_app.ui.userinfo.PopCameraPic;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * description：发起群聊（群名字、群头像，下一步选择成员）
 */
public class AddGroupChatActivity extends BaseActivity {

    private EditText edName;
    private ImageView imgHeader;
    /**
     * Server address of the uploaded avatar; it stays null until an upload succeeds, and checkInfo
     * will not let the user continue without it.
     */
    private String head;
    /**
     * 1001 拍照，1002 相册
     */
    private static int IMAGE_PICKER = 1001;
    private static int REQUEST_CODE_SELECT = 1002;
    private PopCameraPic popCameraPic;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_group_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("发起群聊");
        edName = findViewById(R.id.ed_name);
        imgHeader = findViewById(R.id.img_header);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        imgHeader.setOnClickListener(v -> {
            hideSoftInput();
            showPopCarmera();
        });
        findViewById(R.id.tv_next).setOnClickListener(v -> {
            if (checkInfo()) {
                commit();
            }
        });
    }

    private boolean checkInfo() {
        // Checks run in order and stop at the first failure, each with its own toast. For example,
        // "A" fails the two-character check, and "AB" with no avatar fails the avatar check.
        String s = edName.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            showToast("请编辑群名字,至少两个字符");
            return false;
        } else if (s.length() < 2) {
            showToast("群名字至少两个字符");
            return false;
        } else if (TextUtils.isEmpty(head)) {
            showToast("请选择群头像");
            return false;
        }
        return true;
    }

    /**
     * 类型1：群。成员选好后AddGroupMemberActivity创建群并关闭本界面
     */
    private void commit() {
        Map<String, Serializable> map = new HashMap<>();
        map.put("type", 1);
        // The name is trimmed again here, so what is passed on matches what checkInfo validated.
        map.put("name", edName.getText().toString().trim());
        map.put("head", head);
        AppManager.jump(AddGroupMemberActivity.class, map);
    }

    private void showPopCarmera() {
        if (popCameraPic == null) {
            popCameraPic = new PopCameraPic(mContext);
        }
        // Setting the listener on every show replaces any earlier one; taps only arrive after this
        // method returns on the UI thread, so none are missed.
        popCameraPic.showPopupWindow();
        popCameraPic.setonServiceChargeLisener(new PopCameraPic.onServiceLisener() {
            @Override
            public void onSure(int type) {
                // Type 1 opens the album with a limit of one picture; any other type opens the
                // camera.
                if (type == 1) {
                    MatchImageUtil.startSelectPic(mContext, 1, REQUEST_CODE_SELECT);
                } else {
                    MatchImageUtil.startCamera(mContext, IMAGE_PICKER);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so the popup window does not stay attached after the activity is destroyed.
        if (popCameraPic != null) {
            popCameraPic.dismiss();
            popCameraPic = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT && resultCode == RESULT_OK && data != null) {
            // The album returns a list of paths under "result"; only the first is used, which
            // matches the limit of one set when the picker was opened.
            ArrayList<String> img = data.getStringArrayListExtra("result");
            if (img != null && img.size() > 0) {
                upImage(new File(img.get(0)));
            }
        }
        if (requestCode == IMAGE_PICKER && resultCode == RESULT_OK && data != null) {
            // The camera returns a single path under "result", so no list is involved.
            String imgPath = data.getStringExtra("result");
            if (!TextUtils.isEmpty(imgPath)) {
                upImage(new File(imgPath));
            }
        }
    }

    private void upImage(File file) {
        OkGoHelp.getInstance().requestUpHead(this, HttpUrlWc.upImage,
                true, "loding", file, new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        HeadBean headBean = GsonUtil.GsonToBean(json, HeadBean.class);
                        // Each successful upload overwrites head, so the most recent upload is the
                        // avatar that is passed on.
                        head = headBean.getHead();
                        GlideManage.intoRound(head, imgHeader);
                    }
                });
    }
}
