/*
 * Receives the tapped row's list, view, position and id from SelectDialog.
 */
package com.lzy.imagepickerdemo;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择对话框条目的点击监听
 */
public interface SelectDialogListener {

    void onItemClick(AdapterView<?> parent, View view, int position, long id);

}
