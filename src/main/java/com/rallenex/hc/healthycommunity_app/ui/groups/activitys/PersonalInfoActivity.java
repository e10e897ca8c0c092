/*
 * Shows one user's profile, chosen by the intent extra "mtargetId", and offers actions based on
 * whether that user is a friend. The cached contact list is read first and synchronously: it sets
 * friend and fills the display name and avatar. showButtons then uses friend and the stored own
 * user id to pick which buttons to show. A friendsSearch request then fills the account and, only
 * for non-friends, the name and avatar. Adding a friend only sends a request and closes the page.
 * Deleting one also posts MsgEvent 10004 before closing.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.groups.FriendSearchBean;
import com.rallenex.hc.healthycommunity_app.beans.groups.FriendsBean;
import com.rallenex.hc.healthycommunity_app.beans.groups.ListItemModel;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.ui.groups.RongConversation;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：个人资料。extra "mtargetId" 是对方的用户id。
 * 好友：发消息、删除好友；不是好友：添加好友；自己：只看资料
 */
public class PersonalInfoActivity extends BaseActivity {

    /**
     * May be null when the extra is absent. findFriend and showButtons check for null, but
     * requests still send it as is.
     */
    private String mtargetId;
    private ImageView imgHeader;
    private TextView txtName;
    private TextView txtAccount;
    private TextView txtSend;
    private TextView txtAddFriend;
    private TextView txtDeleteFriend;
    /**
     * 通讯录中的好友，不是好友时为null
     */
    private FriendsBean friend;
    /**
     * Starts empty, so tapping send before any name has loaded passes "" as the conversation
     * title.
     */
    private String name = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("个人资料");
        mtargetId = getIntent().getStringExtra("mtargetId");
        imgHeader = findViewById(R.id.img_header);
        txtName = findViewById(R.id.txt_name);
        txtAccount = findViewById(R.id.txt_account);
        txtSend = findViewById(R.id.txt_send);
        txtAddFriend = findViewById(R.id.txt_add_friend);
        txtDeleteFriend = findViewById(R.id.txt_delete_friend);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // name is read when the button is tapped, so the title is whichever name was set last.
        txtSend.setOnClickListener(v -> RongConversation.startConversationPrivate(mContext, mtargetId, name));
        txtAddFriend.setOnClickListener(v -> addFriend());
        txtDeleteFriend.setOnClickListener(v -> deleteFriend());

        // Order matters: showButtons reads the friend field that findFriend sets. The requestUser
        // callback also checks friend so it does not overwrite a remark-based name.
        findFriend();
        showButtons();
        requestUser();
    }

    /**
     * 在缓存的通讯录里找对方（备注优先于昵称）
     */
    private void findFriend() {
        List<ListItemModel<FriendsBean>> contact = PreferencesUtils.getContact(mContext);
        if (contact != null && mtargetId != null) {
            for (int i = 0; i < contact.size(); i++) {
                ListItemModel<FriendsBean> item = contact.get(i);
                // Entries with isSide set or with null data are skipped. The first matching id
                // wins, because the method returns as soon as it finds one.
                if (!item.isSide && mtargetId.equals(item.id) && item.data != null) {
                    friend = item.data;
                    // An empty or null remark falls back to the nickname. For example, remark ""
                    // and nickname "Li" show "Li", while remark "Dad" shows "Dad".
                    name = TextUtils.isEmpty(friend.getRemark()) ? friend.getTargetNickname() : friend.getRemark();
                    txtName.setText(name);
                    GlideManage.intoRound(friend.getTargetHead(), imgHeader);
                    return;
                }
            }
        }
    }

    private void showButtons() {
        // Example: when mtargetId is null, self is false and friend is null, so only the
        // add-friend button is visible. When the id equals the stored userId, all three buttons
        // are hidden.
        boolean self = mtargetId != null && mtargetId.equals(PreferencesUtils.getString(mContext, PreferencesUtils.userId));
        txtSend.setVisibility(!self && friend != null ? View.VISIBLE : View.GONE);
        txtDeleteFriend.setVisibility(!self && friend != null ? View.VISIBLE : View.GONE);
        txtAddFriend.setVisibility(!self && friend == null ? View.VISIBLE : View.GONE);
    }

    private void requestUser() {
        Map<String, Object> map = new HashMap<>();
        map.put("pattern", mtargetId);
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrlWc.friendsSearch, map, true, "",
                new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        FriendSearchBean bean = GsonUtil.GsonToBean(success, FriendSearchBean.class);
                        // An unparsable response updates nothing, and the account line keeps its
                        // layout text.
                        if (bean == null) {
                            return;
                        }
                        // For a friend, the name and avatar from the contact cache are kept, so a
                        // remark is not replaced by the server nickname.
                        if (friend == null) {
                            name = bean.getTargetNickname();
                            txtName.setText(name);
                            GlideManage.intoRound(bean.getTargetHead(), imgHeader);
                        }
                        txtAccount.setText("账号:" + bean.getTargetUsername());
                    }
                });
    }

    /**
     * 发送好友申请，对方同意后成为好友
     */
    private void addFriend() {
        Map<String, Object> map = new HashMap<>();
        map.put("targetUserid", mtargetId);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.AddFriend, map, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String json) {
                showToast("好友申请已发送，等待对方同意！");
                // Closes at once. The friend state is not changed locally, because the friendship
                // starts only when the other user accepts.
                finish();
            }
        });
    }

    private void deleteFriend() {
        Map<String, Object> map = new HashMap<>();
        map.put("targetUserid", mtargetId);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.DeleteFriend, map, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String json) {
                showToast("删除成功");
                //重新查询联系人
                RxBus.getInstance().post(new MsgEvent<>(10004, 0, ""));
                finish();
            }
        });
    }
}
