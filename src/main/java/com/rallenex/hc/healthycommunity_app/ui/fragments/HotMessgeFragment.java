/*
 * Shows a vertical list of HotMessageBean rows in a RecyclerView using AdapterHotMessage. Data
 * arrives through setNewData, which copies it into a list the fragment owns. The adapter is built
 * when the view is set up and dropped when the view is destroyed. Data set while no view exists is
 * therefore kept and shown by the next initView.
 */
package com.rallenex.hc.healthycommunity_app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseFragment;
import com.rallenex.hc.healthycommunity_app.beans.mainfragment.HotMessageBean;
import com.rallenex.hc.healthycommunity_app.ui.adapters.AdapterHotMessage;
import com.rallenex.hc.healthycommunity_app.widgets.RecyclerViewDecoration;

import java.util.ArrayList;
import java.util.List;

public class HotMessgeFragment extends BaseFragment {
    @BindView(R.id.hot_message_list)
    RecyclerView hotMessageList;
    Unbinder unbinder;
    private List<HotMessageBean> hotMessageBeanList = new ArrayList<>();
    private AdapterHotMessage adapterHotMessage;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        initRecyclerView();
    }

    private void initRecyclerView(){
       // Only the first call for each created view builds and attaches the adapter. Later calls
       // just push the current list again.
       if (adapterHotMessage==null){
           adapterHotMessage = new AdapterHotMessage(R.layout.adapter_hot_message_item,hotMessageBeanList);
           LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
           layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
           // The empty view is shown by the adapter whenever the list has no rows, including
           // before setNewData is first called.
           adapterHotMessage.setEmptyView(getEmptyViewOnlyHasText("暂无数据！"));
           hotMessageList.setLayoutManager(layoutManager);
           hotMessageList.addItemDecoration(new RecyclerViewDecoration(0,5,0,0));
           hotMessageList.setAdapter(adapterHotMessage);
           adapterHotMessage.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

               }
           });
       }else {
           adapterHotMessage.setNewData(hotMessageBeanList);
       }
    }

    /**
     * Copies the given items into the fragment's own list, replacing the old contents. A null list
     * throws, and passing this fragment's own list clears it before the copy, which leaves it
     * empty.
     */
    public void setNewData(List<HotMessageBean> list){
        hotMessageBeanList.clear();
        hotMessageBeanList.addAll(list);
        // With no adapter yet, the items are only stored and appear when initRecyclerView builds
        // the adapter from this list.
        if (adapterHotMessage!=null){
            adapterHotMessage.setNewData(hotMessageBeanList);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_hot_message;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder!=null){
            unbinder.unbind();
        }
        // Dropping the adapter makes the next initView take the building branch and attach to the
        // new RecyclerView. Without this, the else branch would only refresh an adapter that is no
        // longer on screen.
        adapterHotMessage = null;
    }
}
