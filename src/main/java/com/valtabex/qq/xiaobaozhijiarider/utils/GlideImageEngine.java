/*
 * Lets the image-browser library load each picture by url into its ImageView through Glide, bound
 * to the given context.
 */
package com.valtabex.qq.xiaobaozhijiarider.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.maning.imagebrowserlibrary.ImageEngine;

/**
 * 图片浏览器的 Glide 加载引擎
 */
public class GlideImageEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
