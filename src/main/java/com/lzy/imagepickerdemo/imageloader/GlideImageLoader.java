/*
 * Loads local image files into ImageViews with Glide, turning the path string into a file Uri and
 * caching on disk with DiskCacheStrategy.ALL. Method a also shows ic_default_image while loading
 * and on error, b shows nothing in either case, and neither uses width or height.
 */
package com.lzy.imagepickerdemo.imageloader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepickerdemo.R;

import java.io.File;

/**
 * 图片选择器使用的图片加载器，从本地文件加载图片
 */
public class GlideImageLoader implements com.lzy.imagepicker.b.a_2 {

    @Override
    public void a(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(Uri.fromFile(new File(path))).error(R.drawable.ic_default_image).placeholder(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    @Override
    public void b(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(Uri.fromFile(new File(path))).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
