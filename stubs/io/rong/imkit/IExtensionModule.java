// Stand-in for io.rong.imkit.IExtensionModule (RongCloud IM kit, not served here; a plain
// stand-in): a module of the chat input area.
package io.rong.imkit;

public interface IExtensionModule {
}
