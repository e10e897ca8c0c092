/*
 * Drills from hospitals in the current city to their departments, then to those departments'
 * doctors, in one RecyclerView whose adapter is swapped by showLevel. The level field drives the
 * titles, the back handling and which gestures are enabled. Hospitals are paged through pageIndex
 * and HealthList.PageCallBack. Departments and doctors load in full, and their level is switched
 * only after their response arrives, so a failed request leaves the current list showing. Tapping
 * a doctor loads their detail and shows a popup of their groups; picking one hands the group to
 * OnlineExpertsActivity.joinGroup.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths.activitys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.healths.DepartBean;
import com.rallenex.hc.healthycommunity_app.beans.healths.DoctorBean;
import com.rallenex.hc.healthycommunity_app.beans.healths.DoctorDetailBean;
import com.rallenex.hc.healthycommunity_app.beans.healths.HospitalBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.ui.healths.PopGroupList;
import com.rallenex.hc.healthycommunity_app.ui.healths.adapters.DepartmentAdapter;
import com.rallenex.hc.healthycommunity_app.ui.healths.adapters.DoctorAdapter;
import com.rallenex.hc.healthycommunity_app.ui.healths.adapters.HospitalAdapter;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 同城权威医院 → 科室 → 名医 → 医生的群聊(PopGroupList) → 加入并进入群聊。
 * 三级列表共用一个 RecyclerView，返回键逐级退回。
 */
public class HospitalActivity extends BaseActivity {

    private static final int LEVEL_HOSPITAL = 0;
    private static final int LEVEL_DEPART = 1;
    private static final int LEVEL_DOCTOR = 2;

    private TextView tvTitle;
    private SmartRefreshLayout refresh;
    private RecyclerView recyclerView;

    private HospitalAdapter hospitalAdapter;
    private DepartmentAdapter departmentAdapter;
    private DoctorAdapter doctorAdapter;
    private List<HospitalBean.RecordsBean> hospitals = new ArrayList<>();
    private List<DepartBean> departs = new ArrayList<>();
    private List<DoctorBean> doctors = new ArrayList<>();

