// Stand-in for io.rong.calllib.RongCallClient (RongCloud call library, not served here; a plain
// stand-in): there is no call service here, so a call started only gets an id and goes nowhere.
package io.rong.calllib;

import java.util.List;
import java.util.UUID;

import io.rong.imlib.model.Conversation;

public class RongCallClient {

    private static final RongCallClient INSTANCE = new RongCallClient();

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public String startCall(Conversation.ConversationType conversationType, String targetId, List<String> userIds,
                            List<String> observerUserIds, RongCallCommon.CallMediaType mediaType, String extra) {
        // Here this ignores every argument and only returns a fresh random id, while the call
        // library places the call through its call service.
        return UUID.randomUUID().toString();
    }
}
