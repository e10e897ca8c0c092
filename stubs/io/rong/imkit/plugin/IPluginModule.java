// Stand-in for io.rong.imkit.plugin.IPluginModule (RongCloud IM kit, not served here; a plain
// stand-in): one plugin of the chat input area.
package io.rong.imkit.plugin;

public interface IPluginModule {
}
