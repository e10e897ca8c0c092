/*
 * Hosts the community screen's three tabs and serves as RongIM's user and group info provider.
 * initView first makes sure a RongIM connection exists, fetching a token and connecting as needed.
 * Only after a successful connection does initViewpager register the providers, build the three
 * fragments and show the first tab. Alongside that, the friend list is fetched, sorted by spelling
 * into rows grouped under header rows, and saved to preferences, where getUserInfo later looks up
 * names and avatars. Lookups that miss the saved contacts or groups return null at once and start
 * a network search; when it answers, it refreshes RongIM's cache.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.rallenex.hc.healthycommunity_app.App;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.base.BaseFragment;
import com.rallenex.hc.healthycommunity_app.beans.groups.FriendSearchBean;
import com.rallenex.hc.healthycommunity_app.beans.groups.FriendsBean;
import com.rallenex.hc.healthycommunity_app.beans.groups.GroupBean;
import com.rallenex.hc.healthycommunity_app.beans.groups.GroupDetailBean;
import com.rallenex.hc.healthycommunity_app.beans.groups.ListItemModel;
import com.rallenex.hc.healthycommunity_app.beans.groups.RongTokenBean;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchCityBeans;
import com.rallenex.hc.healthycommunity_app.beans.register.LoginResponceBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.AddAssociationActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.AddFriendByPhoneActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.AddGroupChatActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.AddTeamActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.GroupDetailActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.PersonalInfoActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.fragments.FragmentChat;
import com.rallenex.hc.healthycommunity_app.ui.groups.fragments.FragmentCommunity;
import com.rallenex.hc.healthycommunity_app.ui.groups.fragments.FragmentContacts;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.CharacterParser;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityActivity extends BaseActivity implements RongIM.UserInfoProvider, RongIM.GroupInfoProvider {
    @BindView(R.id.rb_community)
    RadioButton rbCommunity;
    @BindView(R.id.rb_chat)
    RadioButton rbChat;
    @BindView(R.id.rb_contacts)
    RadioButton rbContacts;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;

    /**
     * The three tab fragments in the order switchPage indexes them (0 community, 1 chat, 2
     * contacts); stays null until initViewpager runs after a RongIM connection.
     */
    private List<BaseFragment> listFragment;
    /**
     * Fragment currently shown, so switchPage can hide it and can skip a reselect of the same tab.
     */
    private Fragment mFrom;
    /**
     * Created on first use in showMorePop and reused afterwards.
     */
    private GroupMorePop groupMorePop;
    /**
     * Maps each header letter, or "#", to the position in the contacts list just after its header
     * row; rebuilt on every getData call.
     */
    private Map<String, Integer> indexMap;
    /**
     * Request code for the scan screen; onActivityResult matches scan results against it.
     */
    public int request_scan_code = 10;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("社群");
        ivRight.setImageResource(R.mipmap.ic_group_more);
        ivRight.setVisibility(View.VISIBLE);

        // Three start paths. With no saved token, getRongToken fetches one and then connects. With
        // a token and a live connection, the tabs are built at once. With a token but no
        // connection, connectRong tries to connect.
        if (TextUtils.isEmpty(PreferencesUtils.getString(mContext, PreferencesUtils.RongLoginToken))) {
            getRongToken();
        } else if (App.rongConnectStatus) {
            initViewpager();
        } else {
            connectRong();
        }
        // The friend list is fetched whatever the connection state, so contacts are saved for
        // getUserInfo even before the tabs exist.
        requestConstantData();
        initRxBus();
    }

    private void initRxBus() {
        // The subscription is handed to addRxDestroy. Events are observed on the main thread, and
        // only request code 10004 triggers a fresh contact fetch.
        addRxDestroy(RxBus.getInstance().register(MsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgEvent -> {
                    if (msgEvent.getRequest() == 10004) {
                        //重新查询联系人
                        requestConstantData();
                    }
                }));
    }

    /**
     * 获取联系人信息
     */
    private void requestConstantData() {
        // The parsed list goes through getData for its side effect of saving the grouped contacts;
        // the list it returns is not kept here.
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrlWc.getFriendsList, false, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String success) {
                List<FriendsBean> data = GsonUtil.GsonToList2(success, FriendsBean.class);
                getData(data);
            }
        });
    }

    /**
     * Builds the contact rows. Each friend becomes a ListItemModel named by its remark if set,
     * else by its nickname, and carrying its spelling, id and bean. The rows are sorted,
     * interleaved with header rows, saved to preferences as JSON and returned. Example: firstChar
     * values "BO", "AL", "9X" sort to AL, BO, 9X and produce [A header, AL, B header, BO, #
     * header, 9X].
     */
    public List<ListItemModel<FriendsBean>> getData(List<FriendsBean> data) {
        List<ListItemModel<FriendsBean>> pinyinList = new ArrayList<>();
        // 封装bean类
        for (int i = 0; i < data.size(); i++) {
            //有备注的用备注
            String nickname = data.get(i).getTargetNickname();
            if (!TextUtils.isEmpty(data.get(i).getRemark())) {
                nickname = data.get(i).getRemark();
            }
            ListItemModel<FriendsBean> bean = new ListItemModel<>(nickname
                    , (CharacterParser.getInstance().getSpelling(nickname)));
            bean.id = data.get(i).getTargetUserid();
            bean.data = data.get(i);
            pinyinList.add(bean);
        }
        // Sorting by the whole firstChar, with names that don't start with an uppercase letter
        // last, keeps rows that share a header together, so each header is added once, just
        // before its group.
        Collections.sort(pinyinList, new Comparator<ListItemModel>() {
            public int compare(ListItemModel o1, ListItemModel o2) {
                // An empty firstChar would throw here, so every row needs at least one character
                // of spelling.
                boolean upper1 = Character.isUpperCase(o1.firstChar.charAt(0));
                boolean upper2 = Character.isUpperCase(o2.firstChar.charAt(0));
                if (upper1 != upper2) {
                    return upper1 ? -1 : 1;
                }
                return o1.firstChar.compareTo(o2.firstChar);
            }
        });

        //创建要显示的数据
        List<ListItemModel<FriendsBean>> contacts = new ArrayList<>();
        //封装侧边栏儿
        indexMap = new HashMap<>();
        indexMap.clear();
        for (int i = 0; i < pinyinList.size(); i++) {
            // Only the first character of firstChar picks the header. Because sorting put equal
            // first characters next to each other, containsKey is true for every later row of the
            // same group.
            char index = pinyinList.get(i).firstChar.substring(0, 1).charAt(0);
            if (Character.isUpperCase(index)) {//大写
                if (!indexMap.containsKey(index + "")) {
                    ListItemModel<FriendsBean> header = new ListItemModel<>(index + "", index + "");
                    header.isSide = true;
                    // The header row borrows the data of the first contact in its group.
                    header.data = pinyinList.get(i).data;
                    contacts.add(header);
                    // Stored after the header is added, so the value is the index of the group's
                    // first contact. For [A header, Al, B header, Bo] the map holds A→1 and B→3.
                    indexMap.put(index + "", contacts.size());
                }
                contacts.add(pinyinList.get(i));
            } else {
                //不是大写
                if (!indexMap.containsKey("#")) {
                    // Any character that is not uppercase goes under a single "#" header, keyed
                    // by "#".
                    ListItemModel<FriendsBean> header = new ListItemModel<>("#", "#");
                    header.isSide = true;
                    header.data = pinyinList.get(i).data;
                    contacts.add(header);
                    indexMap.put("#", contacts.size());
                }
                contacts.add(pinyinList.get(i));
            }
        }
        // getUserInfo reads this saved list, so contact lookups reflect the most recent fetch.
        PreferencesUtils.putContact(mContext, GsonUtil.GsonString(contacts));
        return contacts;
    }

    /**
     * Pushes the logged-in user's profile to RongIM. The name falls back from nickname to username
     * to "未编辑", and the avatar falls back to a fixed default image URL. The id comes from the
     * userId saved by getRongToken.
     */
    private void RefershRong() {
        if (RongIM.getInstance() != null) {
            LoginResponceBean.LoginUserVoBean user = PreferencesUtils.getLoginUser();

            String name = user.getNickname();
            if (TextUtils.isEmpty(name)) {
                name = user.getUsername();
            }
            String head = user.getHead();
            if (TextUtils.isEmpty(name)) {
                name = "未编辑";
            }
            if (TextUtils.isEmpty(head)) {
                head = "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1410169208,367012931&fm=27&gp=0.jpg";
            }
            UserInfo userInfo = new UserInfo(PreferencesUtils.getString(mContext, PreferencesUtils.userId), name, Uri.parse(head));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
            RongIM.getInstance().setCurrentUserInfo(userInfo);
        }
        // Asks RongIM to attach the current user's info to outgoing messages.
        RongIM.getInstance().setMessageAttachedUserInfo(true);
    }

    /**
     * Registers with the app server for a RongIM token. The token and user id are saved before
     * connectRong runs, because connectRong and RefershRong read them back from preferences.
     */
    private void getRongToken() {
        OkGoHelp.getInstance().requestGetDataHead(CommunityActivity.this, HttpUrlWc.RongRegister, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String success) {
                RongTokenBean responceBean = GsonUtil.GsonToBean(success, RongTokenBean.class);
                PreferencesUtils.putString(CommunityActivity.this.mContext, PreferencesUtils.RongLoginToken, responceBean.rongCloudToken);
                PreferencesUtils.putString(CommunityActivity.this.mContext, PreferencesUtils.userId, responceBean.userid);
                connectRong();
            }
        });
    }

    private void connectRong() {
        // On success the global flag is set and the tabs are built. An incorrect-token error
        // fetches a new token, code 34001 logs out, and any other code is logged and shown in a
        // toast.
        RongIM.connect(PreferencesUtils.getString(mContext, PreferencesUtils.RongLoginToken), new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                Logger.e("-------------", "消息数据库打开，可以进入到主页面");
            }

            @Override
            public void onSuccess(String s) {
                // App.rongConnectStatus lets a later initView skip connecting and build the tabs
                // directly.
                App.rongConnectStatus = true;
                Logger.e("-------------", "连接成功");
                initViewpager();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                App.rongConnectStatus = false;
                if (e.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                    //从 APP 服务获取新 token，并重连
                    showToast("从 APP 服务获取新 token，并重连");
                    // getRongToken ends by calling connectRong, so each incorrect-token error
                    // starts a new fetch-and-connect round.
                    getRongToken();
                } else if (e.getValue() == 34001) {
                    //顶号踢下来
                    if (RongIM.getInstance() != null) {
                        // This branch only logs out; no tabs are built and no reconnect is tried.
                        App.rongConnectStatus = false;
                        RongIM.getInstance().logout();
                    }
                } else {
                    Logger.e("-------------", "" + e.getValue());
                    showToast("无法连接 IM 服务器，请根据相应的错误码作出对应处理" + e.getValue());
                }
            }
        });
    }

    private void initViewpager() {
        // RefershRong runs first, so the current user's info is cached before the providers are
        // registered.
        RefershRong();
        // Passing true lets RongIM cache what the providers return.
        RongIM.setUserInfoProvider(this, true);//设置用户信息提供者。
        RongIM.setGroupInfoProvider(this, true);
        listFragment = new ArrayList<>();
        listFragment.add(new FragmentCommunity());
        listFragment.add(new FragmentChat());
        listFragment.add(new FragmentContacts());
        // performClick goes through onViewClicked to switchPage(0), so the community tab is shown
        // first.
        rbCommunity.performClick();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_community;
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.rb_community, R.id.rb_chat, R.id.rb_contacts})
    public void onViewClicked(View view) {
        // The tab buttons map to fragment indices 0, 1 and 2 of listFragment.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                showMorePop();
                break;
            case R.id.rb_community:
                switchPage(0);
                break;
            case R.id.rb_chat:
                switchPage(1);
                break;
            case R.id.rb_contacts:
                switchPage(2);
                break;
        }
    }

    private void showMorePop() {
        if (groupMorePop == null) {
            groupMorePop = new GroupMorePop(mContext);
            groupMorePop.setBackgroundColor(0);
        }
        groupMorePop.showPopupWindow(ivRight);
        // The listener is set again on each showing, replacing the previous one. Types 1 to 5 open
        // group chat creation, the scanner, add-by-phone, add-association and add-team; any other
        // value does nothing.
        groupMorePop.setOnChickPop((int chickType) -> {
            switch (chickType) {
                case 1:
                    //发起群聊
                    AppManager.jump(AddGroupChatActivity.class);
                    break;
                case 2:
                    //扫一扫
                    AppManager.startScan(mContext, request_scan_code);
                    break;
                case 3:
                    AppManager.jump(AddFriendByPhoneActivity.class);
                    break;
                case 4:
                    AppManager.jump(AddAssociationActivity.class);
                    break;
                case 5:
                    AppManager.jump(AddTeamActivity.class);
                    break;
            }
        });
    }

    /**
     * Hides the current fragment and shows the target instead of replacing it, so each tab's
     * fragment keeps its state; the first visit adds the fragment to fl_content.
     */
    private void switchPage(int index) {
        Fragment to = listFragment.get(index);
        // Reselecting the shown tab returns without a transaction or a title change.
        if (to == mFrom) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (to.isAdded()) {
            ft.show(to);
        } else {
            ft.add(R.id.fl_content, to);
        }
        if (mFrom != null) {
            ft.hide(mFrom);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost of that change not being saved.
        ft.commitAllowingStateLoss();
        mFrom = to;
        if (index == 0) {
            tvTitle.setText("社群");
        } else if (index == 1) {
            tvTitle.setText("聊天");
        } else if (index == 2) {
            tvTitle.setText("通讯录");
        }
    }

    @Override
    public UserInfo getUserInfo(String mtargetId) {
        if (TextUtils.isEmpty(mtargetId)) {
            return null;
        }
        List<ListItemModel<FriendsBean>> contact = PreferencesUtils.getContact(mContext);
        if (contact != null && contact.size() > 0) {
            for (int i = 0; i < contact.size(); i++) {
                ListItemModel<FriendsBean> bean = contact.get(i);
                if (mtargetId.equals(bean.id)) {
                    UserInfo userInfo = new UserInfo(
                            mtargetId,
                            TextUtils.isEmpty(bean.data.getRemark()) ? bean.data.getTargetNickname() : bean.data.getRemark(),
                            Uri.parse(bean.data.getTargetHead()));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                    return userInfo;
                }
            }
        }

        goSearch(mtargetId);
        return null;
    }

    /**
     * 开始查询用户bean
     *
     * @param mtargetId mtargetId/phone
     */
    private void goSearch(String mtargetId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pattern", mtargetId);
        // The id is sent as the search pattern. A null parse result leaves the cache untouched,
        // and failures are ignored.
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrlWc.friendsSearch, map, false, "loding",
                new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        FriendSearchBean friendSearchBean = GsonUtil.GsonToBean(success, FriendSearchBean.class);
                        if (friendSearchBean != null) {
                            UserInfo userInfo = new UserInfo(
                                    mtargetId,
                                    friendSearchBean.getTargetNickname(),
                                    Uri.parse(friendSearchBean.getTargetHead()));
                            RongIM.getInstance().refreshUserInfoCache(userInfo);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
    }

    @Override
    public Group getGroupInfo(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        List<GroupBean> list_group = PreferencesUtils.getGroupList(mContext);
        List<GroupBean> list_myGroup = PreferencesUtils.getGroupList(mContext);
        list_group.addAll(list_myGroup);
        if (list_group != null && list_group.size() > 0) {
            for (int i = 0; i < list_group.size(); i++) {
                GroupBean groupBean = list_group.get(i);
                if (s.equals(groupBean.getGroupid())) {
                    Group group = new Group(
                            groupBean.getGroupid(),
                            groupBean.getGroupName(),
                            Uri.parse(groupBean.getHead()));
                    RongIM.getInstance().refreshGroupInfoCache(group);
                    return group;
                }
            }
        }
        goSearchGroup(s);
        return null;
    }

    /**
     * 开始查询群组bean
     *
     * @param s
     */
    private void goSearchGroup(String s) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupid", s);
        // Builds the Group from the returned detail and pushes it into RongIM's cache; failures
        // are ignored.
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrlWc.getGroupDetail, map, false, "",
                new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        GroupDetailBean groupDetailBean = GsonUtil.GsonToBean(success, GroupDetailBean.class);
                        Group group = new Group(
                                groupDetailBean.getGroupid(),
                                groupDetailBean.getGroupName(),
                                Uri.parse(groupDetailBean.getHead()));
                        RongIM.getInstance().refreshGroupInfoCache(group);
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003&&data != null && data.getSerializableExtra("city") != null) {
            MatchCityBeans bean = (MatchCityBeans) data.getSerializableExtra("city");
            // The city's name, not a code, is posted with event 10005 for other RxBus subscribers.
            String cityCode = bean.getName();
            RxBus.getInstance().post(new MsgEvent<>(10005, 0,
                    cityCode));
        }

        if (requestCode == request_scan_code) {
            if (data != null) {
                Bundle bundle1 = data.getExtras();
                if (bundle1 == null) {
                    return;
                }
                // result_type 1 carries decoded text that is expected to be JSON with an int
                // zmy_type and a string data id. Type 1 opens the personal page, type 2 opens the
                // group detail page, and any other type does nothing. Text that is not such JSON
                // is shown raw in a toast.
                if (bundle1.getInt("result_type") == 1) {
                    String result = bundle1.getString("result_string");
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int type = jsonObject.getInt("zmy_type");
                        switch (type) {
                            case 1:
                                //个人
                                AppManager.jump(PersonalInfoActivity.class, "mtargetId", jsonObject.getString("data"));
                                break;
                            case 2:
                                //团队
                                AppManager.jump(GroupDetailActivity.class, "mtargetId", jsonObject.getString("data"));
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, "解析结果:" + result, Toast.LENGTH_LONG).show();
                    }

                } else if (bundle1.getInt("result_type") == 2) {
                    // result_type 2 reports that the scanner could not decode a code; other result
                    // types are ignored.
                    Toast.makeText(mContext, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
