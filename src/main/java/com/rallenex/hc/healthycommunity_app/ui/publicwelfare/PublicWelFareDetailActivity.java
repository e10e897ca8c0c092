/*
 * Displays the detail of one public welfare item. It reads a summary item from the launching
 * intent, requests the full detail by its id, and fills text views, an image banner and a map from
 * the parsed response. It also lets the user phone the listed contact. The detail bean set in
 * parseInfo is the shared state, and both call paths do nothing until it exists. Dialing needs the
 * CALL_PHONE permission, requested through EasyPermissions, whose result flows back through
 * onRequestPermissionsResult to the granted and denied callbacks. The MapView's lifecycle calls
 * are forwarded from the activity's own.
 */
package com.rallenex.hc.healthycommunity_app.ui.publicwelfare;

import android.Manifest;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.publicwelfares.WelfareItemBean;
import com.rallenex.hc.healthycommunity_app.beans.publicwelfares.WelfareItemDetailBean;
import com.rallenex.hc.healthycommunity_app.beans.services.DetailImageBannerBean;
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

public class PublicWelFareDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.pic_loop)
    Banner welfareCover;
    @BindView(R.id.welfare_name)
    TextView welfareName;
    @BindView(R.id.welfare_number)
    TextView welfareNumber;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.type_name)
    TextView typeName;
    @BindView(R.id.welfare_location)
    TextView welfareLocation;
    @BindView(R.id.location_map)
    MapView locationMap;
    @BindView(R.id.welfare_description)
    TextView welfareDescription;
    @BindView(R.id.match_price_icon)
    TextView matchPriceIcon;
    @BindView(R.id.match_price)
    TextView matchPrice;
    @BindView(R.id.show_fee_area)
    LinearLayout showFeeArea;
    @BindView(R.id.sign_up)
    Button signUp;
    @BindView(R.id.bottom_area)
    LinearLayout bottomArea;

    private WelfareItemBean welfareItemBean;
    private WelfareItemDetailBean welfareItemDetailBean;

    /**
     * These are the permissions needed before dialing; CODE_PERMISSIONS is the request code passed
     * along with them.
     */
    private String [] permissions = {Manifest.permission.CALL_PHONE};
    private int CODE_PERMISSIONS = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_public_welfare_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before initMap calls getMap.
        locationMap.onCreate(savedInstanceState);
        middleTitle.setText("公益详情");
        // getIntentData must run first, because getDetail reads the item id from the bean it
        // loads.
        getIntentData();
        getDetail();
    }

    private void getIntentData(){
        // Expects a serializable WelfareItemBean under the key "welfareDetail". If the extra is
        // absent, the field stays null and getDetail fails on getId.
        welfareItemBean = (WelfareItemBean) getIntent().getSerializableExtra("welfareDetail");
    }

    private void getDetail(){
        Map <String,String> param = new HashMap<>();
        param.put("id",welfareItemBean.getId());
        // The parameter map carries only the item id. On success the raw response text goes to
        // parseInfo; on failure the message text is shown as a toast.
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.getWelfareDetail, param, true, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("info","详情："+result);
                parseInfo(result);
            }

            @Override
            public void onFail(String result) {
                super.onFail(result);
                showToast(result);
            }
        });
    }

    private void parseInfo(String result){
        try {
            // 校验返回内容是否为合法 JSON
            new JSONObject(result);
            // If the JSON check above throws, everything below is skipped. The views stay empty
            // and welfareItemDetailBean stays null, so the sign-up paths return early.
            welfareItemDetailBean = GsonUtil.GsonToBean(result,WelfareItemDetailBean.class);
            welfareName.setText(welfareItemDetailBean.getTitle());
            startTime.setText(welfareItemDetailBean.getStartDate());
            endTime.setText(welfareItemDetailBean.getEndDate());
            String tagName = "";
            // Joins tag names with commas: tags "A" and "B" give "A,B", and no tags give an empty
            // string. While the result is still empty, a name replaces it instead of being
            // appended, so no leading comma appears.
            for(int i =0;i<welfareItemDetailBean.getTags().size();i++){
                if(TextUtils.isEmpty(tagName)){
                    tagName =welfareItemDetailBean.getTags().get(i).getName();
                }else{
                    tagName =tagName+","+welfareItemDetailBean.getTags().get(i).getName();
                }
            }
            typeName.setText(tagName);
            welfareLocation.setText(welfareItemDetailBean.getDetailedLocation());
            welfareDescription.setText(welfareItemDetailBean.getDetails());
            matchPrice.setText(welfareItemDetailBean.getContactName());
            // The banner and map are set up only after a successful parse, because both read the
            // detail bean.
            initBanner(welfareItemDetailBean);
            initMap();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.back_btn, R.id.sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.sign_up:
                checkPermissions();
                break;
        }
    }

    private void checkPermissions(){
        // Before the detail arrives there is no contact number, so the tap is ignored.
        if(welfareItemDetailBean==null){
            return;
        }
        // If the permission is already held, the call starts at once. Otherwise the system prompt
        // is shown, and the call is made from onPermissionsGranted once the user grants it.
        if(EasyPermissions.hasPermissions(this,permissions)){
            PhoneUtil.getInstance().startCallPhone(this,welfareItemDetailBean.getContact());
        }else{
            EasyPermissions.requestPermissions(this,"此app需要需要获取电话权限，才能直接拨打电话",CODE_PERMISSIONS,permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if(welfareItemDetailBean==null){
            return;
        }
        PhoneUtil.getInstance().startCallPhone(this,welfareItemDetailBean.getContact());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showToast("本次您已拒绝授予电话权限，无法通过本app直接拨打电话");
    }

    private List<DetailImageBannerBean> detailImageBannerBeanList = new ArrayList<>();
    /**
     * Builds the banner's image URLs and numbered titles from the detail's image names, then
     * appends the cover image after the last one. For example, two image names give images [name0,
     * name1, cover] and titles ["1","2","3"]. With a null or empty name list, the cover is not
     * added and the banner starts with empty lists.
     */
    private void initBanner(WelfareItemDetailBean welfareItemDetailBean){
        List<String> tagName = new ArrayList<>();
        List<String> images = new ArrayList<>();
        if(welfareItemDetailBean!=null&&welfareItemDetailBean.getImageNames()!=null){
            for(int i=0;i<welfareItemDetailBean.getImageNames().size();i++){
                DetailImageBannerBean imageBean = new DetailImageBannerBean();
                imageBean.setImageUrl(welfareItemDetailBean.getImageNames().get(i));
                detailImageBannerBeanList.add(imageBean);
                images.add(welfareItemDetailBean.getImageNames().get(i));
                tagName.add((i+1)+"");
                if(i==welfareItemDetailBean.getImageNames().size()-1){
                    DetailImageBannerBean cover = new DetailImageBannerBean();
                    cover.setImageUrl(welfareItemDetailBean.getCover());
                    detailImageBannerBeanList.add(cover);
                    images.add(welfareItemDetailBean.getCover());
                    tagName.add((i+2)+"");
                }
            }
        }

        welfareCover.setImageLoader(new DetailBannerImageLoader());
        welfareCover.setImages(images);
        welfareCover.setBannerAnimation(Transformer.DepthPage);
        welfareCover.setBannerTitles(tagName);
        welfareCover.isAutoPlay(true);
        welfareCover.setDelayTime(1500);
        welfareCover.setIndicatorGravity(6);
        // start() runs last so the banner uses the loader, images, titles and settings given
        // above.
        welfareCover.start();
    }

    /**
     * Centers the map on the detail's latitude and longitude with a titled marker. It uses zoom
     * level 15, turns on the traffic layer and zoom controls, and turns off the user's own
     * location layer.
     */
    private void initMap(){
        AMap welfareMap = locationMap.getMap();
        welfareMap.setTrafficEnabled(true);
        welfareMap.setMapType(AMap.MAP_TYPE_NORMAL);// 普通地图模式
        UiSettings uiSettings = welfareMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        welfareMap.setMyLocationEnabled(false);
        LatLng latLng = new LatLng(welfareItemDetailBean.getLatitude(),welfareItemDetailBean.getLongitude());
        welfareMap.addMarker(new MarkerOptions().position(latLng).title("活动位置"));
        // The zoom is applied first and the centering second, so the view ends at level 15 over
        // the marker.
        welfareMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
        welfareMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity forwards resume, pause, state saving and destroy to the MapView, so the map
        // follows the activity's lifecycle.
        locationMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationMap.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        locationMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips destroy when the map view field was never set.
        if (locationMap != null) {
            locationMap.onDestroy();
        }
    }
}
