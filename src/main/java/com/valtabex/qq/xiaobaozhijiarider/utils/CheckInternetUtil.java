/*
 * Reports whether the device has an active network that is currently connected. It uses the
 * application context, so it can be called without an activity.
 */
package com.valtabex.qq.xiaobaozhijiarider.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valtabex.qq.xiaobaozhijiarider.constants.MyApplication;

public class CheckInternetUtil {
    /**
     * 当前是否有已连接的网络
     */
    public static boolean isEnable() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
