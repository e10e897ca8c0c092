/*
 * Collects the fields for a new community (name, category, city, avatar and agreement tick),
 * checks them and then hands them to AddGroupMemberActivity rather than sending them itself.
 * Categories come from saved preferences and are picked in a PopChoiceType popup. The city starts
 * as ConstantAddress.cityName and can be replaced by the result of CitySelectActivity. The avatar
 * is picked from the gallery or the camera and uploaded, and the returned address is kept in head.
 * Results from those screens return through onActivityResult, keyed by request code, and both
 * popups are created lazily, reused, and dismissed in onDestroy.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.info.HeadBean;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchCityBeans;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.ui.groups.PopChoiceType;
import com.rallenex.hc.healthycommunity_app.ui.match.CitySelectActivity;
import com.rallenex.hc.healthycommunity_app.ui.match.util.MatchImageUtil;
import com.rallenex.hc.healthycommunity_app.ui.userinfo.PopCameraPic;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.DialogHelper;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAssociationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.txt_choice_type)
    TextView txtChoiceType;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.rb_agree)
    RadioButton rbAgree;

    /**
     * Request codes told apart in onActivityResult: IMAGE_PICKER is used for the camera,
     * REQUEST_CODE_SELECT for the gallery and getCityData for city selection.
     */
    private static int IMAGE_PICKER = 1001;//相机
    private static int REQUEST_CODE_SELECT = 1002;//相册
    private static int getCityData = 1003;
    private PopCameraPic popCameraPic;

    /**
     * Address of the uploaded avatar, set by upImage; it stays null until an upload succeeds, and
     * checkInfo rejects the form while it is empty.
     */
    private String head;
    /**
     * Category names read from preferences; they may be null or empty, and in that case tapping
     * the category field reloads them instead of opening the popup.
     */
    private List<String> type;


    private PopChoiceType popChoiceType;


    @Override
    protected int getLayout() {
        return R.layout.activity_add_association;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("添加社群");
        getCommunityClass();
        txtAddress.setText(ConstantAddress.cityName);
    }

    private void getCommunityClass(){
        type= PreferencesUtils.getCommunityClass(mContext);
    }


    @OnClick({R.id.txt_choice_type,R.id.txt_address,R.id.img_header,R.id.iv_back,R.id.txt_commit,R.id.txt_user_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_choice_type:
                if(type!=null&&type.size()>0){
                    showPopType();
                }else{
                    // On this path the tap shows nothing, but the reload lets a later tap open the
                    // popup if categories are now stored.
                    getCommunityClass();
                }
                break;
            case R.id.txt_address:
                // The chosen city returns to onActivityResult under getCityData.
                AppManager.jump(CitySelectActivity.class, null,getCityData);
                break;
            case R.id.img_header:
                // The keyboard is hidden before the photo-source popup opens over the form.
                hideSoftInput();
                showPopCarmera();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_commit:
                if(checkInfo()){
                    commit();
                }
                break;
            case R.id.txt_user_agree:
                DialogHelper.showOnlyNoticeDialog(mContext,getResources().getString(R.string.statement_content));
                break;
        }
    }

    private void showPopType(){
        if(popChoiceType==null){
            popChoiceType=new PopChoiceType(mContext);
        }
        // The data is set on every show, so a reused popup reflects the current type list.
        popChoiceType.setData(type);
        popChoiceType.showPopupWindow();
        // The chosen name fills txtChoiceType, which checkInfo later requires to be non-empty.
        popChoiceType.setonServiceChargeLisener(new PopChoiceType.onServiceLisener() {
            @Override
            public void onSure(String className) {
                txtChoiceType.setText(className);
            }
        });
    }


    private void commit(){
        // These values go to AddGroupMemberActivity through AppManager.jump. type is the fixed
        // value 2, name is trimmed, and location and className are taken exactly as displayed.
        Map<String,Serializable> map=new HashMap<>();
        map.put("type",2);
        map.put("name",etName.getText().toString().trim());
        map.put("head",head);
        map.put("location",txtAddress.getText().toString());
        map.put("className",txtChoiceType.getText().toString());
        AppManager.jump(AddGroupMemberActivity.class,map);
    }

    /**
     * Checks run in order and stop at the first failure with a single toast. For example, a name
     * of "A" passes the empty check, fails the length check, and shows "社群名字至少两个字符" without
     * checking the category, address, avatar or agreement.
     */
    private boolean checkInfo() {

        if(TextUtils.isEmpty(etName.getText().toString().trim())){
            showToast("请编辑社群名字,至少两个字符");
            return false;
        }
        if(etName.getText().toString().length()<2){
            showToast("社群名字至少两个字符");
            return false;
        }

        if(TextUtils.isEmpty(txtChoiceType.getText().toString())){
            showToast("请选择分类");
            return false;
        }

        if(TextUtils.isEmpty(txtAddress.getText().toString())){
            showToast("请选择地址");
            return false;
        }

        if(TextUtils.isEmpty(head)){
            showToast("请选择社群头像");
            return false;
        }

        if(!rbAgree.isChecked()){
            showToast("请同意用户协议");
            return false;
        }

        return true;
    }

    private void showPopCarmera() {

        if (popCameraPic == null) {
            popCameraPic = new PopCameraPic(mContext);
        }
        popCameraPic.showPopupWindow();
        popCameraPic.setonServiceChargeLisener(new PopCameraPic.onServiceLisener() {
            @Override
            public void onSure(int classpy) {
                // classpy 1 opens the gallery picker under REQUEST_CODE_SELECT; any other value
                // opens the camera under IMAGE_PICKER.
                if (classpy == 1) {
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
        // Both popups are dismissed and their references dropped so that neither stays attached
        // after the activity is destroyed.
        if (popCameraPic != null) {
            popCameraPic.dismiss();
            popCameraPic = null;
        }

        if(popChoiceType!=null){
            popChoiceType.dismiss();
            popChoiceType=null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the paths arrive as a string list under "result", and only the first
        // path is uploaded.
        if (requestCode == REQUEST_CODE_SELECT && resultCode == Activity.RESULT_OK && null != data) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            if (pathList != null && pathList.size() > 0) {
                upImage(new File(pathList.get(0)));
            }
        }
        // Camera result: a single path string arrives under "result".
        if (requestCode == IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null) {
            String path = data.getStringExtra("result");
            upImage(new File(path));
        }

        // The city result is read whenever data is present; a missing "city" extra returns early
        // and leaves the address unchanged.
        if (requestCode == getCityData && data != null) {//城市
            if (data.getSerializableExtra("city") == null) {
                return;
            }
            MatchCityBeans cityBean = (MatchCityBeans) data.getSerializableExtra("city");
            Log.e("info", "选择的城市：" + cityBean.getName());
            txtAddress.setText(cityBean.getName());

        }

    }

    private void upImage(File file) {
        // On success the response is parsed as a HeadBean, and its head is kept for checkInfo and
        // commit and shown as a rounded image. Only the success callback is handled here.
        OkGoHelp.getInstance().requestUpHead(this, HttpUrlWc.upImage, true, "loding", file, new NetWorkCallBack() {
            @Override
            public void onSuccess(String data) {
                HeadBean bean = GsonUtil.GsonToBean(data, HeadBean.class);
                head = bean.getHead();
                GlideManage.intoRound(head, imgHeader);
            }
        });
    }


}
