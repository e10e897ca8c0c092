// Stand-in for io.rong.callkit.VideoPlugin (RongCloud call kit, not served here; a plain
// stand-in): the video-call plugin of the chat input area.
package io.rong.callkit;

import io.rong.imkit.plugin.IPluginModule;

/**
 * Empty here, while the call kit's plugin starts a video call when tapped.
 */
public class VideoPlugin implements IPluginModule {
}
