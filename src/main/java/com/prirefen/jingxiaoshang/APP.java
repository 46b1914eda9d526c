/*
 * Sets up the process-wide application state. MultiDex is installed as the base context attaches.
 * onCreate then initializes the Baidu map SDK with BD09LL coordinates, NoHttp with its database
 * cache turned off and debug logging on, a shared SPUtil, the picture selector's app hook and
 * Bugly crash reporting. Static fields hold download and update state plus a reference to this
 * instance, so other code can read them without a Context once onCreate has run. Resources are
 * kept at the default font scale, and the picture selector and CameraX get their engine and camera
 * configuration from here when they ask.
 */
package com.prirefen.jingxiaoshang;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;
import androidx.multidex.MultiDex;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.prirefen.jingxiaoshang.util.PictureSelectorEngineImp;
import com.prirefen.jingxiaoshang.util.SPUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.cache.DBCacheStore;

public class APP extends Application implements IApp, CameraXConfig.Provider {
    /**
     * Stays null until onCreate runs, so getSpUtil returns null if it is called any earlier.
     */
    private static SPUtil spUtil;

    /**
     * 是否可以下载
     */
    public static boolean isDownload ;
    /**
     * 是否显示下载按钮
     */
    public static boolean isShowDown =true;
    /**
     * 跟新包地址
     */
    public static String versionsUrl;

    /**
     * 全局默认
     */
    public static APP mAppContext;

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs here, before onCreate, so classes held in secondary dex files can
        // load by the time the SDKs below are initialized.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);

        // NoHttp网络请求框架
        NoHttp.initialize(this, new NoHttp.Config()
                // 设置全局缓存，这里设置保存到数据库
                .setCacheStore(new DBCacheStore(this).setEnable(false)));
        Logger.setDebug(true); // 开启NoHttp的调试模式, 配置后可看到请求过程、日志和错误信息。
        Logger.setTag("NoHttp"); // 设置NoHttp打印Log的TAG。
        mAppContext = this;
        spUtil = new SPUtil(this);
        // 相册
        PictureAppMaster.getInstance().setApp(this);

        //集成bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }
    private void getPhotoSelect(){
    }

    public static SPUtil getSpUtil() {
        return spUtil;
    }

    public static APP getMAppContext() {
        return mAppContext;
    }

    public static boolean isDownload() {
        return isDownload;
    }

    public static void setIsDownload(boolean isDownload) {
        APP.isDownload = isDownload;
    }
    public static String getVersionsUrl() {
        return versionsUrl;
    }

    public static void setVersionsUrl(String versionsUrl) {
        APP.versionsUrl = versionsUrl;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources first resets the live Resources to the default font scale before
        // the superclass passes the change on.
        if (newConfig.fontScale != 1) getResources();
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A system font scale of 1.3, for example, is replaced by the default 1.0 each time
        // resources are requested, so text keeps its designed size whatever the user's font
        // setting is.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        // Returns a new engine instance on every call.
        return new PictureSelectorEngineImp();
    }

    @Override
    public CameraXConfig getCameraXConfig() {
        return Camera2Config.defaultConfig();
    }
}
