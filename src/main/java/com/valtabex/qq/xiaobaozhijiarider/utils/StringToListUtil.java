/*
 * Helpers that split a comma-joined picture url string into a list and copy text to the clipboard
 * with a confirmation toast.
 */
package com.valtabex.qq.xiaobaozhijiarider.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringToListUtil {
    /**
     * 逗号拼接的图片地址转为列表
     */
    public static List<String> strToList(String str) {
        List<String> list = new ArrayList<>();
        if (str != null && !str.isEmpty()) {
            // String.split drops trailing empty parts: "a.png,b.png," gives two items, while
            // "a,,b" keeps an empty middle item.
            list.addAll(Arrays.asList(str.split(",")));
        }
        return list;
    }

    /**
     * 复制到剪贴板
     */
    public static void CopyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.showToast("复制成功");
    }
}
