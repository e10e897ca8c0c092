/*
 * Shows the details of one chat group, identified by the "mtargetId" intent extra, and lets the
 * user join or quit it. The group's kind is 1 group, 2 community or 3 team, per the code's own
 * labels. As owner, the user can instead dismiss it, rename it, change its avatar and add or
 * remove members. initView loads the detail first; that reply sets type and joined, and only when
 * joined is 2 does it go on to load the member grid, whose first entry decides ownership. Edits
 * happen in other screens or pickers and return through onActivityResult, which sends them to the
 * server and then refreshes the member list or header.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.QRBean;
import com.rallenex.hc.healthycommunity_app.beans.groups.GroupDetailBean;
import com.rallenex.hc.healthycommunity_app.beans.groups.GroupMemberBean;
import com.rallenex.hc.healthycommunity_app.beans.info.HeadBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.ui.groups.adapters.GroupDetailAdapter;
import com.rallenex.hc.healthycommunity_app.ui.match.util.MatchImageUtil;
import com.rallenex.hc.healthycommunity_app.ui.userinfo.PopCameraPic;
import com.rallenex.hc.healthycommunity_app.ui.userinfo.PopMyQRCode;
import com.rallenex.hc.healthycommunity_app.ui.userinfo.activitys.UpdateNikeActivity;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.rallenex.hc.healthycommunity_app.widgets.ExpandRecyclerView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most screen state lives in the fields below and is filled in by network callbacks, so flags such
 * as isOwnGroup and type keep their defaults (false and 0) until the replies arrive.
 */
