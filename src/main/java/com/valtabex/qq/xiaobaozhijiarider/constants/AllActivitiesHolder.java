/*
 * Static list of live activities in creation order, fed by BaseActivity's onCreate and onDestroy.
 */
package com.valtabex.qq.xiaobaozhijiarider.constants;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的页面，最后加入的即当前页面
 */
public class AllActivitiesHolder {
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addAct(Activity activity) {
        sActivities.add(activity);
    }

    public static void removeAct(Activity activity) {
        sActivities.remove(activity);
    }

    public static Activity getCurrentActivity() {
        // Returns null when no activity is registered.
        return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1);
    }

    public static void finishAllAct() {
        // Loops over a copy so that removals made while finishing cannot break the iteration.
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
    }
}
