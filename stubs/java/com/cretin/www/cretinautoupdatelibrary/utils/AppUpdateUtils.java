// Stand-in for the CretinAutoUpdate library (com.cretin.www.cretinautoupdatelibrary), which no registry here
// serves: when the offered version code is above the installed one, a dialog on the screen in front shows the
// version name and the update log; "立即更新" hands the apk URL to the system; a forced update cannot be dismissed.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;

public class AppUpdateUtils {
    private static final AppUpdateUtils INSTANCE = new AppUpdateUtils();
    private Activity resumedActivity;

    public static AppUpdateUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Tracks the screen in front, on which the update dialog is shown.
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle bundle) {
                INSTANCE.resumedActivity = activity;
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                INSTANCE.resumedActivity = activity;
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (INSTANCE.resumedActivity == activity) {
                    INSTANCE.resumedActivity = null;
                }
            }
        });
    }

    public void checkUpdate(DownloadInfo info) {
        Activity activity = resumedActivity;
        if (activity == null) {
            return;
        }
        int installed;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (info.getProdVersionCode() <= installed) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + info.getProdVersionName())
                .setMessage(info.getUpdateLog())
                .setCancelable(!info.isForceUpdate())
                .setPositiveButton("立即更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getApkUrl()))));
        if (!info.isForceUpdate()) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
