/*
 * Shows a popup with a vertical list of strings and hands the tapped string to a listener.
 * onCreateContentView wires the list to an initially empty backing list. setData later swaps in
 * the caller's list through the adapter that method created, so setData needs the content view to
 * exist first. A tapped item with no listener set leaves the popup open, and the close text
 * dismisses the popup either way.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.ui.groups.adapters.PopChoiceTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopChoiceType extends BasePopupWindow{
    private Context mcontext;

    private RecyclerView recyclerView;
    private PopChoiceTypeAdapter adapter;
    private List<String> data;
    private onServiceLisener lisener;

    public PopChoiceType(Context context) {
        super(context);
        mcontext=context;
    }


    @Override
    public View onCreateContentView() {
        View  view=createPopupById(R.layout.pop_choice_type);

        // The list lays out its rows vertically with the context saved in the constructor; rows
        // use pop_choice_type_item.
        recyclerView=(RecyclerView) view.findViewById(R.id.reyclerView);
        data=new ArrayList<>();
        adapter=new PopChoiceTypeAdapter(R.layout.pop_choice_type_item,data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.txt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(lisener!=null){
                    // This reads the item from the outer adapter field, because the callback
                    // parameter of the same name shadows it. position indexes the list most
                    // recently passed to setData.
                    lisener.onSure(PopChoiceType.this.adapter.getItem(position));
                    dismiss();
                }
            }
        });

        return view;
    }
    public interface onServiceLisener{
        public void onSure(String className);
    }


    public void setonServiceChargeLisener(onServiceLisener lisener){
        this.lisener=lisener;
    }

    /**
     * The same list is kept in data and handed to the adapter to replace what is shown; adapter is
     * null until onCreateContentView has run.
     */
    public void setData(List<String> data){
        this.data=data;
        adapter.setNewData(data);
    }
}
