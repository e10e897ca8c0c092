/*
 * Supplies the chat input panel's plugin list for a conversation type. It takes the default
 * modules from the parent class and appends an audio-call plugin and then a video-call plugin, so
 * the two call entries appear after the default ones for every conversation type.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class MyExtensionModule extends DefaultExtensionModule {
    /**
     * 获取融云SDK默认的插件列表，并添加语音通话和视频通话插件
     *
     * @param conversationType 当前的会话类型
     * @return 返回当前会话类型下需要显示的插件模块
     *
     */
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        pluginModules.listIterator();
        pluginModules.add(new AudioPlugin());  //语音通话
        pluginModules.add(new VideoPlugin());  //视频通话
        return pluginModules;
    }
}
