/*
 * Loads a url into an ImageView with Glide; attach must be called first to set the target view,
 * and it returns this so the load can be chained.
 */
package com.valtabex.qq.xiaobaozhijiarider.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {
    private ImageView mImageView;

    public GlideUtil attach(ImageView imageView) {
        mImageView = imageView;
        return this;
    }

    /**
     * 加载图片，地址为空时不显示
     */
    public void loadRectangleWithNull(String url, Context context) {
        Glide.with(context).load(url).into(mImageView);
    }
}
