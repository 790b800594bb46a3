/*
 * Shows a titled AlertDialog whose 确定 button runs the caller's callback, with an optional cancel
 * button.
 */
package com.valtabex.qq.xiaobaozhijiarider.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * 通用确认弹窗
 */
public class PopDialogUtils {
    public interface OnConfirmClick {
        void OnConfirmClickListener();
    }

    /**
     * @param type 1 只有确定按钮，2 确定和取消按钮
     */
    public static void popCommonDialog(Context context, String title, String content, int type, String cancelText, final OnConfirmClick onConfirmClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("确定", (dialog, which) -> onConfirmClick.OnConfirmClickListener());
        // Only type 2 adds the cancel button; any other value, not just 1, gives the confirm
        // button alone. The cancel button has no listener, so it only closes the dialog.
        if (type == 2) {
            builder.setNegativeButton(cancelText, null);
        }
        builder.show();
    }
}
