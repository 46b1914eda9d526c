/*
 * Keeps one shared list of open activities so that they can all be finished together.
 */
package com.prirefen.jingxiaoshang.ui.Base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面管理：记录打开的界面，退出登录时全部关闭
 */
public class AppManager {
    private static final AppManager appManager = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return appManager;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有界面
     */
    public void finishAllActivity() {
        // Loops over a copy, so changes to the live list cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Later removeActivity calls from onDestroy find nothing to remove and do nothing.
        activities.clear();
    }
}
