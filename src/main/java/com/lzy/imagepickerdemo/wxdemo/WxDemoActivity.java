/*
 * Runs the demo screen: on start it sets up the picker, builds the grid and opens
 * ImageGridActivity at once. Grid clicks arrive in onItemClick, where -1 opens a source dialog
 * handled by SourceChooserListener and any other index opens ImagePreviewDelActivity. Each
 * returned result updates selectedItems, which is then pushed to the adapter with setItems because
 * the adapter holds its own copy.
 */
package com.lzy.imagepickerdemo.wxdemo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.d;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepickerdemo.R;
import com.lzy.imagepickerdemo.SelectDialog;
import com.lzy.imagepickerdemo.SelectDialogListener;
import com.lzy.imagepickerdemo.imageloader.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WxDemoActivity extends AppCompatActivity implements OnItemClickListener {

    private ImageAdapter adapter;
    /**
     * Also read by SourceChooserListener; the grid shows at most this many images.
     */
    int maxCount = 8;//输入允许最大选择数量
    ArrayList<ImageItem> selectedItems;//当前选择的所有图片
    ArrayList<ImageItem> resultItems = null;//返回的图片列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxdemo);
        initImagePicker();
        initRecyclerView();

        // initRecyclerView must run first because it creates selectedItems; the size is 0 here, so
        // the value passed is 8.
        d.a().a(maxCount - selectedItems.size());

        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }
    /** 设置选择器参数 */
    private void initImagePicker() {
        d imagePicker = d.a();
        imagePicker.a(new GlideImageLoader());   //设置图片加载器
        imagePicker.b(false);                      //显示拍照按钮
        imagePicker.a(false);                     //允许裁剪（单选才有效）
        imagePicker.c(true);                     //是否按矩形区域保存
        imagePicker.a(maxCount);                //选中数量限制
        imagePicker.a(com.lzy.imagepicker.view.d.RECTANGLE);

        imagePicker.d(800);                    //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.e(800);                   //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.b(1000);                   //保存文件的宽度。单位像素
        imagePicker.c(1000);                  //保存文件的高度。单位像素
    }

    /** 获取选择图片集合数据 */
    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // 已选图片数据
        selectedItems = new ArrayList<>();
        // 设置适配器
        adapter = new ImageAdapter(this, selectedItems, maxCount);
        adapter.setOnItemClickListener(this);
        // 设置布局样式 并加载
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * ImageAdapter item点击事件 position为-1时点加号
     */
    @Override
    public void onItemClick(View view, int position) {//方法来自：OnItemClickListener
        switch (position) {
            case -1:
                // The order of names must match the positions SourceChooserListener handles: 0 for
                // the first entry and 1 for the second.
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showSourceDialog(new SourceChooserListener(this), names);
                break;
            default:
                // 大图查看照片
                Intent intent = new Intent(this, ImagePreviewDelActivity.class);
                // getSelectedItems returns an ArrayList in both branches and leaves out the add
                // button, so the cast holds and position indexes this list.
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getSelectedItems());
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                this.startActivityForResult(intent, 101);
                break;
        }
    }
    /** 开启相册或者拍照 */
    private SelectDialog showSourceDialog(SelectDialogListener listener, List<String> names) {//返回图片来源
        SelectDialog wxDialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        // The dialog is not shown while the activity is finishing, but it is returned either way
        // and onItemClick ignores it.
        if (!this.isFinishing()) {
            wxDialog.show();
        }
        return wxDialog;
    }
    /** 返回界面刷新UI */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1004 for request 100 appends the picker's items, so 3 held plus 2 returned gives
        // 5. Result 1005 for request 101 replaces the whole selection with the preview's list.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                resultItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (resultItems != null) {
                    selectedItems.addAll(resultItems);
                    // setItems rebuilds the adapter's copy, including whether the add button is
                    // shown.
                    adapter.setItems(selectedItems);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 101) {
                resultItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (resultItems != null) {
                    selectedItems.clear();
                    selectedItems.addAll(resultItems);
                    adapter.setItems(selectedItems);
                }
            }
        }
    }

}
