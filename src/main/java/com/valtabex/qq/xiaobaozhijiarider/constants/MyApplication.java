/*
 * Application class that keeps the application context in a static field and starts the update
 * library at launch.
 */
package com.valtabex.qq.xiaobaozhijiarider.constants;

import android.app.Application;
import android.content.Context;

import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;

public class MyApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        AppUpdateUtils.init(this);
    }

    public static Context getContext() {
        return sContext;
    }

    public static int getPxFromDp(int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28. It needs
        // onCreate to have run first.
        return (int) (dp * sContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
