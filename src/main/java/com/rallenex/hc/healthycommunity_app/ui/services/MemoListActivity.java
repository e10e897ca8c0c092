/*
 * Lists memos, either the user's own or, when started with a "userId" extra, another user's, and
 * lets the user delete them or open the add screen. initView registers for bus events, reads the
 * extra, starts the first load and creates the adapter over memoListItemBeanList. That single list
 * is what parseData refills and the delete callback edits. Every load requests page 1 with a size
 * of 50; parseData clears the list, fills it from the response's "records" array and hands it to
 * the adapter. A successful delete removes the row locally and, for the user's own list only,
 * posts a delete event, while an add-success event from the bus triggers a reload.
 */
package com.rallenex.hc.healthycommunity_app.ui.services;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.services.MemoListItemBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.ui.services.adapters.MemoListItemAdapter;
import com.rallenex.hc.healthycommunity_app.ui.shares.interfaes.DeleteDialogCallBack;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.widgets.RecyclerViewDecoration;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.DeleteDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemoListActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.memo_list)
    RecyclerView memoList;
    @BindView(R.id.add_memo)
    Button addMemo;
    @BindView(R.id.right_title)
    TextView rightTitle;

//    数据
    private MemoListItemAdapter memoListItemAdapter;
    /**
     * Shared by the adapter, parseData and deleteMemo, and edited in place so that adapter
     * positions match its indexes.
     */
    private List<MemoListItemBean> memoListItemBeanList = new ArrayList<>();

    /**
     * Null or empty means the user's own memos. Otherwise it is sent as targetUserId, and it also
     * decides whether deletes are posted to the bus.
     */
    private String sharedUserId = "";//跳转过来查询其他人的备忘录时候，通过此id过来

    /**
     * Neither value changes in this class, so each load asks for page 1 with 50 items.
     */
    private int pageIndex = 1;//下面是拼接参数
    private int pageSize = 50;

    @Override
    protected int getLayout(){
        return R.layout.activity_memo_list;
    }
    @Override
    protected void initView(Bundle savedInstanceState){
        middleTitle.setText("备忘录");
        rightTitle.setText(getResources().getString(R.string.edite_title));

        initRxBus();

        // Must come before initData, which reads sharedUserId when building the request.
        getIntentData();

        initData(true);

        // Creates the adapter over the still-empty list, so the empty view shows until parseData
        // refills it.
        initAndRefreshAdapter();
    }

    /**
     * 获取携带的参数
     * */
    private void getIntentData(){
        sharedUserId = getIntent().getStringExtra("userId");
    }
    /**
     * 获取数据
     * */
    private void initData(boolean anim){
        Map<String,Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // Loads of the user's own list omit targetUserId entirely rather than sending an empty
        // value.
        if(!android.text.TextUtils.isEmpty(sharedUserId)){
            params.put("targetUserId", sharedUserId);
        }
        // anim is true for the first load from initView and false for the reload triggered from
        // the bus.
        OkGoHelp.getInstance().requestGetDataHead(
                MemoListActivity.this,
                HttpUrl.getMemoList,
                params,
                anim,
                MemoListActivity.this.getResources().getString(R.string.loading_text),
                new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String value) {
                        Log.e("info","获取备忘录的数据返回："+value);
                        parseData(value);
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        showToast(error);
                    }
                }
        );
    }

    /**
     * 初始化或者刷新适配器
     * */
    private void initAndRefreshAdapter(){
        // The first call builds the adapter, layout manager, divider and click listeners; later
        // calls only hand the same list back through setNewData.
        if(memoListItemAdapter == null){
            memoListItemAdapter = new MemoListItemAdapter(R.layout.adapter_memo_list_item,memoListItemBeanList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            memoListItemAdapter.setEmptyView(getEmptyViewOnlyHasText("暂未设置备忘事项！"));
            memoList.setLayoutManager(linearLayoutManager);
            memoList.addItemDecoration(new RecyclerViewDecoration(0,3,0,0));
            memoList.setAdapter(memoListItemAdapter);
            memoListItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
//        子项的点击监听
            memoListItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){
                        case R.id.delete:
                            Log.e("info","响应delete");
                            // position is the tapped row. Its bean's id goes to the server, and
                            // deleteMemo keeps the position for removing the row once the server
                            // confirms.
                            deleteMemo(position,(int) memoListItemBeanList.get(position).getId());
                            break;
                    }
                }
            });
        }else{
            memoListItemAdapter.setNewData(memoListItemBeanList);
        }
    }

    /**
     * 解析返回的数据
     * */
    private void parseData(String value){
        try {
            // Cleared before parsing, so a response without records, or one that fails to parse,
            // leaves the list empty.
            memoListItemBeanList.clear();
            JSONObject jsonObject = new JSONObject(value);
            // optString returns an empty string when "records" is absent, so that case skips to
            // the refresh and shows the empty view.
            if(!android.text.TextUtils.isEmpty(jsonObject.optString("records"))){
                String recordss = jsonObject.optString("records");
                JSONArray jsonArray = new JSONArray(recordss);
                if(jsonArray != null && jsonArray.length()>0){
                    for(int i = 0 ; i < jsonArray.length() ; i++){
                        // Each array element is read back as a string and mapped by Gson into one
                        // bean, keeping the server's order.
                        MemoListItemBean item = GsonUtil.GsonToBean(jsonArray.getString(i),MemoListItemBean.class);
                        memoListItemBeanList.add(item);
                    }
                }
            }
            initAndRefreshAdapter();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.back_btn,R.id.add_memo,R.id.right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.add_memo:
                // Passes sharedUserId on under "userId", so adding from another user's list
                // carries that user's id.
                AppManager.jump(AddMemoAndEditMemoActivity.class, "userId", sharedUserId);
                break;
            case R.id.right_title:
//                编辑操作
                if (memoListItemAdapter.isEdite()) {
                    memoListItemAdapter.setEdite(false);
                    rightTitle.setText(getResources().getString(R.string.edite_title));
                } else {
                    memoListItemAdapter.setEdite(true);
                    rightTitle.setText(getResources().getString(R.string.edite_cancel));
                }
                memoListItemAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     *
     * 删除备忘录 dialog
     * */
    public void deleteMemo(int position ,int id){
        // Nothing is deleted until the dialog's delete callback runs; cancel does nothing.
        DeleteDialog deleteDialog =new DeleteDialog(this);

        deleteDialog.setContent("确定删除该备忘录吗？");
        deleteDialog.setNoticeStrings("");
        deleteDialog.setDeleteDialogCallBack(new DeleteDialogCallBack() {
            @Override
            public void delete() {
//                执行删除请求
                Map<String,Object> params = new HashMap<>();
                params.put("id",id);
                OkGoHelp.getInstance().requestDeleteHadHead(
                        MemoListActivity.this,
                        HttpUrl.deleteMemo,
                        true,
                        params,
                        MemoListActivity.this.getResources().getString(R.string.loading_text),
                        new NetWorkCallBack() {
                            @Override
                            public void onSuccess(String value) {
                                // Removes the entry at the position captured when the row was
                                // tapped, then animates only that row out.
                                memoListItemBeanList.remove(position);
                                memoListItemAdapter.notifyItemRemoved(position);
//                                    列表已清空时退出编辑状态
                                if(memoListItemBeanList.size() == 0){
                                    // Deleting the last memo leaves edit mode and resets the
                                    // label.
                                    rightTitle.setText(getResources().getString(R.string.edite_title));
                                    memoListItemAdapter.setEdite(false);
                                }

//                                    删除成功  通知根列表 刷新
//                                    仅在查看自己的备忘录时通知
                                if(TextUtils.isEmpty(sharedUserId)){
                                   // Posted only for the user's own list. The subscriber in
                                   // initRxBus ignores this code, since it reacts only to add
                                   // events.
                                   MsgEvent event =new MsgEvent<>(RxConstantH.RX_MSG_DELETE_MEMO_SUCCESS,0,"");
                                   RxBus.getInstance().post(event);
                                }
                            }

                            @Override
                            public void onFail(String error) {
                                super.onFail(error);
                                showToast(error);
                            }
                        }
                );
            }

            @Override
            public void cancel() {

            }
        });
        deleteDialog.show();
    }

    /**
     * rxbus通知
     * */
    private void initRxBus(){
        // The subscription is handed to addRxDestroy and observed on the main thread, so the
        // reload starts there.
        addRxDestroy(RxBus.getInstance().register(MsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgEvent -> {
                    // Only the add-success code reloads, with anim passed as false; every other
                    // bus event is ignored here.
                    if (msgEvent.getRequest() == RxConstantH.RX_MSG_ADD_MEMO_SUCCESS) {
//                        备忘录创建成功，刷新数据
                        Log.e("info", "接收到备忘录创建成功的消息，code=" + msgEvent.getMsg());
                        initData(false);
                    }
                })
        );
    }

}
