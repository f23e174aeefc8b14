/*
 * Backs a RecyclerView grid with the chosen ImageItems. setItems copies the given list and appends
 * one empty ImageItem as an add button while the count is below maxCount. ImageViewHolder reads
 * items, hasAddButton and context directly to draw each cell and to route clicks to
 * itemClickListener. getSelectedItems hands back the list without that placeholder.
 */
package com.lzy.imagepickerdemo.wxdemo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepickerdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示图片列表
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    Context context;//显示九宫格图像容器
    private int maxCount;//最大可选数量
    boolean hasAddButton;//是否增加按钮

    List<ImageItem> items;//当前选择的所有图片
    private LayoutInflater inflater;

    OnItemClickListener itemClickListener;
    public ImageAdapter(Context context, List<ImageItem> items, int maxCount) {
        this.context = context;
        // maxCount is set before setItems runs because setItems compares the count against it;
        // while it is still 0 no add button would be added.
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setItems(items);
    }
    @Override
    public int getItemCount()  { return items.size(); }

    //设置条目点击监听
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    /** 显示图片 */
    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bind(position);
    }
    /** 当前选择图片处理 */
    public void setItems(List<ImageItem> items) {
        this.items = new ArrayList<>(items);
        // Example with maxCount 8: 3 items become 4 with the button last, while 8 items stay 8 and
        // hasAddButton is false.
        if (getItemCount() < maxCount) {// 未达上限时末尾追加添加按钮
            this.items.add(new ImageItem());
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(this, inflater.inflate(R.layout.list_item_image, parent, false));
    }
    /** 获取所选择的所有图片集合 */
    public List<ImageItem> getSelectedItems() {//交给WXDemoActivity
        // Drops the trailing placeholder when it is present; otherwise the adapter's own list is
        // returned rather than a copy.
        return hasAddButton ? new ArrayList<>(items.subList(0, items.size() - 1)) : items;
    }

}
