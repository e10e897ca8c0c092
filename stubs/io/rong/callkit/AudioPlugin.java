// Stand-in for io.rong.callkit.AudioPlugin (RongCloud call kit, not served here; a plain
// stand-in): the voice-call plugin of the chat input area.
package io.rong.callkit;

import io.rong.imkit.plugin.IPluginModule;

/**
 * Empty here, while the call kit's plugin starts a voice call when tapped.
 */
public class AudioPlugin implements IPluginModule {
}
