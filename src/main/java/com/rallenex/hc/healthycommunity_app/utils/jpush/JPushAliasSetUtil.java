/*
 * One shared instance sets or removes this device's JPush alias, tagging each call with a new
 * sequence number.
 */
package com.rallenex.hc.healthycommunity_app.utils.jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * Ties push messages to a user by setting this device's JPush alias.
 */
public class JPushAliasSetUtil {

    private static final JPushAliasSetUtil instance = new JPushAliasSetUtil();

    /**
     * JPush tells alias operations apart by a sequence number.
     */
    private int sequence = 0;

    private JPushAliasSetUtil() {
    }

    public static JPushAliasSetUtil getInstance() {
        return instance;
    }

    /**
     * Sets alias (the user id) for this device; an empty alias removes it (on logout).
     */
    public void setJPushAlias(Context context, String alias) {
        // Incremented before every call, so each set or delete gets a distinct number, starting at
        // 1 and growing for the life of the process.
        sequence++;
        // Both null and "" count as empty.
        if (TextUtils.isEmpty(alias)) {
            JPushInterface.deleteAlias(context, sequence);
        } else {
            JPushInterface.setAlias(context, sequence, alias);
        }
    }
}
