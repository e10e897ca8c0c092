/*
 * Shows a popup list of group entries from a doctor's detail and reports the tapped one to a
 * listener. onCreateContentView inflates the list and creates the adapter over an empty list.
 * setPopData then swaps in the real entries, so it needs the content view to exist first. A tap
 * hands the entry to the listener and closes the popup.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.healths.DoctorDetailBean;
import com.rallenex.hc.healthycommunity_app.ui.healths.adapters.PopGroupAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopGroupList extends BasePopupWindow {

    private Context mcontext;
    private RecyclerView recyclerView;

    private List<DoctorDetailBean.GroupListBean> datas;
    private PopGroupAdapter adapter;

    /**
     * Set through SetOnChick. While it is null, taps on items do nothing and the popup stays open.
     */
    private onChickItem onChickItem;

    public PopGroupList(Context context) {
        super(context);
        mcontext = context;

    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_group_list);
        recyclerView = ((RecyclerView) view.findViewById(R.id.recyclerView));
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));

        datas = new ArrayList<>();

        adapter = new PopGroupAdapter(R.layout.pop_group_list_item, datas);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismisses only after the listener has received the item, so without a listener a
                // tap does not close the popup.
                if (onChickItem != null) {
                    onChickItem.getGroupChick((DoctorDetailBean.GroupListBean) adapter.getItem(position));
                    dismiss();
                }
            }
        });

        return view;
    }

    public void setPopData(List<DoctorDetailBean.GroupListBean> dataList) {
        // Replaces the adapter's list; adapter is null until onCreateContentView has run.
        adapter.setNewData(dataList);
    }


    public void SetOnChick(PopGroupList.onChickItem listener) {
        this.onChickItem = listener;
    }

    public interface onChickItem {
        void getGroupChick(DoctorDetailBean.GroupListBean bean);
    }

}
