/*
 * Shows one paged, pull-to-refresh list of study records. The list is either for a category id
 * supplied by StudyActivity or the home variant, which has no source filter. initView wires the
 * refresh layout, builds the adapter over the shared data list, and requests page 1. requestData
 * reads pageIndex, id and sourceType, then replaces data for page 1 or appends to it for later
 * pages. Refresh, load-more and the source toggle each adjust pageIndex and then call requestData.
 * A like tap posts to the server and then updates its row in place.
 */
package com.rallenex.hc.healthycommunity_app.ui.studys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseFragment;
import com.rallenex.hc.healthycommunity_app.beans.studys.StudyBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_type1)
    ImageView imgType1;
    @BindView(R.id.txt_type1)
    TextView txtType1;
    @BindView(R.id.img_type2)
    ImageView imgType2;
    @BindView(R.id.txt_type2)
    TextView txtType2;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.system_refresh)
    SmartRefreshLayout friendRefresh;
    private StudyAdapter adapter;
    private List<StudyBean.RecordsBean> data;
    /**
     * Category type sent as "type". It is 0 for the home variant, because that factory sets no
     * arguments.
     */
    private int id;
    /**
     * When true, the source toggle is hidden and "sourceType" is left out of requests.
     */
    private boolean isHome;

    /**
     * One-based number of the last requested page. Refresh and a change of source type reset it to
     * 1.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * 1 when ll_type1 is chosen and 0 when ll_type2 is chosen. It starts at 1, which matches the
     * first option being highlighted.
     */
    private int sourceType = 1;

    Unbinder unbinder;

    @Override
    protected int getLayout() {
        return R.layout.smart_recyclerview_study;
    }

    /**
     * Storing id in the arguments lets initView read it back when the framework recreates the
     * fragment from them, not only from the field set here.
     */
    public static StudyFragment getInstance(int id) {
        StudyFragment fragment = new StudyFragment();
        fragment.id = id;
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    public static StudyFragment getInstance(boolean isHome) {
        StudyFragment fragment = new StudyFragment();
        fragment.isHome = isHome;
        return fragment;
    }

    @Override
    protected void initView(View inflate, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The field value serves as the default, so arguments without "id" keep whatever the
            // factory set.
            id = getArguments().getInt("id", id);
        }

        // Load more stays off until a page returns records, so an empty first page never starts
        // paging.
        friendRefresh.setEnableLoadMore(false);
        friendRefresh.setEnableRefresh(true);
        friendRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                requestData();
            }
        });

        friendRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is raised before the request, and onFail lowers it again so the page
                // can be retried. For example, a failed load from page 3 goes 3 → 4 → 3.
                pageIndex++;
                requestData();
            }
        });

        if (isHome) {
            llTop.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.VISIBLE);
        }
        // The list and adapter must exist before requestData, because its callback clears and
        // fills data and then notifies the adapter.
        initRecyclerView();
        requestData();
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", id);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        if (!isHome) {
            map.put("sourceType", sourceType);
        }
        // The boolean argument is true only for first-page loads.
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getStudyList, map, pageIndex == 1, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String results) {
                StudyBean studyBean = GsonUtil.GsonToBean(results, StudyBean.class);

                // Page 1 replaces the list, so a refresh or a type switch drops the old rows.
                // Later pages append.
                if (pageIndex == 1) {
                    data.clear();
                }
                List<StudyBean.RecordsBean> records = studyBean.getRecords();
                // An empty page turns load more off without rolling pageIndex back. For example,
                // if page 4 returns nothing, pageIndex stays at 4 until the next refresh resets
                // it.
                if (records != null && records.size() > 0) {
                    data.addAll(records);
                    friendRefresh.setEnableLoadMore(true);
                } else {
                    friendRefresh.setEnableLoadMore(false);
                }
                adapter.notifyDataSetChanged();
                // Both are finished because the same callback serves refresh and load more.
                friendRefresh.finishRefresh();
                friendRefresh.finishLoadMore();
            }

            @Override
            public void onFail(String results) {
                super.onFail(results);
                // pageIndex never drops below 1, so a failed refresh leaves it at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                friendRefresh.finishRefresh();
                friendRefresh.finishLoadMore();
            }

        });
    }

    /**
     * Sends the record's id as "articleId". On success, the record is marked liked and its count
     * raised by one locally instead of reloading the page, and then only that row is rebound.
     */
    private void dz(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", adapter.getItem(position).getId());
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.like, map, false, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String results) {
                adapter.getItem(position).isLike = true;
                adapter.getItem(position).likeCount = adapter.getItem(position).likeCount + 1;
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // The adapter holds this same list instance, so changes made in requestData appear after
        // notifyDataSetChanged.
        data = new ArrayList<>();
        adapter = new StudyAdapter(R.layout.fragment_study_item, data);
        // The adapter shows this view while data is empty.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.empty_view, null));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter shadows the field, so the field is reached as
                // StudyFragment.this.adapter. The record is cast to Serializable to be passed as
                // the "item" extra.
                AppManager.jump(StudyNewDetailActivity.class, "item", (Serializable) StudyFragment.this.adapter.getItem(position));
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_dz:
                    case R.id.txt_dz:
                        // A tap on a row that is already marked liked sends no request.
                        if (!StudyFragment.this.adapter.getItem(position).isLike) {
                            dz(position);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the root view returned by the base class, and keeps the unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the bound view fields are null.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_type1, R.id.ll_type2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_type1:
                changeType(1);
                break;
            case R.id.ll_type2:
                changeType(0);
                break;
        }
    }

    /**
     * 类型
     */
    private void changeType(int type) {
        // Choosing the current type again returns early, so no duplicate request is sent.
        if (sourceType == type) {
            return;
        }
        sourceType = type;
        // Type 1 highlights the first option and greys out the second; type 0 does the reverse.
        if (sourceType == 1) {
            imgType1.setImageResource(R.mipmap.ic_study_type1_yes);
            imgType2.setImageResource(R.mipmap.ic_study_type2_no);
            txtType1.setTextColor(mContentView.getResources().getColor(R.color.color_000000));
            txtType2.setTextColor(mContentView.getResources().getColor(R.color.color_989898));
        } else {
            imgType1.setImageResource(R.mipmap.ic_study_type1_no);
            imgType2.setImageResource(R.mipmap.ic_study_type2_yes);
            txtType1.setTextColor(mContentView.getResources().getColor(R.color.color_989898));
            txtType2.setTextColor(mContentView.getResources().getColor(R.color.color_000000));
        }
        // The new filter starts from page 1, so the list is replaced rather than appended to.
        pageIndex = 1;
        requestData();
    }
}
