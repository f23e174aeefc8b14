/*
 * Opens ImageGridActivity as soon as it starts, using the image limit from the maxImgCount extra.
 * When a result comes back, each returned image is turned into a centered square JPEG and sent to
 * Unity's GameMain as a Base64 string. After the loop it sends a summary message and finishes, so
 * the activity lasts for one pick only.
 */
package com.norsalix.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.d;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepickerdemo.imageloader.GlideImageLoader;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 执行一些游戏操作前的准备工作（选择图片）
 */
public class WebViewActivity extends Activity {
    private int maxImageCount = 8;
    boolean ready = true;
    // 当前处理图片的 Uri
    Uri currentUri = null;
    ImageView imageView = null;
    String placeholder = "";
    // 当前选择的所有图片
    ArrayList<ImageItem> selectedItems = null;

    /** bitmap 到 string 转码工具 */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Returns null when bitmap is null or an IOException occurs. Quality 100 is the top JPEG
        // quality, and Base64.DEFAULT output contains line breaks.
        String result = null;
        if (bitmap != null) {
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing a second time has no effect, since close does nothing on a
                // ByteArrayOutputStream.
                try {
                    if(baos != null) { baos.close(); }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /** 设置选择器参数 */
    private void initImagePicker() {
        d imagePicker = d.a();
        imagePicker.a(new GlideImageLoader());   //设置图片加载器
        imagePicker.b(false);    //显示拍照按钮
        imagePicker.a(false);        //允许裁剪（单选才有效）
        imagePicker.c(true);  //是否按矩形区域保存
        imagePicker.a(maxImageCount); //选中数量限制
        imagePicker.a(com.lzy.imagepicker.view.d.RECTANGLE);    //样式

        imagePicker.d(800);    //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.e(800);   //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.b(1000);   //保存文件的宽度。单位像素
        imagePicker.c(1000);  //保存文件的高度。单位像素
    }

    /** 当Intent操作成功后，马上执行当前方法（返回界面） */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 清空之前的
        if (selectedItems != null) {
            selectedItems.clear();
            selectedItems = null;
        }
        // 获取当前选择的 imageitem
        if (resultCode == 1004) {
            // Only the matching code pairs read a list. Any other result leaves selectedItems
            // null, so nothing is sent and the activity still finishes.
            if (data != null && requestCode == 100) {
                selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 101) {
                selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            }
        }
        // 对当前所有的照片进行处理
        if (selectedItems != null) {
            int length = selectedItems.size();
            int sentCount = 0;
            for (int i = 0; i < length; ++i) {
                ImageItem item = selectedItems.get(i);
                // item.b is used as a file path and opened through the content resolver as a file
                // Uri.
                currentUri = Uri.fromFile(new File(item.b));
                // try-with-resources closes the stream on every iteration, including on the
                // continue below and on exceptions.
                try (InputStream in = getContentResolver().openInputStream(currentUri)) {
                    // 获取位图数据
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // A failed decode is skipped without being counted, so it later shows up as an
                    // invalid image.
                    if (bitmap == null) {
                        // 无法解码的图片按无效处理
                        continue;
                    }
                    // 裁剪为居中的正方形
                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();
                    // Example: 1200x800 gives newLen 800, offsetX 200 and offsetY 0, which cuts
                    // out the middle 800x800; a square image is kept as it is.
                    int newLen = Math.min(width, height);
                    int offsetX = (width - newLen) / 2;
                    int offsetY = (height - newLen) / 2;
                    if (newLen != width || newLen != height) {
                        Bitmap temp = Bitmap.createBitmap(bitmap, offsetX, offsetY, newLen, newLen, null, false);
                        // The source is recycled only when createBitmap returned a different
                        // object, so the bitmap that is kept is never a recycled one.
                        if (null != bitmap && !bitmap.equals(temp) && !bitmap.isRecycled()) {
                            bitmap.recycle(); bitmap = temp;
                        } else {
                            bitmap = temp;
                        }
                    }
                    // 数据转换为字符串
                    String source = bitmapToBase64(bitmap);
                    if(source.length() > 0) {
                        // Only images that produced a non-empty string count toward sentCount.
                        ++sentCount;
                        // 结果返回 unity3d 发送结果
                        UnityPlayer.UnitySendMessage("GameMain", "splitImageData", source);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Example: 3 items with 2 sent gives selectPhotosEnd and then partInvalid. 0 sent,
            // including an empty list, gives only allInvalid.
            if(sentCount > 0) {
                UnityPlayer.UnitySendMessage("GameMain", "selectPhotosEnd", "end");
            }
            if(sentCount == 0) {
                UnityPlayer.UnitySendMessage("GameMain", "selectPhotosError", "allInvalid");
            }else if(sentCount != length) {
                UnityPlayer.UnitySendMessage("GameMain", "selectPhotosError", "partInvalid");
            }
        }
        // finish runs for every result, including cancelled ones.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // 照片上限
        String size = intent.getStringExtra("maxImgCount");
        // maxImgCount arrives as a string extra and is parsed to an int here.
        int maxCount = Integer.parseInt(size);
        // 设置界面
        setContentView(getResources().getIdentifier("main", "layout", getPackageName()));
        initImagePicker();
        // This runs after initImagePicker has passed maxImageCount to the same call, so the
        // intent's limit is the later value passed.
        d.a().a(maxCount);
        Intent pictures = new Intent(this, ImageGridActivity.class);
        startActivityForResult(pictures, 100);
    }

}
