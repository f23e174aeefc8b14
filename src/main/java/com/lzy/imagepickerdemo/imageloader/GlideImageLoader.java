package com.lzy.imagepickerdemo.imageloader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.a.a.d.b.e;
import com.a.a.f_2;
import com.lzy.imagepickerdemo.R;

import java.io.File;

/**
 * 图片选择器使用的图片加载器，从本地文件加载图片
 */
public class GlideImageLoader implements com.lzy.imagepicker.b.a_2 {

    @Override
    public void a(Activity activity, String path, ImageView imageView, int width, int height) {
        f_2.a(activity).a(Uri.fromFile(new File(path))).b(R.drawable.ic_default_image).a(R.drawable.ic_default_image).a(e.ALL).a(imageView);
    }

    @Override
    public void b(Activity activity, String path, ImageView imageView, int width, int height) {
        f_2.a(activity).a(Uri.fromFile(new File(path))).a(e.ALL).a(imageView);
    }
}
