/*
 * Shows a paged, pull-to-refresh list of honor records and opens a match detail screen when a
 * record linked to a game is tapped. initView sets up the refresh layout and an adapter bound to
 * the empty list, then loads the first page with a loading indicator. Every response goes through
 * getHonorData's callback, which stops both refresh animations, replaces or appends to
 * honorItemBeanList, and hands the list back to the adapter. pageIndex is the shared cursor:
 * refresh resets it to 1, and load-more advances it before the request and rolls it back on
 * failure or an empty page.
 */
package com.rallenex.hc.healthycommunity_app.ui.honor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.honor.HonorBaseBean;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.ui.honor.adapters.HonorAdapter;
import com.rallenex.hc.healthycommunity_app.ui.honor.presenter.HonorPresenter;
import com.rallenex.hc.healthycommunity_app.ui.match.MatchDetailActivity;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.widgets.RecyclerViewDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:荣誉
 */
public class HonorActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.honor_list)
    RecyclerView honorList;
    @BindView(R.id.honor_refresh)
    SmartRefreshLayout honorRefresh;


    private HonorAdapter honorAdapter;
    /**
     * Backing list owned by this activity; the adapter is built on it, and setNewData receives
     * this same list after every load.
     */
    private List<HonorBaseBean.RecordsBean> honorItemBeanList = new ArrayList<>();
    /**
     * One-based index of the last page requested; getHonorData's callbacks roll it back when a
     * load-more brings nothing.
     */
    private int pageIndex = 1;
    /**
     * Number of rows asked for per request; each load-more appends up to this many.
     */
    private int pageSize = 50;


    @Override
    protected void initView(Bundle savedInstanceState) {
        middleTitle.setText(R.string.honor_title);
        initRefresh();
        // Building the adapter before the first request makes the empty view appear straight away,
        // and the success callback then only has to call setNewData.
        initAndRefreshRecycle();
        // Only the first load shows the loading dialog with loading_text; refresh and load-more
        // pass false and rely on the layout's header and footer instead.
        getHonorData(false, true);
    }

    /**
     * A load-more advances pageIndex before sending the request; a plain load sends the current
     * index unchanged (a pull-to-refresh first sets it back to 1).
     */
    private void getHonorData(final boolean isLoadMore, boolean isShowLoading) {
        // Example: after page 1 is shown, pageIndex is 1. A load-more sends 2, and if page 2 comes
        // back empty or fails, the index returns to 1, so the next load-more asks for page 2
        // again.
        if (isLoadMore) {
            pageIndex++;
        }
        HonorPresenter.getInstance().getHonorData(HonorActivity.this, pageIndex, pageSize,
                isShowLoading, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // Both finish calls run whichever action started the request, so neither
                        // the header nor the footer is left spinning.
                        honorRefresh.finishLoadMore();
                        honorRefresh.finishRefresh();
                        Log.e("info", "获取的荣誉数据：" + result);
                        // An empty response body leaves the list and pageIndex unchanged.
                        if (!TextUtils.isEmpty(result)) {
                            HonorBaseBean honorBaseBean = GsonUtil.GsonToBean(result, HonorBaseBean.class);
                            // A non-load-more response replaces the list only here, so on refresh
                            // the old rows stay visible until the new page arrives.
                            if (!isLoadMore) {
                                honorItemBeanList.clear();
                            } else if (honorBaseBean.getRecords().size() == 0) {
                                //因为数据为空，所以不清空数据，不增加页面序号
                                pageIndex -= 1;
                            }
                            honorItemBeanList.addAll(honorBaseBean.getRecords());
                            // Handing the list back through the adapter redraws it and shows the
                            // empty view when nothing was loaded.
                            initAndRefreshRecycle();
                        }
                    }

                    @Override
                    public void onFail(String failMsg) {
                        super.onFail(failMsg);
                        honorRefresh.finishLoadMore();
                        honorRefresh.finishRefresh();
                        showToast("获取荣耀数据失败");
                        if (isLoadMore) {
                            // Undoes the increment made before the request so a retry asks for the
                            // same page; a failed refresh or first load keeps index 1 and leaves
                            // the current rows in place.
                            pageIndex -= 1;
                        }
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_honor;
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    //刷新
    private void initRefresh() {
        // Pull-down restarts from page 1 without the loading dialog; pull-up appends the next
        // page.
        honorRefresh.setEnableLoadMore(true);
        honorRefresh.setEnableRefresh(true);
        honorRefresh.setRefreshHeader(new ClassicsHeader(this));
        honorRefresh.setRefreshFooter(new ClassicsFooter(this));
        honorRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getHonorData(false, false);
            }
        });
        honorRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getHonorData(true, false);
            }
        });
    }

    private void initAndRefreshRecycle() {
        // Setup runs only on the first call and later calls just swap data, because repeating it
        // would add another item decoration each time and stack the spacing.
        if (honorAdapter == null) {
            honorAdapter = new HonorAdapter(R.layout.adapter_honor_item, honorItemBeanList);
            LinearLayoutManager mToDoList = new LinearLayoutManager(this);
            mToDoList.setOrientation(LinearLayoutManager.VERTICAL);
            // The empty view text reads "no honor data yet" and shows whenever the list has no
            // rows.
            honorAdapter.setEmptyView(getEmptyViewOnlyHasText("暂无荣誉数据！"));
            honorList.setLayoutManager(mToDoList);
            RecyclerViewDecoration decoration = new RecyclerViewDecoration(5, 0, 0, 0);
            honorList.addItemDecoration(decoration);
            honorList.setAdapter(honorAdapter);
            honorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Records without a game do nothing on tap; otherwise the game's id goes to
                    // MatchDetailActivity under the key "MatchId".
                    if (honorItemBeanList.get(position).getGame() != null)
                        AppManager.jump(MatchDetailActivity.class, "MatchId", honorItemBeanList.get(position).getGame().getId());
                }
            });
        } else {
            honorAdapter.setNewData(honorItemBeanList);
        }
    }
}