    /**
     * One of the three LEVEL_ constants. Only showLevel assigns it.
     */
    private int level = LEVEL_HOSPITAL;
    /**
     * Set when a hospital is tapped. It is reused as the title when the departments level is
     * shown, either on arrival or when coming back from doctors.
     */
    private String hospitalName;
    /**
     * Remembers the last page result so that returning to hospitals can restore load-more, which
     * the lower levels turn off.
     */
    private boolean hasMoreHospitals;
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected int getLayout() {
        return R.layout.activity_health_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow goes through onBackPressed so it steps up a level like the system back
                // key.
                onBackPressed();
            }
        });

        refresh = findViewById(R.id.refresh);
        // Stays off until a hospital page with records arrives.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request, because firstPage checks pageIndex == 1 when the
                // response arrives to decide whether to clear the list.
                pageIndex = 1;
                getHospitals();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request. failed() takes the step back, so if page 3
                // fails, pageIndex returns to 2 and the next load-more asks for 3 again.
                pageIndex++;
                getHospitals();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        hospitalAdapter = new HospitalAdapter(R.layout.activity_health_list_item, hospitals);
        hospitalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the same list the adapter shows, so position indexes it directly.
                HospitalBean.RecordsBean bean = hospitals.get(position);
                hospitalName = bean.getHospitalName();
                getDeparts(bean.getId());
            }
        });
        departmentAdapter = new DepartmentAdapter(R.layout.activity_health_list_item, departs);
        departmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DepartBean bean = departs.get(position);
                getDoctors(bean.getId(), bean.getDepartName());
            }
        });
        doctorAdapter = new DoctorAdapter(R.layout.activity_health_list_item, doctors);
        doctorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                getDoctorDetail(doctors.get(position).getId());
            }
        });

        // The hospital adapter is attached before the first request. hasMoreHospitals is still
        // false, so load-more starts off.
        showLevel(LEVEL_HOSPITAL);
        getHospitals();
    }

    /**
     * 切换到某一级列表。只有医院列表可以下拉刷新和加载更多
     */
    private void showLevel(int newLevel) {
        level = newLevel;
        if (level == LEVEL_HOSPITAL) {
            tvTitle.setText("同城权威医院");
            recyclerView.setAdapter(hospitalAdapter);
            refresh.setEnableRefresh(true);
            refresh.setEnableLoadMore(hasMoreHospitals);
        } else {
            recyclerView.setAdapter(level == LEVEL_DEPART ? departmentAdapter : doctorAdapter);
            // Refresh and load-more are off below the hospital level. Their listeners only reload
            // hospitals, so they must not fire while another list is on screen.
            refresh.setEnableRefresh(false);
            refresh.setEnableLoadMore(false);
        }
    }

    @Override
    public void onBackPressed() {
        if (level == LEVEL_DOCTOR) {
            showLevel(LEVEL_DEPART);
            // showLevel sets a title only for hospitals, so the hospital name is put back here.
            tvTitle.setText(hospitalName);
        } else if (level == LEVEL_DEPART) {
            showLevel(LEVEL_HOSPITAL);
        } else {
            super.onBackPressed();
        }
    }

    //同城权威医院
    private void getHospitals() {
        Map<String, Object> params = new HashMap<>();
        // cityId is text and is sent as an int; parseInt throws if it holds no number.
        params.put("locationId", Integer.parseInt(ConstantAddress.cityId));
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // The fourth argument is true only for page 1.
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getHealthHospitals, params, pageIndex == 1, "", new HealthList.PageCallBack<HospitalBean.RecordsBean>(refresh, hospitalAdapter, hospitals) {
            @Override
            protected boolean firstPage() {
                return pageIndex == 1;
            }

            @Override
            protected void failed() {
                // Never goes below 1, because a failed first page did not step pageIndex up.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            protected List<HospitalBean.RecordsBean> records(String result) {
                HospitalBean hospitalBean = GsonUtil.GsonToBean(result, HospitalBean.class);
                // A null response object gives null records, which PageCallBack treats as an empty
                // page.
                return hospitalBean == null ? null : hospitalBean.getRecords();
            }

            @Override
            protected void hasMore(boolean more) {
                hasMoreHospitals = more;
                // When hospitals are not on screen, the result is only stored and applied later by
                // showLevel.
                if (level == LEVEL_HOSPITAL) {
                    refresh.setEnableLoadMore(hasMoreHospitals);
                }
            }
        });
    }

    //医院科室
    private void getDeparts(String hospitalId) {
        Map<String, Object> params = new HashMap<>();
        params.put("hospitalId", hospitalId);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.gethospitalDeparts, params, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String result) {
                List<DepartBean> list = GsonUtil.GsonToList2(result, DepartBean.class);
                departs.clear();
                if (list != null) {
                    departs.addAll(list);
                }
                departmentAdapter.notifyDataSetChanged();
                // The switch happens after the list is filled. The title is set afterwards because
                // showLevel leaves the title unchanged for this level.
                showLevel(LEVEL_DEPART);
                tvTitle.setText(hospitalName);
            }
        });
    }

    //科室名医
    private void getDoctors(String departId, final String departName) {
        Map<String, Object> params = new HashMap<>();
        params.put("departId", departId);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.gethospitalDoctors, params, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String result) {
                List<DoctorBean> list = GsonUtil.GsonToList2(result, DoctorBean.class);
                doctors.clear();
                if (list != null) {
                    doctors.addAll(list);
                }
                doctorAdapter.notifyDataSetChanged();
                showLevel(LEVEL_DOCTOR);
                // departName is not stored in a field, so going back from doctors shows
                // hospitalName rather than this title.
                tvTitle.setText(departName);
            }
        });
    }

    //医生详情，选择其群聊
    private void getDoctorDetail(String doctorId) {
        Map<String, Object> params = new HashMap<>();
        params.put("doctorId", doctorId);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getdoctorDetail, params, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String result) {
                DoctorDetailBean bean = GsonUtil.GsonToBean(result, DoctorDetailBean.class);
                // No detail, or a detail without groups, shows a toast and no popup.
                if (bean == null || bean.getGroupList() == null || bean.getGroupList().size() == 0) {
                    showToast("该医生暂无群聊");
                    return;
                }
                // A new popup is built on every doctor tap.
                PopGroupList pop = new PopGroupList(mContext);
                pop.setPopData(bean.getGroupList());
                pop.SetOnChick(new PopGroupList.onChickItem() {
                    @Override
                    public void getGroupChick(DoctorDetailBean.GroupListBean groupBean) {
                        OnlineExpertsActivity.joinGroup(HospitalActivity.this, groupBean.getGroupId(), groupBean.getGroupName());
                    }
                });
                pop.showPopupWindow();
            }
        });
    }
}
