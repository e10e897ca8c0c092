/*
 * Wraps one private SharedPreferences file. Public key names go to the generic getString,
 * putString, getBoolean and putBoolean. The list and login-user keys stay private behind typed
 * accessors. Writers store JSON text exactly as given, and readers parse it with Gson through
 * getList, which turns a missing, empty or malformed value into an empty list. Writes use apply,
 * so they reach disk asynchronously but are visible to readers at once. Methods without a Context
 * use the application object.
 */
package com.rallenex.hc.healthycommunity_app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.rallenex.hc.healthycommunity_app.App;
import com.rallenex.hc.healthycommunity_app.beans.groups.FriendsBean;
import com.rallenex.hc.healthycommunity_app.beans.groups.GroupBean;
import com.rallenex.hc.healthycommunity_app.beans.groups.ListItemModel;
import com.rallenex.hc.healthycommunity_app.beans.register.LoginResponceBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Values kept across launches, all in one preferences file. Lists and the login user are stored
 * as JSON.
 */
public class PreferencesUtils {

    private static final String FILE_NAME = "app_preferences";

    /**
     * Token sent with every request; empty when logged out.
     */
    public static final String LoginToken = "LoginToken";
    /**
     * Token for the IM connection.
     */
    public static final String RongLoginToken = "RongLoginToken";
    public static final String userId = "userId";
    /**
     * Memo reminder text from a push, shown once by the main screen.
     */
    public static final String memoNotice = "memoNotice";
    /**
     * How the user logged in: wxLogin or phoneLogin.
     */
    public static final String loginWay = "loginWay";
    /**
     * The two values stored under loginWay.
     */
    public static final String wxLogin = "wxLogin";
    public static final String phoneLogin = "phoneLogin";

    /**
     * Keys for JSON values; they are private, so only the typed methods below read or write them.
     */
    private static final String LOGIN_USER = "loginUser";
    private static final String CONTACT = "contact";
    private static final String GROUP_LIST = "groupList";
    private static final String GROUP_LIST_COMMUNITY = "groupListCommunity";
    private static final String COMMUNITY_CLASS = "communityClass";

    /**
     * One Gson instance is reused by every list read.
     */
    private static final Gson gson = new Gson();

    private PreferencesUtils() {
    }

    /**
     * The file is looked up on every call; the platform returns the same instance for the same
     * name, so no state is kept here.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * "" when nothing is stored.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * false when nothing is stored.
     */
    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The logged-in user, or null when none is stored.
     */
    public static LoginResponceBean.LoginUserVoBean getLoginUser() {
        // Parses, with GsonUtil, the JSON that putLoginUserVoBean stored.
        return GsonUtil.GsonToBean(getString(App.getInstance(), LOGIN_USER),
                LoginResponceBean.LoginUserVoBean.class);
    }

    public static void putLoginUserVoBean(LoginResponceBean.LoginUserVoBean bean) {
        putString(App.getInstance(), LOGIN_USER, GsonUtil.GsonString(bean));
    }

    /**
     * The contact list as last stored by putContact; empty when none is stored.
     */
    public static List<ListItemModel<FriendsBean>> getContact(Context context) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // ListItemModel<FriendsBean> entries instead of untyped maps.
        return getList(context, CONTACT, new TypeToken<List<ListItemModel<FriendsBean>>>() {
        }.getType());
    }

    /**
     * json is stored without parsing; a value that does not parse later makes getContact return an
     * empty list.
     */
    public static void putContact(Context context, String json) {
        putString(context, CONTACT, json);
    }

    /**
     * Empty when none is stored.
     */
    public static List<GroupBean> getGroupList(Context context) {
        return getList(context, GROUP_LIST, new TypeToken<List<GroupBean>>() {
        }.getType());
    }

    public static void putGroupList(Context context, String json) {
        putString(context, GROUP_LIST, json);
    }

    public static void putGroupListCommunity(Context context, String json) {
        putString(context, GROUP_LIST_COMMUNITY, json);
    }

    /**
     * Community categories; empty when none are stored.
     */
    public static List<String> getCommunityClass(Context context) {
        return getList(context, COMMUNITY_CLASS, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void putCommunityClass(Context context, String json) {
        putString(context, COMMUNITY_CLASS, json);
    }

    /**
     * Removes every stored value.
     */
    public static void clean() {
        // Tokens, login user and cached lists go together, since they share this one file.
        preferences(App.getInstance()).edit().clear().apply();
    }

    /**
     * Shared parser for the list getters. A missing key reads as "", which Gson turns into null.
     * Null and a JsonParseException both give a new empty list, so callers never receive null.
     */
    private static <T> List<T> getList(Context context, String key, Type type) {
        List<T> list = null;
        try {
            list = gson.fromJson(getString(context, key), type);
        } catch (JsonParseException e) {
            // A parse error is only logged; the stored value stays as it is.
            e.printStackTrace();
        }
        return list != null ? list : new ArrayList<T>();
    }
}
