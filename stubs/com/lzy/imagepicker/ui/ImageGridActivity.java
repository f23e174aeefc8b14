// Replacement for the image-picker library (not served by any registry): the picking screen. It shows the
// pictures in the public Pictures and DCIM folders, newest first; a tap selects or unselects one, up to the
// settings' limit; 完成 ends it with 1004 and the chosen items. Started with TAKE, it takes a photo instead.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.d;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {
    private static final int SIZE = 150;
    private final List<File> files = new ArrayList<>();
    private final ArrayList<ImageItem> chosen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The library's picker gives the camera an output file through MediaStore.EXTRA_OUTPUT and
        // adds that file. This stub starts the capture with no output file and later saves the
        // small bitmap from the "data" extra.
        if (getIntent().getBooleanExtra("TAKE", false)) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
            return;
        }
        // The library reads the pictures from MediaStore; this stub lists image files under
        // Pictures and DCIM and orders them by modification time.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        files.sort((x, y) -> Long.compare(y.lastModified(), x.lastModified()));

        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> finishWith(chosen));
        GridView grid = new GridView(this);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(SIZE);
        grid.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return files.size(); }
            @Override public Object getItem(int position) { return files.get(position); }
            @Override public long getItemId(int position) { return position; }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String path = files.get(position).getPath();
                ImageView view = new ImageView(ImageGridActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(SIZE, SIZE));
                view.setPadding(8, 8, 8, 8);
                view.setOnClickListener(v -> toggle(v, path));
                mark(view, path);
                d.a().l().a(ImageGridActivity.this, path, view, SIZE, SIZE);
                return view;
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(done);
        layout.addView(grid);
        setContentView(layout);
    }

    private void collect(File dir) {
        File[] list = dir.listFiles();
        if (list == null) return;
        for (File file : list) {
            if (file.isDirectory()) collect(file);
            else if (file.getName().matches("(?i).+\\.(jpe?g|png|gif|bmp|webp)")) files.add(file);
        }
    }

    private int indexOf(String path) {
        for (int i = 0; i < chosen.size(); i++) if (chosen.get(i).b.equals(path)) return i;
        return -1;
    }

    private void toggle(View view, String path) {
        int index = indexOf(path);
        if (index >= 0) {
            chosen.remove(index);
        } else if (chosen.size() >= d.a().getSelectLimit()) {
            Toast.makeText(this, "最多选择" + d.a().getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            chosen.add(item(path));
        }
        mark(view, path);
    }

    /** A chosen picture has a blue frame. */
    private void mark(View view, String path) {
        view.setBackgroundColor(indexOf(path) >= 0 ? 0xFF2196F3 : 0);
    }

    private static ImageItem item(String path) {
        ImageItem item = new ImageItem();
        item.b = path;
        return item;
    }

    private void finishWith(ArrayList<ImageItem> items) {
        setResult(1004, new Intent().putExtra("extra_result_items", items));
        finish();
    }

    /** The camera's answer: its bitmap is saved as a JPEG file in the Pictures folder. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        }
        ArrayList<ImageItem> taken = new ArrayList<>();
        taken.add(item(file.getPath()));
        finishWith(taken);
    }
}
