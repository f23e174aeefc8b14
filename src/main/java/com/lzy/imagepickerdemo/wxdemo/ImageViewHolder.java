/*
 * Draws one grid cell and forwards its clicks. At bind time it stores either the cell's index or
 * -1 for the add-button cell, so onClick can pass that value to the adapter's listener.
 */
package com.lzy.imagepickerdemo.wxdemo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepickerdemo.R;

public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView imageView;
    private int position;
    final ImageAdapter adapter;

    public ImageViewHolder(ImageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // 显示图片的控件
        imageView = itemView.findViewById(R.id.iv_img);
    }

    /** 显示选中图片 */
    public void bind(int position) {
        // 处理点击事件列表
        itemView.setOnClickListener(this);

        ImageItem imageItem = adapter.items.get(position);
        // The add button is the last item, so -1 is stored only for that index and only when
        // hasAddButton is set.
        if (adapter.hasAddButton && position == adapter.getItemCount() - 1) {//添加按钮
            imageView.setImageResource(R.drawable.selector_image_add);
            this.position = -1;
        } else {//显示图片
            // adapter.context must be an Activity for this cast to succeed; imageItem.b is passed
            // along with a width and height of 0.
            com.lzy.imagepicker.d.a().l().a((Activity) adapter.context, imageItem.b, imageView, 0, 0);
            this.position = position;
        }

    }

    @Override
    public void onClick(View v) {//显示图片的点击，在ImageAdapter中处理
        if (adapter.itemClickListener != null) adapter.itemClickListener.onItemClick(v, position);
    }

}
