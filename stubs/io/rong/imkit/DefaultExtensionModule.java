// Stand-in for io.rong.imkit.DefaultExtensionModule (RongCloud IM kit, not served here; a plain
// stand-in): the default module; it has no plugins of its own, and hands out a new mutable list
// that subclasses may add to.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class DefaultExtensionModule implements IExtensionModule {

    /**
     * Always an empty list here, whatever the type, while the kit's default module lists its own
     * plugins, such as the image plugin.
     */
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return new ArrayList<>();
    }
}
