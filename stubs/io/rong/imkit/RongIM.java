// Stand-in for io.rong.imkit.RongIM (RongCloud IM kit, not served here; a plain stand-in of the
// instant-messaging service). connect succeeds only for a chat token of the form the app's
// backend stand-in issues, "rc:<userId>:<hex>", reporting that userId; any other token fails with
// RC_CONN_TOKEN_INCORRECT. Callbacks arrive on the main thread. It keeps the user and group info
// given to it, asks the app's providers for what it lacks when a conversation shows its target,
// and keeps, per connected user, the conversations started (newest first, listed by
// getConversationList); startConversation opens the stand-in's ConversationActivity.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface UserInfoProvider {
        /** May return null when the info is not at hand yet. */
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        /** May return null when the info is not at hand yet. */
        Group getGroupInfo(String groupId);
    }

    private static final Pattern TOKEN = Pattern.compile("^rc:([^:]+):[0-9a-fA-F]+$");
    private static final RongIM INSTANCE = new RongIM();

    private String connectedUserId;
    private UserInfoProvider userInfoProvider;
    private GroupInfoProvider groupInfoProvider;
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<String, Group> groupInfoCache = new HashMap<>();
    private final Map<String, List<Conversation>> conversations = new HashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing here, unlike the kit, which sets up the SDK with this app key.
     */
    public static void init(Context context, String appKey) {
    }

    /**
     * Here the token is only matched against TOKEN and no server is reached, while the kit sends
     * the token to the IM service to connect.
     */
    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        Matcher matcher = TOKEN.matcher(token == null ? "" : token);
        Handler main = new Handler(Looper.getMainLooper());
        if (!matcher.matches()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                }
            });
            return;
        }
        final String userId = matcher.group(1);
        synchronized (INSTANCE) {
            INSTANCE.connectedUserId = userId;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onDatabaseOpened(RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(userId);
            }
        });
    }

    /**
     * isCacheUserInfo is ignored here, and nameOf always caches what the provider returns.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        INSTANCE.userInfoProvider = provider;
    }

    /**
     * isCacheGroupInfo is ignored here, and nameOf always caches what the provider returns.
     */
    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        INSTANCE.groupInfoProvider = provider;
    }

    /**
     * Only forgets the connected user here, unlike the kit, which disconnects from the IM service.
     */
    public synchronized void logout() {
        connectedUserId = null;
    }

    public synchronized void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    public synchronized void refreshGroupInfoCache(Group group) {
        groupInfoCache.put(group.getId(), group);
    }

    public synchronized void setCurrentUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    /**
     * Empty here, while the kit attaches the current user's info to outgoing messages when this is
     * true.
     */
    public void setMessageAttachedUserInfo(boolean attached) {
    }

    /** The name shown for a conversation's target: from the caches, else asked of the app's provider. */
    synchronized String nameOf(Conversation.ConversationType type, String targetId) {
        if (type == Conversation.ConversationType.GROUP) {
            Group group = groupInfoCache.get(targetId);
            if (group == null && groupInfoProvider != null && (group = groupInfoProvider.getGroupInfo(targetId)) != null) {
                groupInfoCache.put(targetId, group);
            }
            return group == null ? null : group.getName();
        }
        UserInfo user = userInfoCache.get(targetId);
        if (user == null && userInfoProvider != null && (user = userInfoProvider.getUserInfo(targetId)) != null) {
            userInfoCache.put(targetId, user);
        }
        return user == null ? null : user.getName();
    }

    /** The connected user's conversations, newest first (empty when not connected). */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> list = connectedUserId == null ? null : conversations.get(connectedUserId);
        return list == null ? new ArrayList<Conversation>() : new ArrayList<>(list);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        synchronized (this) {
            String owner = connectedUserId == null ? "" : connectedUserId;
            List<Conversation> list = conversations.get(owner);
            if (list == null) {
                list = new ArrayList<>();
                conversations.put(owner, list);
            }
            for (int i = 0; i < list.size(); i++) {
                Conversation c = list.get(i);
                if (c.getConversationType() == type && c.getTargetId().equals(targetId)) {
                    list.remove(i);
                    break;
                }
            }
            list.add(0, Conversation.obtain(type, targetId, title));
        }
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(ConversationActivity.EXTRA_TYPE, type.name());
        intent.putExtra(ConversationActivity.EXTRA_TARGET_ID, targetId);
        intent.putExtra(ConversationActivity.EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
