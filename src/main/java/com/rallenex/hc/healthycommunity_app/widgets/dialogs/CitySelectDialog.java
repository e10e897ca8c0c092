/*
 * Three-column picker dialog for province, city and district that reports the chosen place through
 * a CityDataOperateCallBack. The owner fills the name lists and the name-to-bean maps through the
 * setters before showing it. onCreate binds the views, and initData reads the lists once to fill
 * the three ZmyPikerView columns and pick defaults. Each column stores its selection in a field
 * and forwards it to the callback. After creation, setCityData and setAreaData replace a lower
 * column. On confirm, the three selected names are looked up in the maps to build a LocationBean.
 */
package com.rallenex.hc.healthycommunity_app.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.match.AreaBean;
import com.rallenex.hc.healthycommunity_app.beans.match.CityBean;
import com.rallenex.hc.healthycommunity_app.beans.match.ProvinceBean;
import com.rallenex.hc.healthycommunity_app.beans.match.PublishMatchUploadBean;
import com.rallenex.hc.healthycommunity_app.ui.match.interfaces.CityDataOperateCallBack;
import com.rallenex.hc.healthycommunity_app.widgets.ZmyPikerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 城市选择对话框
 *
 */
public class CitySelectDialog extends Dialog {

    private Context context;

    /**
     * Bound by ButterKnife in onCreate, so this and the other view fields are null until the
     * dialog is created.
     */
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dismiss_btn)
    ImageView dismissBtn;
    @BindView(R.id.province)
    ZmyPikerView province;
    @BindView(R.id.year_text)
    TextView yearText;
    @BindView(R.id.city)
    ZmyPikerView city;
    @BindView(R.id.month_text)
    TextView monthText;
    @BindView(R.id.area)
    ZmyPikerView area;
    @BindView(R.id.day_text)
    TextView dayText;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Optional. Every use checks it for null, so without it selections are only kept in the fields
     * and confirm just dismisses.
     */
    private CityDataOperateCallBack cityDataOperateCallBack;

    /**
     * Names of the current choices. On confirm they are the keys used to look up beans in the
     * three maps.
     */
    private String selectedProvince;
    private String selectedCity;
    private String selectedArea;

    /**
     * 所有的省
     * key 省名称；value 省数据本身
     */
    private Map<String, ProvinceBean> allProvinceData = new HashMap<>();

    /**
     * 当前选中的省份下的所有城市
     * key 城市名称；value 城市数据本身
     */
    private Map<String, CityBean> citiesOfSelectedProvince = new HashMap<>();

    /**
     * 当前选中的城市下面的所有区县
     * key 区县名称；value 区县数据本身
     */
    private Map<String, AreaBean> areasOfSelectedCity = new HashMap<>();

    /**
     * 要显示的省份列表
     */
    private List<String> showProvinceList = new ArrayList<>();

    /**
     * 要显示的城市列表
     */
    private List<String> showCityList = new ArrayList<>();

    /**
     * 要显示的区县列表
     */
    private List<String> showAreaList = new ArrayList<>();

    /**
     * Only the context is kept here; the lists, maps and callback come later through setters.
     */
    public CitySelectDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_select);
        // The content view must be set first, because binding finds the views in the window's
        // decor view.
        ButterKnife.bind(this);
        // initData runs after binding because it uses the picker fields.
        initData();
    }

    private void initData() {
        //初始化省数据
        province.setData(showProvinceList);
        // A province selection updates the field and notifies the callback, which the owner can
        // answer by calling setCityData.
        province.setOnSelectListener(new ZmyPikerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedProvince = text;
                if (cityDataOperateCallBack != null) {
                    cityDataOperateCallBack.proviceSelected(text);
                }
            }
        });
        //默认第二个
        province.setSelected(1);
        // The default is the second province, so showProvinceList needs at least two entries or
        // get(1) throws. The field is set directly with that name.
        selectedProvince = showProvinceList.get(1);

        //初始化城市
        city.setData(showCityList);
        city.setOnSelectListener(new ZmyPikerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedCity = text;
                if (cityDataOperateCallBack != null) {
                    cityDataOperateCallBack.citySelected(text);
                }
            }
        });
        // Picks the second city when there are two or more, otherwise the first. With 5 cities
        // this selects index 1, with 1 city index 0, and an empty list makes get(0) throw.
        if (showCityList.size() > 1) {
            //默认第二个，若不足第二个，设置第一个
            city.setSelected(1);
            selectedCity = showCityList.get(1);
        } else {
            city.setSelected(0);
            selectedCity = showCityList.get(0);
        }

        //初始化区县
        area.setData(showAreaList);
        area.setOnSelectListener(new ZmyPikerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedArea = text;
                if (cityDataOperateCallBack != null) {
                    cityDataOperateCallBack.areaSelected(text);
                }
            }
        });
        // Districts follow the same default rule, so showAreaList must not be empty either.
        if (showAreaList.size() > 1) {
            //默认第二个，若不足第二个，设置第一个
            area.setSelected(1);
            selectedArea = showAreaList.get(1);
        } else {
            area.setSelected(0);
            selectedArea = showAreaList.get(0);
        }
    }

    /**
     * 刷新省份下面的城市
     *
     * @param list 需要展示的城市
     */
    public void setCityData(List<String> list) {
        // Replaces both the list reference and the picker data, so later reads of showCityList see
        // the new list. The city view is bound in onCreate, so this must be called after the
        // dialog has been created.
        showCityList = list;
        city.setData(list);
        if (showCityList.size() > 1) {
            //默认第二个，若不足第二个，设置第一个
            city.setSelected(1);
            selectedCity = showCityList.get(1);
        } else {
            city.setSelected(0);
            selectedCity = showCityList.get(0);
        }
    }

    /**
     * 刷新城市下面的区县
     *
     * @param list 需要展示的区县
     */
    public void setAreaData(List<String> list) {
        // Mirrors setCityData for the district column, with the same default rule and the same
        // need for a created dialog and a non-empty list.
        showAreaList = list;
        area.setData(list);
        if (showAreaList.size() > 1) {
            //默认第二个，若不足第二个，设置第一个
            area.setSelected(1);
            selectedArea = showAreaList.get(1);
        } else {
            area.setSelected(0);
            selectedArea = showAreaList.get(0);
        }
    }

    @OnClick({R.id.dismiss_btn, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dismiss_btn:
                dismiss();
                break;
            case R.id.confirm_btn:
                // Without a callback, confirm only dismisses. With one, each selected name must be
                // a key in its map, because a missing key gives a null bean whose getId call
                // throws.
                if (cityDataOperateCallBack != null) {
                    //组装选中的位置数据
                    PublishMatchUploadBean.LocationBean locationBean = new PublishMatchUploadBean.LocationBean();
                    ProvinceBean provinceBean = allProvinceData.get(selectedProvince);
                    CityBean cityBean = citiesOfSelectedProvince.get(selectedCity);
                    AreaBean areaBean = areasOfSelectedCity.get(selectedArea);
                    //省
                    locationBean.setProvinceName(selectedProvince);
                    // Province and district ids are boxed into Long and narrowed with intValue,
                    // which keeps only the low 32 bits. The city id is turned into a string by
                    // concatenation.
                    locationBean.setProvinceId(new Long(provinceBean.getId()).intValue());
                    //城市
                    locationBean.setCityName(selectedCity);
                    locationBean.setCityId(cityBean.getId() + "");
                    //区县
                    locationBean.setAreaName(selectedArea);
                    locationBean.setAreaId(new Long(areaBean.getId()).intValue());
                    //经纬度
                    locationBean.setLongitude(areaBean.getLongitude());
                    locationBean.setLatitude(areaBean.getLatitude());
                    cityDataOperateCallBack.finalDataSelected(locationBean);
                }
                // The dialog dismisses whether or not a callback is set.
                dismiss();
                break;
        }
    }

    /**
     * Returns the live map, not a copy, so the caller's changes affect what confirm finds.
     */
    public Map<String, ProvinceBean> getAllProvinceData() {
        return allProvinceData;
    }

    /**
     * 设置所有的省份数据
     *
     * @param allProvinceData
     */
    public void setAllProvinceData(Map<String, ProvinceBean> allProvinceData) {
        // Stored by reference and read only when confirm is clicked, so it can be set any time
        // before that.
        this.allProvinceData = allProvinceData;
    }

    public Map<String, CityBean> getCitiesOfSelectedProvince() {
        return citiesOfSelectedProvince;
    }

    /**
     * 设置当前省份下面所有的城市
     *
     * @param citiesOfSelectedProvince 城市map
     */
    public void setCitiesOfSelectedProvince(Map<String, CityBean> citiesOfSelectedProvince) {
        // Confirm looks the selected city up here, so this map has to cover every name passed to
        // setCityData.
        this.citiesOfSelectedProvince = citiesOfSelectedProvince;
    }

    public Map<String, AreaBean> getAreasOfSelectedCity() {
        return areasOfSelectedCity;
    }

    /**
     * 设置当前城市下的所有区县
     *
     * @param areasOfSelectedCity 区县Map
     */
    public void setAreasOfSelectedCity(Map<String, AreaBean> areasOfSelectedCity) {
        // Confirm looks the selected district up here, so this map has to cover every name passed
        // to setAreaData, including its coordinates.
        this.areasOfSelectedCity = areasOfSelectedCity;
    }

    public List<String> getShowProvinceList() {
        return showProvinceList;
    }

    /**
     * 设置要显示的省份数据
     *
     * @param showProvinceList
     */
    public void setShowProvinceList(List<String> showProvinceList) {
        // Read only by initData, so this must be set before the dialog is first shown and must
        // hold at least two names.
        this.showProvinceList = showProvinceList;
    }

    public List<String> getShowCityList() {
        return showCityList;
    }

    public void setShowCityList(List<String> showCityList) {
        // Read by initData at creation; after that, setCityData also refreshes the picker.
        this.showCityList = showCityList;
    }

    public List<String> getShowAreaList() {
        return showAreaList;
    }

    public void setShowAreaList(List<String> showAreaList) {
        // Read by initData at creation; after that, setAreaData also refreshes the picker.
        this.showAreaList = showAreaList;
    }

    public CityDataOperateCallBack getCityDataOperateCallBack() {
        return cityDataOperateCallBack;
    }

    public void setCityDataOperateCallBack(CityDataOperateCallBack cityDataOperateCallBack) {
        // Can be set or replaced at any time, since each selection and the confirm click read the
        // field when they happen.
        this.cityDataOperateCallBack = cityDataOperateCallBack;
    }

}
