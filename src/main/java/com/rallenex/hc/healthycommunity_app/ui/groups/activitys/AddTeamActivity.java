/*
 * Collects a team name, an uploaded avatar and agreement consent, then opens
 * AddGroupMemberActivity with type 3 so the team is created once members are picked. The avatar
 * comes from a popup that offers gallery or camera. The chosen file is uploaded and the returned
 * URL is stored in head, which checkInfo requires before moving on.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.info.HeadBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.match.util.MatchImageUtil;
import com.rallenex.hc.healthycommunity_app.ui.userinfo.PopCameraPic;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.DialogHelper;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * description：创建团队
 */
public class AddTeamActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.ll_doctor)
    LinearLayout llDoctor;
    @BindView(R.id.agree)
    RadioButton agree;
    @BindView(R.id.agree_agreement)
    RadioButton agreeAgreement;
    /**
     * Avatar URL from the upload response; it stays null until an upload succeeds.
     */
    private String head;
    /**
     * Request codes: IMAGE_PICKER is used for the camera and REQUEST_CODE_SELECT for the gallery.
     */
    private static int IMAGE_PICKER = 1001;
    private static int REQUEST_CODE_SELECT = 1002;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_team;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("创建团队");
    }

    @OnClick({R.id.iv_back, R.id.img_header,  R.id.tv_next,R.id.txt_user_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_header:
                hideSoftInput();
                showPopCarmera();
                break;
            case R.id.txt_user_agree:
                // Shows the statement text from resources in a notice-only dialog; consent itself
                // is given through the agreeAgreement button.
                DialogHelper.showOnlyNoticeDialog(mContext, getResources().getString(R.string.statement_content));
                break;
            case R.id.tv_next:

                if (checkInfo()) {
                    commit();
                }
                break;
        }
    }

    /**
     * Checks in order that the trimmed name is not empty, the raw name has at least two
     * characters, an avatar was uploaded and the agreement is checked. The first failure shows its
     * toast and returns false.
     */
    private boolean checkInfo() {
        String s = edName.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            showToast("请编辑团队名字,至少两个字符");
            return false;
        } else if (edName.getText().toString().length() < 2) {
            showToast("团队名字至少两个字符");
            return false;
        } else {
            if (TextUtils.isEmpty(head)) {
                showToast("请选择团队头像");
                return false;
            }
        }
        if (!agreeAgreement.isChecked()){
            showToast("请同意用户协议");
            return false;
        }
        return true;
    }


    /**
     * The keys match the extras AddGroupMemberActivity reads. Type 3 makes it post the create
     * request and close this activity on success.
     */
    private void commit() {
        Map<String, Serializable> map = new HashMap<>();
        map.put("type", 3);
        map.put("name", edName.getText().toString().trim());
        map.put("head", head);
        AppManager.jump(AddGroupMemberActivity.class, map);
    }


    private PopCameraPic popCameraPic;

    private void showPopCarmera() {
        // The popup is reused across taps, and its listener is set again each time it is shown.
        if (popCameraPic == null) {
            popCameraPic = new PopCameraPic(mContext);
        }
        popCameraPic.showPopupWindow();
        popCameraPic.setonServiceChargeLisener(new PopCameraPic.onServiceLisener() {
            @Override
            public void onSure(int type) {
                // Choice 1 opens the gallery for a single image; any other choice opens the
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
        // Dismissed on destroy so the popup does not outlive the activity window.
        if (popCameraPic != null) {
            popCameraPic.dismiss();
            popCameraPic = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery returns a list under 'result' and only its first path is uploaded; the
        // camera returns a single path.
        if (requestCode == REQUEST_CODE_SELECT && resultCode == RESULT_OK && data != null) {
            ArrayList<String> img = data.getStringArrayListExtra("result");
            if (img != null && img.size() > 0) {
                upImage(new File(img.get(0)));
            }
        }
        if (requestCode == IMAGE_PICKER && resultCode == RESULT_OK && data != null) {
            String imgPath = data.getStringExtra("result");
            upImage(new File(imgPath));
        }
    }

    private void upImage(File file) {
        OkGoHelp.getInstance().requestUpHead(this, HttpUrlWc.upImage,
                true, "loding", file, new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        // The response is parsed into a HeadBean, and its URL is kept for commit
                        // and shown as a rounded image.
                        HeadBean headBean = GsonUtil.GsonToBean(json, HeadBean.class);
                        head = headBean.getHead();
                        GlideManage.intoRound(head, imgHeader);
                    }
                });
    }
}
