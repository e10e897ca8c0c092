/*
 * Shows one room's details. initView reads the room id from the launching intent and, when one is
 * present, requestData posts it to the house-detail endpoint. On success the JSON reply is parsed
 * into databean. initData then fills the map marker, the picture banner, the three-column overview
 * grid, the facility rows and the text fields, and all of these read databean. The embedded
 * MapView gets each activity lifecycle call forwarded to it, and clicks either dial the room's
 * phone or close the screen.
 */
package com.rallenex.hc.healthycommunity_app.ui.sojourn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.sojourns.SojournDetailsBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.widgets.ExpandRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SojournDetailActivity extends BaseActivity {


    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.txt_roomName)
    TextView txtRoomName;
    @BindView(R.id.txt_label)
    TextView txtLabel;
    @BindView(R.id.txt_houseType)
    TextView txtHouseType;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycler_overview)
    ExpandRecyclerView recyclerOverview;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_remark)
    TextView txtRemark;

    /**
     * Image addresses for the banner, rebuilt from databean's pictures each time initBanner runs.
     */
    private List<String> bannerList;
    //房源ID
    private int roomid;
    /**
     * Parsed detail reply; null until the request succeeds, which is why onClick checks it before
     * reading the phone.
     */
    private SojournDetailsBean databean;
    private SojorunOverAdapter adapterOver;

    @Override
    protected int getLayout() {
        return R.layout.activity_sojourn_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("房源详情");
        // -1 marks a missing extra; in that case no request is made and the screen shows only its
        // title and layout defaults.
        roomid = getIntent().getIntExtra("item", -1);
        // The MapView must receive onCreate with the saved state before its map is used in
        // initMap.
        mMapView.onCreate(savedInstanceState);

        if (roomid != -1) {
            requestData();
        }
    }
    private void initBanner() {
        // The loader receives each entry of bannerList as path; the cast to String holds because
        // only bizvalue strings are added.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                GlideManage.intoCustom((String) path, imageView);
            }
        });
        bannerList = new ArrayList<>();
        List<SojournDetailsBean.PictureBean> picture = databean.getPicture();
        // A null or empty picture list leaves bannerList empty, and the banner is started with no
        // images.
        if (picture != null && picture.size() > 0) {
            for (int i = 0; i < picture.size(); i++) {
                bannerList.add(picture.get(i).getBizvalue());
            }
        }
        banner.setImages(bannerList);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        // 3000 ms between automatic page turns.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        // Banner taps are accepted but do nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        //启动
        banner.start();
    }

    private void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomid);
        // The room id is the only parameter; only onSuccess is overridden here, so initData runs
        // solely after a successful reply.
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getHouseDetail,
                params, true, "", new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        databean = GsonUtil.GsonToBean(s, SojournDetailsBean.class);
                        initData();
                    }

                });
    }

    /**
     * Every step here reads databean, so this must be called only after databean has been
     * assigned.
     */
    private void initData() {
        initMap();
        initBanner();
        initRecyclerView();
        initFacility();
        txtHouseType.setText(databean.getHouseType());
        txtLabel.setText(databean.getLabel());
        txtAddress.setText(databean.getAddress());
        txtRoomName.setText(databean.getRoomName());
        txtRemark.setText(databean.getRemark());
        txtPrice.setText(databean.getPrice());
    }

    /**
     * Each facility is routed by its note to one of the three containers, and notes other than the
     * three listed are skipped. Rows are appended to the containers without clearing them first.
     */
    private void initFacility() {
        List<SojournDetailsBean.FacilityBean> facility = databean.getFacility();
        if (facility != null && facility.size() > 0) {
            for (int i = 0; i < facility.size(); i++) {
                SojournDetailsBean.FacilityBean facilityBean = facility.get(i);
                switch (facilityBean.getNote()) {
                    case "基础设施":
                        initFacilityContent(facilityBean, ll1);
                        break;
                    case "卫浴设施":
                        initFacilityContent(facilityBean, ll2);
                        break;
                    case "厨房设施":
                        initFacilityContent(facilityBean, ll3);
                        break;
                }
            }
        }
    }

    private void initFacilityContent(SojournDetailsBean.FacilityBean facilityBean,
                                     LinearLayout ll) {
        // The row is inflated with no parent and then added to the chosen container below.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_fcility, null);
        TextView txt = inflate.findViewById(R.id.txt);
        ImageView img = inflate.findViewById(R.id.img);
        txt.setText(facilityBean.getBizkey());
        // Only the exact string false marks a facility as absent, shown grey with the no icon; any
        // other value, null included, shows it as present.
        if ("false".equals(facilityBean.getBizvalue())) {
            txt.setTextColor(Color.parseColor("#D1D1D1"));
            img.setImageResource(R.mipmap.ic_sj_no);
        } else {
            txt.setTextColor(Color.parseColor("#7C7C7C"));
            img.setImageResource(R.mipmap.ic_sj_yes);
        }
        ll.addView(inflate);
    }

    private void initMap() {
        AMap aMap = mMapView.getMap();

        //显示实时交通状况
        aMap.setTrafficEnabled(true);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);//矢量地图模式
        //显示缩放按钮
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(true);

        //关闭定位图层
        aMap.setMyLocationEnabled(false);

        // location is expected as longitude,latitude. For example, 120.15,30.28 splits into
        // [120.15, 30.28], and the LatLng is built as (30.28, 120.15), latitude first.
        String locationstr = databean.getLocation();
        String[] split = locationstr.split(",");
        // 绑定 Marker 设置标题
        LatLng location = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
        aMap.addMarker(new MarkerOptions()
                .position(location)
                .title("酒店位置"));
        //地图初始化缩放等级
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(location));
    }

    /**
     * Forwarding onDestroy lets the MapView release its map along with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            // The map stores its own state in the same bundle the activity saves.
            mMapView.onSaveInstanceState(outState);
        }

    }

    private void initRecyclerView() {
        List<SojournDetailsBean.OverviewBean> overview = databean.getOverview();
        // The overview list from the reply is handed to the adapter directly; GridLayoutManager
        // with span 3 puts three cells in each row.
        adapterOver = new SojorunOverAdapter(R.layout.activity_sojourn_detail_over_item, overview);
        recyclerOverview.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerOverview.setAdapter(adapterOver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding connects the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.txt_phone, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_phone:
                // With a known phone number, the dialer opens prefilled through a tel: URI, which
                // needs no call permission.
                if(databean != null && !TextUtils.isEmpty(databean.getPhone())){
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + databean.getPhone())));
                }else {
                    // With no number, whether the reply has not arrived or the phone is empty,
                    // this falls back to the generic call screen with nothing prefilled.
                    startActivity(new Intent(Intent.ACTION_CALL_BUTTON));
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
