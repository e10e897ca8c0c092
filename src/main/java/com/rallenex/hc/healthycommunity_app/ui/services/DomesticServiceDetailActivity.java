/*
 * Shows one domestic service's details and lets the user phone its contact. initView reads the
 * ServiceListItemBean passed under the intent key "service" and requests the detail by that item's
 * id. The success callback hands the body to parseDetailInfo, which fills the text views, stores
 * contactNumber and builds the image banner. Both call views go through checkPermissions, which
 * does nothing until contactNumber is set, dials at once when CALL_PHONE is already held, and
 * otherwise requests it. The answer comes back through onRequestPermissionsResult, which forwards
 * it to EasyPermissions so that onPermissionsGranted or onPermissionsDenied runs.
 */
package com.rallenex.hc.healthycommunity_app.ui.services;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.services.DetailImageBannerBean;
import com.rallenex.hc.healthycommunity_app.beans.services.ServiceDetailBean;
import com.rallenex.hc.healthycommunity_app.beans.services.ServiceListItemBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.services.adapters.DetailBannerImageLoader;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PhoneUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class DomesticServiceDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.pic_loop)
    Banner detailImg;
    @BindView(R.id.service_title)
    TextView serviceTitle;
    @BindView(R.id.service_phone)
    TextView servicePhone;
    @BindView(R.id.service_address)
    TextView serviceAddress;
    @BindView(R.id.service_call_area)
    LinearLayout serviceCallArea;
    @BindView(R.id.introduce_one_img)
    ImageView introduceOneImg;
    @BindView(R.id.introduce_one_text)
    TextView introduceOneText;
    @BindView(R.id.introduce_two_img)
    ImageView introduceTwoImg;
    @BindView(R.id.introduce_two_text)
    TextView introduceTwoText;
    @BindView(R.id.call_service)
    Button callService;

    private ServiceListItemBean serviceListItemBean;

    private ServiceDetailBean serviceDetailBean;
    /**
     * The only runtime permission needed before dialing; the same array is passed to both
     * hasPermissions and requestPermissions.
     */
    private String [] permissions = {Manifest.permission.CALL_PHONE};
    /**
     * Request code handed to requestPermissions and returned to the callbacks below, which do not
     * inspect it.
     */
    private int ALL_PERMISSIONS = 0;
    /**
     * Service contact set by parseDetailInfo. Null until the detail has loaded, and no call is
     * started before then.
     */
    private String contactNumber = null;
    private List<DetailImageBannerBean> detailImageBannerBeanList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_domestic_service_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        middleTitle.setText("服务详情");
        // Must run before getDetailInfo, which reads the id from the bean stored here.
        getIntentData();
        getDetailInfo();
    }

    /**
     * 获取上页面传递的数据
     * */
    private void getIntentData(){
        // Precondition: the launching screen puts a Serializable ServiceListItemBean under
        // "service", because getDetailInfo calls getId on it directly.
        serviceListItemBean = (ServiceListItemBean) getIntent().getSerializableExtra("service");
    }

    @OnClick({R.id.back_btn,R.id.service_call_area,R.id.call_service})
    public void onViewClicked(View view) {
        // The call area and the call button take the same permission-then-dial path.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.service_call_area:
                checkPermissions();
                break;
            case R.id.call_service:
                checkPermissions();
                break;
        }
    }
    /**
     * 检查权限
     * android 6.0以后需要动态申请权限
     * */
    private void checkPermissions(){
        // Taps that arrive before the detail response, or when the service has no contact, are
        // ignored without feedback; TextUtils.isEmpty treats null and "" alike.
        if(TextUtils.isEmpty(contactNumber)){
            return;
        }
        // When the permission is already granted, the call starts here. Otherwise EasyPermissions
        // shows the rationale text and requests CALL_PHONE, and dialing resumes in
        // onPermissionsGranted.
        if(EasyPermissions.hasPermissions(this,permissions)){
//            已经打开权限
            PhoneUtil.getInstance().startCallPhone(this,contactNumber);
        }else{
//            没有打开相关权限、申请权限
            EasyPermissions.requestPermissions(this, "此app需要需要获取电话权限，才能直接拨打电话", ALL_PERMISSIONS, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The forwarding call below routes the system result to onPermissionsGranted or
        // onPermissionsDenied on this activity; without it a fresh grant would never start the
        // call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /**
         * 将权限结果传递给EasyPermissions
         * */
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Runs after the user grants CALL_PHONE from the request in checkPermissions; contactNumber is
     * checked again before dialing.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
//            用户同意授权
        if(!TextUtils.isEmpty(contactNumber)){
            PhoneUtil.getInstance().startCallPhone(this,contactNumber);
        }
    }

    /**
     * Only informs the user; no call is placed and contactNumber is left unchanged.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
//            用户拒绝授权
        showToast("本次您已拒绝授予电话权限，无法通过本app直接拨打电话");
    }


    /**
     * 获取详情
     * */
    private void getDetailInfo(){
        Map<String,Object> params = new HashMap<>();
        // The detail is looked up solely by the list item's id.
        params.put("id",serviceListItemBean.getId());
        // The GET is asynchronous: onSuccess receives the raw response body and onFail receives an
        // error message, which is shown as a toast.
        OkGoHelp.getInstance().requestGetDataHead(
                DomesticServiceDetailActivity.this,
                HttpUrl.getServiceDetail,
                params,
                true,
                DomesticServiceDetailActivity.this.getResources().getString(R.string.loading_text),
                new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String value) {
//                        获取到了数据
                        Log.e("info","服务详情："+value);
                        parseDetailInfo(value);
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        showToast(error);
                    }
                }
        );
    }

    /**
     * 解析数据
     * */
    private void parseDetailInfo(String value){
        try {
            // If the body is not a JSON object, this constructor throws before any view is filled,
            // the trace is printed and contactNumber stays null, so the call views stay inert.
            JSONObject jsonObject = new JSONObject(value);
            // Gson maps the same body onto ServiceDetailBean, and every field shown below comes
            // from that bean.
            serviceDetailBean = GsonUtil.GsonToBean(value,ServiceDetailBean.class);
//            赋值展示
            serviceTitle.setText(serviceDetailBean.getTitle());
            // The same contact string is displayed here and stored below for dialing.
            servicePhone.setText(serviceDetailBean.getContact());
            serviceAddress.setText(serviceDetailBean.getDetailedLocation());
            introduceOneText.setText(serviceDetailBean.getDetails());
            // Later taps on either call view dial the service's own contact.
            contactNumber = serviceDetailBean.getContact();

            // The banner is built last, after the text views and contactNumber are set.
            initBanner(serviceDetailBean);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     *
     * 初始化banner，展示详情图片
     * */
    private void initBanner(ServiceDetailBean detailBean){
        // Builds parallel URL and title lists: each image URL in order, followed by the cover
        // once, after the last image. For three images the URLs are img0, img1, img2, cover and
        // the titles are "1", "2", "3", "4". With a null bean, a null image list or an empty one,
        // both lists stay empty and the cover is not added either.
        List<String> titleList = new ArrayList<>();
        List<String> urlList = new ArrayList<>();
        if(detailBean != null && detailBean.getImageNames() != null){
//            有数据，创建banner
//            代码中添加详情bannber，将网络图片地址加入其中
            for(int i = 0 ; i < detailBean.getImageNames().size() ; i++){
                DetailImageBannerBean imageBannerBean = new DetailImageBannerBean();
                imageBannerBean.setImageUrl(detailBean.getImageNames().get(i));
                detailImageBannerBeanList.add(imageBannerBean);
                urlList.add(detailBean.getImageNames().get(i));
                titleList.add((i+1)+"");
//            最后添加封面图片
                if(i == detailBean.getImageNames().size()-1){
                    // The cover's title is i+2, one past the last image's i+1.
                    DetailImageBannerBean iileImageBannerBean = new DetailImageBannerBean();
                    iileImageBannerBean.setImageUrl(detailBean.getCover());
                    detailImageBannerBeanList.add(iileImageBannerBean);
                    urlList.add(detailBean.getCover());
                    titleList.add((i+2)+"");
                }
            }
        }
        // This configuration runs even when urlList is empty; start() comes last because it
        // applies the settings made before it.
        detailImg.setImageLoader(new DetailBannerImageLoader());
//                    设置图片集合
        detailImg.setImages(urlList);
//        设置banner动画效果
        detailImg.setBannerAnimation(Transformer.DepthPage);
//        设置标题集合（当banner样式有显示title时）
        detailImg.setBannerTitles(titleList);
//        设置自动轮播
        detailImg.isAutoPlay(true);
//        设置轮播时间
        detailImg.setDelayTime(1500);
//                    设置指示器位置（当banner模式中有指示器时）
        detailImg.setIndicatorGravity(6);
//        banner设置方法全部调用完毕时最后调用
        detailImg.start();
    }

}
