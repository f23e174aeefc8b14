/*
 * Handles the two-row source dialog. Both rows pass the remaining room to d.a().a and open
 * ImageGridActivity with request code 100, and WxDemoActivity.onActivityResult appends the items
 * that come back.
 */
package com.lzy.imagepickerdemo.wxdemo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lzy.imagepicker.d;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepickerdemo.SelectDialogListener;

/**
 * 响应用户点击《拍照 相册》这个逻辑
 */
class SourceChooserListener implements SelectDialogListener {

    final WxDemoActivity activity;
    SourceChooserListener(WxDemoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
        case 0: // 照相
            // Remaining room: maxCount 8 with 3 selected gives 5. Row 0 also sets TAKE to true,
            // and other positions do nothing.
            d.a().a(activity.maxCount - activity.selectedItems.size());
            Intent intent = new Intent(activity, ImageGridActivity.class);
            // 标识是否是从拍照按钮开始
            intent.putExtra("TAKE", true);
            activity.startActivityForResult(intent, 100);
            break;
        case 1: // 相册
            d.a().a(activity.maxCount - activity.selectedItems.size());
            Intent picture = new Intent(activity, ImageGridActivity.class);
            activity.startActivityForResult(picture, 100);
            break;
        }
    }

}
