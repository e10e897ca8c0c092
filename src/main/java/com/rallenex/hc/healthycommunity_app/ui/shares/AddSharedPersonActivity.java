/*
 * Lets the user pick contacts as share recipients. On start it fetches one page of candidates from
 * the server, parses them into MyContacts, and shows them in a checkable list; each MyContacts
 * object holds its own selected flag. Typing in the search box swaps in a second list, filtered by
 * nickname. That list holds the same MyContacts objects, so selections made there change the main
 * list too. The add button sends the selected user ids by PUT. If the reply names users who were
 * already shared with, a dialog lists them; otherwise a success event is posted on RxBus and the
 * activity closes.
 */
package com.rallenex.hc.healthycommunity_app.ui.shares;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.shares.MyContacts;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.ui.shares.adapters.AdapterContact;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.widgets.RecyclerViewDecoration;
import com.rallenex.hc.healthycommunity_app.widgets.SearchView;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.NoticeTextDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in two lists that share elements. myContactsList is the master list, and
 * searchContactsList is a filtered view of it that is rebuilt on every text change.
 */
public class AddSharedPersonActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.search_match)
    SearchView searchMatch;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.my_contacts)
    RecyclerView myContacts;
    @BindView(R.id.searched_my_contact)
    RecyclerView searchedMyContact;
    @BindView(R.id.add_shared)
    TextView addShared;
    /**
     * Null until the first initAndRefresh call, which creates it once and then only feeds it new
     * data.
     */
    private AdapterContact adapterContact;
    /**
     * Uses the same row layout and click handling as adapterContact, but is backed by
     * searchContactsList.
     */
    private AdapterContact adapterSearchContact;//搜索展示列表
    /**
     * parseData appends to this list without clearing it. Both the selection state and the data
     * sent by addSharedPerson are read from here.
     */
    private List<MyContacts> myContactsList=new ArrayList<>();
    /**
     * Holds references to elements of myContactsList, not copies, so setSelected on an item here
     * also marks it in the main list.
     */
    private List<MyContacts> searchContactsList=new ArrayList<>();
    /**
     * Only parseSelectedInSearchList reads these user ids, to mark the matching main-list entries,
     * and it clears the list when it is done.
     */
    private List<String> searchSelected=new ArrayList<>();//搜索界面选中的人
    /**
     * Only sent as a request parameter; no shown code changes it, so the first page of up to
     * pageSize entries is all that is loaded.
     */
    private int pageIndex=1;//当前页码
    private int pageSize=50;//查询数量

    @Override
    protected int getLayout() {
        return R.layout.activity_add_shared_person;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        middleTitle.setText(getResources().getString(R.string.add_shared_contact));
        initView();
        getData(true);
        initAndRefresh();
    }

    /**
     * Sets the right-hand button label to "搜索" and makes every text change switch between the full
     * list and the search list.
     */
    private void initView(){
        cancelBtn.setText("搜索");
        searchMatch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchStr = s.toString();
                if (TextUtils.isEmpty(searchStr)){
                    searchedMyContact.setVisibility(View.GONE);
                    myContacts.setVisibility(View.VISIBLE);
                    addShared.setVisibility(View.VISIBLE);
                }else {
                    searchedMyContact.setVisibility(View.VISIBLE);
                    myContacts.setVisibility(View.GONE);
                    addShared.setVisibility(View.GONE);
                }
                searchContacts(searchStr);//搜索
            }
        });
    }

    /**
     * Sends pageIndex and pageSize with the request. isShowdialog and the loading text are passed
     * on to OkGoHelp. The body goes to parseData on success, and a toast is shown on failure.
     */
    private void getData(boolean isShowdialog){
        Map<String,Object> requestData=new HashMap<>();
        requestData.put("pageIndex",pageIndex);
        requestData.put("pageSize",pageSize);
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.getCanSharedList, requestData, isShowdialog, getResources().getString(R.string.loading_text),
                new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("info","可分享数据列表："+result);
                        parseData(result);
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        showToast("获取列表失败");
                    }
                });
    }

    /**
     * Expects a JSON object whose "records" field holds an array, and turns each element into
     * MyContacts with Gson. An empty body is ignored. A missing key or malformed JSON raises
     * JSONException, which is only printed: nothing is added and the list is not refreshed.
     */
    private void parseData(String result){
        if (!TextUtils.isEmpty(result)){
            try {
                JSONObject jsonObject=new JSONObject(result);
                JSONArray jsonArray=new JSONArray(jsonObject.getString("records"));
                if (jsonArray!=null && jsonArray.length()>0){
                    for (int i=0;i<jsonArray.length();i++){
                        MyContacts myContacts= GsonUtil.GsonToBean(jsonArray.getString(i),MyContacts.class);
                        myContactsList.add(myContacts);
                    }
                }
                // Runs even when the array is empty, so the adapter is always handed the current
                // list.
                initAndRefresh();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first call builds the adapter over myContactsList, with a vertical layout, a
     * RecyclerViewDecoration and the row click handler. Later calls pass the same list to
     * setNewData so the rows redraw.
     */
    private void initAndRefresh(){
        if (adapterContact==null){
            adapterContact=new AdapterContact(R.layout.adapter_add_shared_use_contact,myContactsList);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            myContacts.setLayoutManager(linearLayoutManager);
            myContacts.addItemDecoration(new RecyclerViewDecoration(0,3,0,0));
            myContacts.setAdapter(adapterContact);
            adapterContact.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                    switch (view.getId()){
                        case R.id.contact_select:
                            // The checkbox has already toggled itself, so its new checked state is
                            // copied into the item.
                            CheckBox checkBox= (CheckBox) view;
                            if (checkBox.isChecked()){//选中
                                myContactsList.get(i).setSelected(true);
                            }else {//没有选中
                                myContactsList.get(i).setSelected(false);
                            }
                            adapterContact.notifyItemChanged(i);
                            break;
                        case R.id.contact_area:
                            // A tap elsewhere on the row flips the flag, for example from selected
                            // true to false. The redraw then updates the checkbox.
                            if (myContactsList.get(i).isSelected()){//选中，则取消选中
                                myContactsList.get(i).setSelected(false);
                            }else {//没有被选中
                                myContactsList.get(i).setSelected(true);
                            }
                            adapterContact.notifyItemChanged(i);
                            break;
                    }
                }
            });
        }else {
            adapterContact.setNewData(myContactsList);
        }
    }

    /**
     * A contact matches when its nickname contains the query, or the query contains the nickname.
     * For example, query "Li" matches "Lina", and query "Lina2" also matches "Lina". The button
     * shows "完成" only after a search that found at least one match; a later search with no matches
     * leaves the label as it was.
     */
    private void searchContacts(String searchStr){
        if (!TextUtils.isEmpty(searchStr)){//搜索框内有字符
            searchContactsList.clear();//清除搜索到的数据
            if (myContactsList.size()>0){
                for (int i=0;i<myContactsList.size();i++){
                    String recordStr=myContactsList.get(i).getNickname();
                    if (recordStr.contains(searchStr) || searchStr.contains(recordStr)){
                        searchContactsList.add(myContactsList.get(i));
                    }
                }
            }
            if (searchContactsList!=null && searchContactsList.size()>0){
                cancelBtn.setText("完成");
            }
            initAndRefreshSearchList();
        }else {//搜索框内无字符
            cancelBtn.setText("搜索");
            searchContactsList.clear();//清除搜索到的数据
            initAndRefreshSearchList();
        }
    }

    /**
     * Same setup as initAndRefresh, applied to the search list. Here each selection change also
     * adds or removes the contact's user id in searchSelected.
     */
    private void initAndRefreshSearchList(){
        if (adapterSearchContact==null){
            adapterSearchContact=new AdapterContact(R.layout.adapter_add_shared_use_contact,searchContactsList);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            searchedMyContact.setLayoutManager(linearLayoutManager);
            searchedMyContact.addItemDecoration(new RecyclerViewDecoration(0,3,0,0));
            searchedMyContact.setAdapter(adapterSearchContact);
            adapterSearchContact.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                    switch (view.getId()){
                        case R.id.contact_select:
                            // Checking adds the contact's user id to searchSelected; unchecking
                            // removes one occurrence of it.
                            CheckBox checkBox= (CheckBox) view;
                            if (checkBox.isChecked()){//选中
                                searchContactsList.get(i).setSelected(true);
                                searchSelected.add(searchContactsList.get(i).getUserid());
                            }else {//没有选中
                                searchContactsList.get(i).setSelected(false);
                                searchSelected.remove(searchContactsList.get(i).getUserid());
                            }
                            adapterSearchContact.notifyItemChanged(i);
                            break;
                        case R.id.contact_area:
                            if (searchContactsList.get(i).isSelected()){//选中，则取消选中
                                searchContactsList.get(i).setSelected(false);
                                searchSelected.remove(searchContactsList.get(i).getUserid());
                            }else {//没有被选中
                                searchContactsList.get(i).setSelected(true);
                                searchSelected.add(searchContactsList.get(i).getUserid());
                            }
                            adapterSearchContact.notifyItemChanged(i);
                            break;
                    }
                }
            });
        }else {
            adapterSearchContact.setNewData(searchContactsList);
        }
    }

    /**
     * Does nothing beyond clearing the search box unless buttonText is "完成". buttonText is passed
     * in rather than read here because the label can change once the box is cleared.
     */
    private void parseSelectedInSearchList(String buttonText){
        searchMatch.setText("");//清除搜索框中的选择字符
        if (TextUtils.equals(buttonText,"完成")){
            // Adds the ids of any search results still marked as selected to the ids already in
            // searchSelected.
            for (int i=0;i<searchContactsList.size();i++){
                if (searchContactsList.get(i).isSelected()){
                    searchSelected.add(searchContactsList.get(i).getUserid());
                }
            }
            // Each collected id marks every main-list entry with the same user id as selected, and
            // then the main list redraws.
            if (searchSelected!=null && searchSelected.size()>0){
                for (int j=0;j<searchSelected.size();j++){
                    String userid=searchSelected.get(j);
                    for (int k=0;k<myContactsList.size();k++){
                        if (TextUtils.equals(myContactsList.get(k).getUserid(),userid)){
                            myContactsList.get(k).setSelected(true);
                        }
                    }
                }
                initAndRefresh();
            }else {
                for (int j=0;j<searchSelected.size();j++){
                    String userid=searchSelected.get(j);
                    for (int k=0;k<myContactsList.size();k++){
                        if (TextUtils.equals(myContactsList.get(k).getUserid(),userid)){
                            myContactsList.get(k).setSelected(false);
                        }
                    }
                }
                initAndRefresh();
            }
            // Emptied so the next search starts with no carried-over ids.
            searchSelected.clear();
        }
    }

    /**
     * Builds the recipient list from the selected flags in myContactsList. A selection made in the
     * search list counts here because its items are the same objects.
     */
    private void addSharedPerson(){
        List<String> toUserIds=new ArrayList<>();
        for (int i=0;i<myContactsList.size();i++){
            if (myContactsList.get(i).isSelected()){
                toUserIds.add(myContactsList.get(i).getUserid());
            }
        }
        // With nothing selected, a toast is shown and no request is sent.
        if (toUserIds==null || toUserIds.size()==0){
            showToast(getResources().getString(R.string.select_one_contact));
            return;
        }
        Map<String,Object> requestData=new HashMap<>();
        requestData.put("toUserIds",toUserIds);
        OkGoHelp.getInstance().requestPutHadHead(this, HttpUrl.addSharePeople, requestData, true, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("info","分享增加成功："+result);
                // An empty body does nothing and the activity stays open. A body that is not a
                // JSON array raises JSONException, which is only printed.
                if (!TextUtils.isEmpty(result)){
                    try {
                        JSONArray jsonArray=new JSONArray(result);
                        if (jsonArray!=null && jsonArray.length()>0){
                            // The reply lists user ids that were already shared with. Their
                            // nicknames are joined with commas; for example, ["u1","u2"] with
                            // nicknames "A" and "B" gives "A,B". An id missing from the loaded
                            // list adds an empty name.
                            String existName="";//已经存在的人员姓名
                            for (int j=0;j<jsonArray.length();j++){
                                if (TextUtils.isEmpty(existName)){
                                    existName=getUserName(jsonArray.getString(j));
                                }else {
                                    existName=existName+","+getUserName(jsonArray.getString(j));
                                }
                            }
                            // If none of the returned ids are in the loaded list, the joined
                            // string is empty, and this is treated the same as an empty reply.
                            if (TextUtils.isEmpty(existName)){//没有已经分享过的人
                                MsgEvent<String> msgEvent=new MsgEvent<>(RxConstantH.RX_MSG_ADD_SHARED_SUCCESS,0,"");
                                RxBus.getInstance().post(msgEvent);
                                finish();
                            }else {//有存在过的分享人
                                // The dialog keeps the activity open, so the user can change the
                                // selection and send again.
                                NoticeTextDialog noticeTextDialog=new NoticeTextDialog(AddSharedPersonActivity.this);
                                noticeTextDialog.setTitle("提示");
                                noticeTextDialog.setNoticeInfo("分享列表中，"+existName+"，已经分享过了！");
                                noticeTextDialog.show();
                            }
                        }else {//没有存在过的相同的人
                            MsgEvent<String> msgEvent=new MsgEvent<>(RxConstantH.RX_MSG_ADD_SHARED_SUCCESS,0,"");
                            RxBus.getInstance().post(msgEvent);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFail(String message) {
                super.onFail(message);
                showToast("分享失败");
                Log.e("info","分享失败："+message);
            }
        });
    }

    /**
     * Scans the list in order and returns the nickname of the first entry whose user id equals
     * userId. It returns "" when there is no match or the list is empty.
     */
    private String getUserName(String userId){
        String userName="";
        if (myContactsList!=null && myContactsList.size()>0){
            for (int i=0;i<myContactsList.size();i++){
                if (TextUtils.equals(userId,myContactsList.get(i).getUserid())){
                    userName=myContactsList.get(i).getNickname();
                    return userName;
                }
            }
        }
        return userName;
    }

    /**
     * The cancel button passes its current label, so what it does depends on whether the last
     * non-empty search found matches.
     */
    @OnClick({R.id.back_btn, R.id.add_shared,R.id.cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.add_shared:
                addSharedPerson();//添加分享人员，也有可能弹出已经分享的人的弹窗提示
                break;
            case R.id.cancel_btn:
                parseSelectedInSearchList(cancelBtn.getText().toString());
                break;
        }
    }
}
