/*
 * Shows a short toast through the application context, so callers need no Activity at hand.
 */
package com.valtabex.qq.xiaobaozhijiarider.utils;

import android.widget.Toast;

import com.valtabex.qq.xiaobaozhijiarider.constants.MyApplication;

public class ToastUtil {
    public static void showToast(String message) {
        Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
