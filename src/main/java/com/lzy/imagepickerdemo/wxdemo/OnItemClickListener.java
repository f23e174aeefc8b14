/*
 * Callback for grid cell clicks, where position is -1 for the add button.
 */
package com.lzy.imagepickerdemo.wxdemo;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

}
