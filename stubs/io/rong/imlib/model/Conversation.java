// Stand-in for io.rong.imlib.model.Conversation (RongCloud IM, not served here; a plain
// stand-in): a conversation's type, target id and title.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        /**
         * Only two types here, while the SDK's enum also has others, such as CHATROOM and SYSTEM.
         */
        PRIVATE, GROUP
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final String conversationTitle;

    private Conversation(ConversationType conversationType, String targetId, String conversationTitle) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.conversationTitle = conversationTitle;
    }

    public static Conversation obtain(ConversationType type, String targetId, String title) {
        return new Conversation(type, targetId, title);
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }
}
