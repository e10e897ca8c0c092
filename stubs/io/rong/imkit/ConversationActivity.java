// Stand-in screen of the RongCloud IM kit (not served here; a plain stand-in): the conversation
// screen RongIM.startConversation opens, a plain Activity built in code that shows the
// conversation's type, target id and title, and the target's name as the IM knows it (its caches,
// else the app's user or group info provider).
package io.rong.imkit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import io.rong.imlib.model.Conversation;

/**
 * Shows only the conversation's details as text, unlike the IM kit's screen, which holds the
 * message list and the input area.
 */
public class ConversationActivity extends Activity {

    public static final String EXTRA_TYPE = "conversationType";
    public static final String EXTRA_TARGET_ID = "targetId";
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        String target = getIntent().getStringExtra(EXTRA_TARGET_ID);
        setTitle(title);
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText("会话类型: " + type + "\n会话对象: " + target + "\n标题: " + title + "\n对方: "
                + RongIM.getInstance().nameOf(Conversation.ConversationType.valueOf(type), target));
        setContentView(text);
    }
}
