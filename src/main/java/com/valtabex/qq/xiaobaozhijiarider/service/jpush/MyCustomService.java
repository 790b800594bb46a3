/*
 * Started service with no binding that asks the system to recreate it after it is killed.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.jpush;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送常驻服务，重复启动不会产生新的实例
 */
public class MyCustomService extends Service {

    public static void start(Context context) {
        // A second start reaches onStartCommand of the instance that is already running.
        context.startService(new Intent(context, MyCustomService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY has the system restart the service after killing it.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
