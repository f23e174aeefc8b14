// Replacement for the image-picker library (not served by any registry): the preview. It shows one of the
// items large; 删除 removes it; going back ends it with 1005 and the items left.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.d;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {
    private ArrayList<ImageItem> items;
    private int position;
    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        position = getIntent().getIntExtra("selected_image_position", 0);
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(v -> {
            items.remove(position);
            position = Math.min(position, items.size() - 1);
            show();
        });
        image = new ImageView(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(delete);
        layout.addView(image);
        setContentView(layout);
        show();
    }

    /** Shows the item at the current place; with none left it goes back. Back answers the items left. */
    private void show() {
        setResult(1005, new Intent().putExtra("extra_image_items", items));
        if (items.isEmpty()) {
            finish();
            return;
        }
        d.a().l().b(this, items.get(position).b, image, 0, 0);
    }
}
