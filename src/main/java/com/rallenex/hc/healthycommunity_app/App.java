/*
 * Application subclass that starts the app's libraries once per process in a fixed order: logging,
 * the QR scanner display, AppManager, location, the IM SDK with its extension modules, the image
 * pickers, WeChat registration, and JPush with its notification helper. The static instance is set
 * before AppManager.init and initRong, which both receive it. Location fixes are not returned to
 * callers. Each success posts an RX_MSG_LOCATION_SUCCESS event on RxBus for subscribers.
 * rongConnectStatus is a shared static flag that this class only initialises to false.
 */
package com.rallenex.hc.healthycommunity_app;

import android.app.Application;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.rallenex.hc.healthycommunity_app.map.LocationCallBack;
import com.rallenex.hc.healthycommunity_app.map.MapLocationControllerImpl;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.ui.groups.MyExtensionModule;
import com.rallenex.hc.healthycommunity_app.ui.match.util.MatchImageUtil;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.ImagePicker.ImagePickerUtil;
import com.rallenex.hc.healthycommunity_app.utils.jpush.NotifyUtil;
import com.rallenex.hc.healthycommunity_app.utils.wx.WxUtils;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;
import io.rong.sight.SightExtensionModule;

import java.util.List;

public class App extends Application {

    /**
     * Assigned in onCreate, so it stays null until the framework has created the Application.
     */
    private static App instance;

    private String RongAppKey = "YOUR_RONG_APP_KEY";

    public static boolean rongConnectStatus = false;//融云 连接状态


    public App() {

    }


    @Override
    public void onCreate() {
        super.onCreate();

        Logger.addLogAdapter(new AndroidLogAdapter());

        // This must come before AppManager.getInstance().init(instance) and initRong, which both
        // pass this field on. Moving it later would hand them null.
        instance = this;


        //扫码引擎
        ZXingLibrary.initDisplayOpinion(this);

        //AppManager初始化
        AppManager.getInstance().init(instance);


        //初始化高德地图
        initMap();


        //初始化融云IM
        initRong();


        //初始化图片选择器
        ImagePickerUtil.getInstance().initImagePicker();


        /*注册到微信*/
        WxUtils.getInstance().registeToWx(this);


        //图片选择器
        MatchImageUtil.initSelectorImageLoader();

        /*******************************************极光推送********************************************/
        //  极光推送调试模式
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this); //初始化sdk

        NotifyUtil.getInstance().init(this);
        /*******************************************极光推送********************************************/

    }

    /**
     * Assigned in initMap, which creates the controller, configures it and starts location.
     */
    MapLocationControllerImpl mapLocationController;

    /**
     * 用自定义扩展模块替换融云默认扩展模块
     */
    private void registerExtensionPlugin() {
        // Looks for the first DefaultExtensionModule among the registered modules and swaps it for
        // MyExtensionModule. If there is none, or the list is null, the registry is left
        // unchanged.
        IExtensionModule defaultModule = null;
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }
        }
    }

    /**
     * 初始化高德地图
     */
    private void initMap() {
        mapLocationController = new MapLocationControllerImpl(this, new LocationCallBack() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                Log.e("info", "定位成功回调");

                // The event carries only its code. The 0 and the empty string fill the other
                // MsgEvent fields, and the AMapLocation itself is not forwarded.
                MsgEvent msgEvent=new MsgEvent(RxConstantH.RX_MSG_LOCATION_SUCCESS,0,"");

                RxBus.getInstance().post(msgEvent);

            }

            @Override
            public void onError(String msg) {

            }
        });

        // The map is configured before startLocation requests fixes.
        mapLocationController.initAMap();

        mapLocationController.startLocation();
    }


    /**
     * 初始化融云推送
     */
    private void initRongYPush() {
        PushConfig config = new PushConfig.Builder().build();
        RongPushClient.setPushConfig(config);
    }


    /**
     * 初始化融云IM
     */
    private void initRong() {
        // Initialises the IM SDK with the app key before any extension modules are registered
        // below.
        RongIM.init(instance, RongAppKey);

        // Sight is registered before the swap, so registerExtensionPlugin finds it in the list but
        // replaces only the DefaultExtensionModule entry.
        RongExtensionManager.getInstance().registerExtensionModule(new SightExtensionModule());
        registerExtensionPlugin();
    }



    /**
     * 获取application实例
     */
    public static App getInstance() {
        // Returns null if called before onCreate has run.
        return instance;
    }

}
