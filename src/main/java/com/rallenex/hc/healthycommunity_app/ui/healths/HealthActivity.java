/*
 * Shows a health dashboard with a title, the latest report summary, two lists of up to four
 * articles and the two most recent step counts. The data is for the signed-in user, or for another
 * user whose id arrives in the launch intent. initView reads that id first, builds both lists,
 * then fires the network requests whose success callbacks write straight into the bound views and
 * adapters. The id chooses which report endpoint is called and whether step requests carry a
 * userid parameter. It is also forwarded to the step and report list screens on click.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.healths.LatestReportBean;
import com.rallenex.hc.healthycommunity_app.beans.healths.StepBean;
import com.rallenex.hc.healthycommunity_app.beans.healths.StepListBean;
import com.rallenex.hc.healthycommunity_app.beans.studys.StudyBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.healths.activitys.HospitalActivity;
import com.rallenex.hc.healthycommunity_app.ui.healths.activitys.OnlineExpertsActivity;
import com.rallenex.hc.healthycommunity_app.ui.healths.activitys.ReportListActivity;
import com.rallenex.hc.healthycommunity_app.ui.healths.activitys.ScientificPropagationActivity;
import com.rallenex.hc.healthycommunity_app.ui.healths.activitys.StepMoreActivity;
import com.rallenex.hc.healthycommunity_app.ui.healths.adapters.HealthAdapter1;
import com.rallenex.hc.healthycommunity_app.ui.healths.adapters.HealthAdapter2;
import com.rallenex.hc.healthycommunity_app.ui.studys.StudyNewDetailActivity;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView_1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView_2)
    RecyclerView recyclerView2;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_gender)
    TextView txtGender;
    @BindView(R.id.txt_age)
    TextView txtAge;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_step1_time)
    TextView txtStep1Time;
    @BindView(R.id.txt_step1)
    TextView txtStep1;
    @BindView(R.id.img_step_new)
    ImageView imgStepNew;
    @BindView(R.id.txt_step2_time)
    TextView txtStep2Time;
    @BindView(R.id.txt_step2)
    TextView txtStep2;


    /**
     * Backing list handed to adapter2, the grid list, despite the 1 suffix; data0 below backs
     * adapter1.
     */
    private List<StudyBean.RecordsBean> data1;
    /**
     * Backing list for adapter1, the vertical article list.
     */
    private List<StudyBean.RecordsBean> data0;
    HealthAdapter1 adapter1;
    HealthAdapter2 adapter2;

    /**
     * Read once in getIntentData before any request is built. Every later branch tests it with
     * TextUtils.isEmpty, so null and "" are treated alike.
     */
    private String userId;//为空则取自己的数据

    @Override
    protected int getLayout() {
        return R.layout.activity_health;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through HealthActivity_ViewBinding; they stay null until this
        // runs, so any view access must come after it.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        tvTitle.setText("健康");

        // Must run first, because getLatestReport and getMyStup both branch on userId.
        getIntentData();
        // The adapters are built before the requests go out because the knowledge and care
        // callbacks call setNewData on adapter1 and adapter2.
        initRecyclerView1();
        initRecyclerView2();
        getLatestReport();
        getKnowledge();// 知识
        getHealthPreservation();//保健
        getMyStup();//步数

    }

    private void getIntentData() {
        userId = getIntent().getStringExtra("userId");
    }


    //保存步数
    private void saveStep() {
        List<StepBean> list = new ArrayList<>();
        list.add(new StepBean("2020.09.09", "2568"));
        list.add(new StepBean("2020.09.10", "9988"));
        Map<String, Object> params = new HashMap<>();
        params.put("records", list);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.saveStep,
                params, true, "", new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        showToast("保存步数成功");
                    }
                });
    }

    //获取最近两天的步数
    private void getMyStup() {
        // Requests one page of at most two step records between the two dates from
        // TimeUtils.getTodayFrom30. It adds userid only when showing another user's data.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", 1);
        params.put("pageSize", 2);
        params.put("startDate", TimeUtils.getTodayFrom30(2));
        params.put("endDate", TimeUtils.getTodayFrom30(1));
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", userId);
        }


        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getstepList,
                params, true, "", new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        StepListBean stepListBean = GsonUtil.GsonToBean(result, StepListBean.class);
                        // A null bean, null records or an empty page leaves every step view as it
                        // was.
                        if (stepListBean != null && stepListBean.getRecords() != null && stepListBean.getRecords().size() > 0) {
                            // The first record fills the upper slot and the second the lower one:
                            // with records [A, B], A's count goes to txtStep1 and B's to txtStep2.
                            // Any third record is skipped, and with a single record the lower slot
                            // keeps its previous text.
                            for (int i = 0; i < stepListBean.getRecords().size(); i++) {
                                StepListBean.RecordsBean bean = stepListBean.getRecords().get(i);
                                String date = TimeUtils.handleDate(bean.getDate());
                                if (i == 0) {
                                    txtStep1.setText(bean.getStep() + "步");
                                    txtStep1Time.setText(date);
                                    // The new-steps badge shows only when handleDate returned
                                    // exactly the label 今日步数 for the first record; otherwise it is
                                    // hidden.
                                    if ("今日步数".equals(date)) {
                                        imgStepNew.setVisibility(View.VISIBLE);
                                    } else {
                                        imgStepNew.setVisibility(View.GONE);
                                    }
                                } else if (i == 1) {
                                    txtStep2.setText(bean.getStep() + "步");
                                    txtStep2Time.setText(date);
                                }
                            }
                        }

                    }
                });
    }

    //获取健康保健
    private void getHealthPreservation() {
        // Same endpoint as getKnowledge, with only type differing: 1 here for care articles. Up to
        // four are fetched for the two-column grid.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", 1);
        params.put("pageSize", 4);
        params.put("type", 1);//0知识 1保健
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getHealthKnowledge,
                params, true, "", new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        StudyBean studyBean = GsonUtil.GsonToBean(result, StudyBean.class);
                        // On an empty or unparsable reply adapter2 keeps whatever it showed
                        // before, which at start is the empty data1 list.
                        if (studyBean != null && studyBean.getRecords() != null && studyBean.getRecords().size() > 0) {
                            adapter2.setNewData(studyBean.getRecords());
                        }

                    }
                });

    }

    //获取健康知识
    private void getKnowledge() {
        // Fetches up to four type-0 knowledge articles for the vertical list.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", 1);
        params.put("pageSize", 4);
        params.put("type", 0);//0知识 1保健
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getHealthKnowledge,
                params, true, "", new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        StudyBean studyBean = GsonUtil.GsonToBean(result, StudyBean.class);
                        if (studyBean != null && studyBean.getRecords() != null && studyBean.getRecords().size() > 0) {
                            // setNewData replaces adapter1's list with the parsed records; it is
                            // skipped when the reply holds none.
                            adapter1.setNewData(studyBean.getRecords());
                        }

                    }
                });

    }

    // 最新报告
    private void getLatestReport() {
        // With a userId the shared-report endpoint is called with it as userid; without one the
        // own-report endpoint is called with no parameters. Both branches parse the reply the same
        // way and touch the views only when the body is non-empty and parses to a bean.
        if (!TextUtils.isEmpty(userId)) {
            Map<String, Object> params = new HashMap<>();
            params.put("userid", userId);
            OkGoHelp.getInstance().requestGetDataHead(this, HttpUrlWc.getSharedLatestReport,
                    params, true, "", new NetWorkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            if (!TextUtils.isEmpty(result)) {
                                LatestReportBean bean = GsonUtil.GsonToBean(result, LatestReportBean.class);
                                if (bean != null) {
                                    initReprt(bean);
                                }
                            }
                        }
                    });
        } else {
            OkGoHelp.getInstance().requestGetDataHead(this, HttpUrlWc.getlatestReport,
                    true, "", new NetWorkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            if (!TextUtils.isEmpty(result)) {
                                LatestReportBean bean = GsonUtil.GsonToBean(result, LatestReportBean.class);
                                if (bean != null) {
                                    initReprt(bean);
                                }
                            }
                        }
                    });
        }
    }

    private void initReprt(LatestReportBean bean) {
        // Fills the report card; the age gets 岁 appended, so 42 becomes "42岁".
        txtName.setText(bean.getName());
        txtAge.setText(bean.getAge() + "岁");
        // Only gender 1 maps to 男; any other value, including 0 or an unknown code, shows 女.
        txtGender.setText(bean.getGender() == 1 ? "男" : "女");//1男
        txtTime.setText(bean.getReportTime());

    }

    // 保健知识
    private void initRecyclerView2() {
        data1 = new ArrayList<>();
        adapter2 = new HealthAdapter2(R.layout.activity_health_item_2, data1);
        // Two columns, so four care articles lay out as two rows of two.
        recyclerView2.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView2.setAdapter(adapter2);

        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the article detail with the tapped record passed under the key "item", the
                // same key the knowledge list uses.
                AppManager.jump(StudyNewDetailActivity.class, "item", adapter2.getItem(position));
            }
        });


    }


    // 健康知识
    private void initRecyclerView1() {
        data0 = new ArrayList<>();
        adapter1 = new HealthAdapter1(R.layout.activity_health_item_1, data0);
        // One article per row.
        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppManager.jump(StudyNewDetailActivity.class, "item", adapter1.getItem(position));
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_step_more, R.id.ll_scientific_propagation, R.id.view_hospital, R.id.txt_commit, R.id.ll_ys, R.id.ll_health_report})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. Each case opens another screen, except iv_back,
        // which closes this one.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_step_more:

                // Passes userId on only when it is set, so the step history shows the same user as
                // this screen.
                if (!TextUtils.isEmpty(userId)) {
                    AppManager.jump(StepMoreActivity.class, "userId", userId);
                }else {
                    AppManager.jump(StepMoreActivity.class);
                }

                break;
            case R.id.ll_scientific_propagation:

                // ll_scientific_propagation and ll_ys open the same screen, told apart by type 0
                // and type 1.
                AppManager.jump(ScientificPropagationActivity.class, "type", 0);

                break;
            case R.id.view_hospital:
                AppManager.jump(HospitalActivity.class);
                break;
            case R.id.txt_commit:
                AppManager.jump(OnlineExpertsActivity.class);
                break;

            case R.id.ll_ys:
                AppManager.jump(ScientificPropagationActivity.class, "type", 1);

                break;
            case R.id.ll_health_report:

                // Same rule as the step list: the report list receives userId only when this
                // screen was opened for another user.
                if (!TextUtils.isEmpty(userId)) {
                    AppManager.jump(ReportListActivity.class, "userId", userId);
                }else {
                    AppManager.jump(ReportListActivity.class);
                }



                break;
        }
    }
}