public class GroupDetailActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.txt_delete)
    TextView txtDelete;
    @BindView(R.id.recyclerView)
    ExpandRecyclerView recyclerView;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.txt_type1)
    TextView txtType1;
    @BindView(R.id.txt_type2)
    TextView txtType2;
    @BindView(R.id.txt_type3)
    TextView txtType3;

    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_qr)
    LinearLayout llQr;

    /**
     * Group id read from the intent in initView; every request sends it as "groupid", and the QR
     * payload and delete-member screen carry it too.
     */
    private String mtargetId;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference, and it is serialised to JSON when opening the add and delete
     * member screens.
     */
    private List<GroupMemberBean> data;
    private int type;//类型1：群，2：社群，3：团队
    /**
     * Membership value from the detail reply; 2 is the value that shows the quit/dismiss button
     * and QR row, loads the members and lets member tiles open profiles.
     */
    private int joined;
    private GroupDetailAdapter adapter;
    private PopCameraPic popCameraPic;
    private PopMyQRCode popMyQRCode;
    /**
     * Set only once the member list loads; until then the head and name rows ignore taps and the
     * delete button quits rather than dismisses.
     */
    private boolean isOwnGroup;//判断是创建者
    /**
     * Name and avatar are both kept so refreshRong can rebuild the full group record after either
     * one changes.
     */
    private String nikeName = "";//群名称
    private String head = "";//群头像


    @Override
    protected int getLayout() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("详情");
        mtargetId = getIntent().getStringExtra("mtargetId");
        initRecyclerView();
        // The detail must come first, because requestGroupMember labels its buttons and toasts by
        // type, which only the detail reply sets.
        requestGroupDetail();
    }


    /**
     * Reloads the member list after the detail loads, after members are added and after returning
     * from the delete screen.
     */
    private void requestGroupMember() {
        Map<String,Object> params = new HashMap<>();
        params.put("groupid",mtargetId);
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrlWc.getGroupMember, params, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                List<GroupMemberBean> list = GsonUtil.GsonToList2(response,GroupMemberBean.class);
                if(list!=null&&list.size()>0){
                    recyclerView.setVisibility(View.VISIBLE);
                    data.clear();
                    data.addAll(list);
                    adapter.notifyDataSetChanged();
                    // The current user counts as owner when the first returned member's userid
                    // equals the stored user id. Owners see the add and delete member rows and a
                    // dismiss label; others see a delete-and-quit label. For example, type 3 gives
                    // an owner "解散团队".
                    if(list.get(0).getUserid().equals(PreferencesUtils.getString(mContext,PreferencesUtils.userId))){
                        llAdd.setVisibility(View.VISIBLE);
                        llDelete.setVisibility(View.VISIBLE);
                        switch (type) {
                            case 1://群
                                txtDelete.setText("解散群");
                                break;
                            case 2://社群
                                txtDelete.setText("解散社群");
                                break;
                            case 3://团队
                                txtDelete.setText("解散团队");
                                break;
                            default:
                                break;
                        }
                        isOwnGroup = true;
                    }else{
                        llAdd.setVisibility(View.GONE);
                        llDelete.setVisibility(View.GONE);
                        switch (type) {
                            case 1://群
                                txtDelete.setText("删除并退出群");
                                break;
                            case 2://社群
                                txtDelete.setText("删除并退出社群");
                                break;
                            case 3://团队
                                txtDelete.setText("删除并退出团队");
                                break;
                            default:
                                break;
                        }
                        isOwnGroup = false;
                    }
                }else{
                    // A null or empty member list is treated as the group no longer existing, so a
                    // toast names the kind and the screen closes.
                    switch (type) {
                        case 1://群
                            showToast("当前群已不存在");
                            break;
                        case 2://社群
                            showToast("当前社群已不存在");
                            break;
                        case 3://团队
                            showToast("当前团队已不存在");
                            break;
                        default:
                            break;
                    }
                    finish();
                }

            }

        });
    }

    private void requestGroupDetail() {
        Map<String,Object> params = new HashMap<>();
        params.put("groupid",mtargetId);
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrlWc.getGroupDetail, params, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                // Fills the header and stores name, avatar, type and joined for later requests and
                // labels.
                GroupDetailBean bean = GsonUtil.GsonToBean(response,GroupDetailBean.class);
                nikeName = bean.getGroupName();
                txtName.setText(nikeName);
                head = bean.getHead();
                GlideManage.intoRound(head,imgHeader);
                type = bean.getType();
                // Only communities (type 2) reveal the location and category rows.
                if(type==2){
                    llAddress.setVisibility(View.VISIBLE);
                    llType.setVisibility(View.VISIBLE);
                    txtAddress.setText(bean.getLocation());
                    txtType.setText(bean.getClassName());
                }
                joined = bean.getJoined();
                // For joined 2 the delete button and QR row show and members load; for any other
                // value only the join button shows and the member grid stays unloaded.
                if(joined==2){
                    txtDelete.setVisibility(View.VISIBLE);
                    txtAdd.setVisibility(View.GONE);
                    llQr.setVisibility(View.VISIBLE);
                    requestGroupMember();
                }else{
                    txtDelete.setVisibility(View.GONE);
                    txtAdd.setVisibility(View.VISIBLE);
                    llQr.setVisibility(View.GONE);
                }
                // Types 2 and 3 relabel the avatar, name and QR rows; type 1 and other values keep
                // the layout's labels.
                switch (type) {
                    case 2://社群
                        txtType1.setText("社群头像");
                        txtType2.setText("社群名字");
                        txtType3.setText("社群二维码");
                        break;
                    case 3://团队
                        txtType1.setText("团队头像");
                        txtType2.setText("团队名字");
                        txtType3.setText("团队二维码");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initRecyclerView() {
        data = new ArrayList<>();
        adapter = new GroupDetailAdapter(R.layout.activity_group_detail_item, data);
        // Four-column grid; for example, 10 members fill 3 rows (4, 4 and 2).
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is used because the listener parameter shadows it.
                // Tapping your own tile does nothing, and other tiles open that member's profile
                // only when joined is 2.
                if(!PreferencesUtils.getString(mContext,PreferencesUtils.userId).equals(GroupDetailActivity.this.adapter.getItem(position).getUserid())){
                    if(joined==2){
                        AppManager.jump(PersonalInfoActivity.class, "mtargetId",GroupDetailActivity.this.adapter.getItem(position).getUserid());
                    }
                }
            }
        });
    }


    /**
     * The add and delete member rows are only visible to the owner, as set in requestGroupMember,
     * while the head and name taps check isOwnGroup themselves.
     */
    @OnClick({R.id.iv_back,R.id.ll_head,R.id.ll_name,R.id.ll_qr, R.id.ll_add, R.id.ll_delete,R.id.txt_delete, R.id.txt_add, R.id.ll_address, R.id.ll_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_head:
                if(isOwnGroup){
                    hideSoftInput();
                    showPopCarmera();
                }
                break;
            case R.id.ll_name:
                if(isOwnGroup){
                    changeName();
                }
                break;
            case R.id.ll_qr:
                showMyCode();
                break;
            case R.id.ll_add:
                Map<String, Serializable> map = new HashMap<>();
                // The add screen gets type 4 plus the current members as JSON, and its result
                // comes back under request code 8002.
                map.put("type", 4);
                map.put("data", GsonUtil.GsonString(data));
                AppManager.jump(AddGroupMemberActivity.class, map, 8002);
                break;
            case R.id.ll_delete:
                Map<String, Serializable> deleteMap = new HashMap<>();
                deleteMap.put("data", GsonUtil.GsonString(data));
                deleteMap.put("mtargetId", mtargetId);
                AppManager.jump(DeleteGroupMemberActivity.class, deleteMap, 8003);
                break;
            case R.id.txt_delete:
                // The same button dismisses the group for its owner and quits it for everyone
                // else.
                if (isOwnGroup) {
                    dismissGroup();
                } else {
                    quitGroup();
                }
                break;
            case R.id.txt_add:
                AddGroup(mtargetId);
                break;
        }
    }


    /**
     * The popup is created once and reused; its title and caption are rebuilt from type on each
     * call, and the scanned payload is the JSON of a QRBean holding the group id.
     */
    private void showMyCode() {
        if (popMyQRCode == null) {
            popMyQRCode = new PopMyQRCode(mContext);
        }
        QRBean qrBean = new QRBean(2, mtargetId);
        // The default covers type 1 and any unexpected value; type 2 gives the title "社群二维码" and
        // the caption "扫一扫,加入社群".
        String typeName = "群";
        switch (type) {
            case 1://群
                typeName = "群";
                break;
            case 2://社群
                typeName = "社群";
                break;
            case 3://团队
                typeName = "团队";
                break;
            default:
                break;
        }
        popMyQRCode.setQRjson(typeName + "二维码","扫一扫,加入" + typeName, GsonUtil.GsonString(qrBean));
        popMyQRCode.showPopupWindow();
    }


    /**
     * Reached from the join button, which shows only when joined is not 2.
     */
    private void AddGroup(String groupId) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupid", groupId);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.joinGroup, map, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                // The server's reply text is shown, and the screen closes without reloading.
                showToast(GsonUtil.GsonToBean(response, String.class));
                finish();
            }
        });
    }

    private void dismissGroup() {
        Map<String, Object> map = new HashMap<>();
        map.put("groupid", mtargetId);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.dismissGroup, map, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                // A bus event with code 10003 and the current type is posted so subscribers
                // elsewhere can react before this screen closes.
                RxBus.getInstance().post(new MsgEvent<>(10003,type,""));
                showToast("解散成功");
                finish();
            }
        });
    }

    private void quitGroup() {
        Map<String, Object> map = new HashMap<>();
        map.put("groupid", mtargetId);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.quitGroup, map, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                RxBus.getInstance().post(new MsgEvent<>(10003,type,""));
                showToast("退出成功");
                finish();
            }
        });
    }


    /**
     * Opens the rename screen with the displayed name; its result under 8001 is sent on to
     * updataNikeName in onActivityResult.
     */
    private void changeName() {
        Map<String, Serializable> map = new HashMap<>();
        map.put("type", 1);
        map.put("nikename", txtName.getText().toString());
        AppManager.jump(UpdateNikeActivity.class, map, 8001);
    }

    /**
     * The gallery pick uses REQUEST_CODE_SELECT and the camera uses IMAGE_PICKER; both results end
     * in upImage.
     */
    private static int IMAGE_PICKER = 1001;
    private static int REQUEST_CODE_SELECT = 1002;

    private void showPopCarmera() {
        if (popCameraPic == null) {
            popCameraPic = new PopCameraPic(mContext);
        }
        popCameraPic.showPopupWindow();
        // The listener is set again on each show, replacing the previous one on the reused popup.
        popCameraPic.setonServiceChargeLisener(new PopCameraPic.onServiceLisener() {
            @Override
            public void onSure(int type) {
                // Option 1 picks a single image from the gallery; any other option starts the
                // camera.
                if (type == 1) {
                    MatchImageUtil.startSelectPic(mContext, 1, REQUEST_CODE_SELECT);
                } else {
                    MatchImageUtil.startCamera(mContext, IMAGE_PICKER);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery returns a list of paths under "result", and only the first is uploaded.
        if (requestCode == REQUEST_CODE_SELECT && resultCode == RESULT_OK && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("result");
            if (images != null && images.size() > 0) {
                upImage(new File(images.get(0)));
            }
        }
        if (requestCode == IMAGE_PICKER && resultCode == RESULT_OK && data != null) {
            // The camera returns one path string under the same "result" key.
            String s = data.getStringExtra("result");
            upImage(new File(s));
        }

        if (resultCode == RESULT_OK) {
            // 8001 must match the code used in changeName, 8002 the add-member jump and 8003 the
            // delete-member jump.
            if (requestCode == 8001) {//名称
                updataNikeName(data.getStringExtra("nikename"));
            } else if (requestCode == 8002) {//群成员
                // The add screen returns the chosen user ids as a JSON array under "data".
                List<String> infos = GsonUtil.GsonToList2(data.getStringExtra("data"),
                        String.class);
                AddGroupMember(infos);
            } else if (requestCode == 8003) {//删除成员后重新查询
                requestGroupMember();
            }
        }
    }


    /**
     * Sends the chosen ids as "targetUserids"; on success the member grid is reloaded so new
     * members appear.
     */
    private void AddGroupMember(List<String> userids) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupid", mtargetId);
        map.put("targetUserids", userids);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.addGroupMember, map, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                requestGroupMember();
            }
        });
    }

    /**
     * The displayed name changes only after the server accepts the rename, and the RongIM cache is
     * updated afterwards.
     */
    private void updataNikeName(final String nikename) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupid", mtargetId);
        map.put("groupName", nikename);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.updateGroupDetail, map, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                RxBus.getInstance().post(new MsgEvent<>(10003,type,""));
                showToast("修改成功");
                nikeName = nikename;
                txtName.setText(nikeName);
                refreshRong();
            }
        });
    }

   /**
    * Builds a RongIM Group from the id, current name and avatar URL and refreshes its cached group
    * info, so chat screens pick up the change. It must run after nikeName or head has been
    * updated.
    */
   private void refreshRong(){
       Group group = new Group(mtargetId, nikeName, Uri.parse(head));
       RongIM.getInstance().refreshGroupInfoCache(group);
   }



    /**
     * Avatar change is two steps: upload the file, then save the returned image URL as the group's
     * head through updateGroup.
     */
    private void upImage(File file) {
        OkGoHelp.getInstance().requestUpHead(this, HttpUrlWc.upImage, true, "loding", file, new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                HeadBean bean = GsonUtil.GsonToBean(response, HeadBean.class);
                updateGroup(bean.getHead());
            }
        });
    }

    /**
     * Saves the uploaded URL on the server; only on success does the head field change, the round
     * avatar redraw and the RongIM cache refresh.
     */
    private void updateGroup(final String thead) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupid", mtargetId);
        map.put("head", thead);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.updateGroupDetail, map, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                RxBus.getInstance().post(new MsgEvent<>(10003,type,""));
                showToast("修改成功");
                head  = thead;
                GlideManage.intoRound(head,imgHeader);
                refreshRong();
            }
        });
    }
}
