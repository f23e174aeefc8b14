/*
 * Builds a dialog in code, with the given names in a list above a 取消 button on a white vertical
 * layout. Tapping a name hands the tap to the listener and then closes the dialog, while 取消 only
 * closes it.
 */
package com.lzy.imagepickerdemo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

/**
 * 选择对话框：列出选项，点击选项交给监听并关闭，点击取消直接关闭
 */
public class SelectDialog extends Dialog {

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        // The listener runs before dismiss, so it handles the tap while the dialog still shows;
        // position is the index into names.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            listener.onItemClick(parent, view, position, id);
            dismiss();
        });
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(listView);
        layout.addView(cancel);
        setContentView(layout);
    }
}
