/*
 * Static helpers around the RongCloud IM and call SDKs. Two of them open a chat screen for a
 * target id and title, one as a private conversation and one as a group conversation. The third
 * starts a one-to-one video call. Each helper goes straight through the SDK singleton instances.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups;

import android.content.Context;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RongConversation {

    public static void startConversationPrivate(Context context, String targetId,String title){
        RongIM.getInstance().startConversation(context,
                Conversation.ConversationType.PRIVATE,
                targetId, title);
    }


    public static void startGroupConversation(Context context, String targetId,String title){
        RongIM.getInstance().startConversation(context,
                Conversation.ConversationType.GROUP,
                targetId, title);
    }



    /**
     * 发起单人视频通话
     */
    public static void startVideoPri(String targetId, String discussionName) {
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        // The private conversation id and the single invitee are both targetId, so the call rings
        // just that one user.
        List<String> targetIdArray = new ArrayList<>();
        targetIdArray.add(targetId);
        RongCallCommon.CallMediaType mediaType = RongCallCommon.CallMediaType.VIDEO;

        RongCallClient.getInstance().startCall(conversationType, targetId, targetIdArray,
                null, mediaType, "");

    }


}
