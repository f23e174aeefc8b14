/*
 * Drives WxDemoActivity under Robolectric through the Screens helpers. Before each test, red is
 * written and then blue, one second newer, and both are picked, so the grid holds blue, then red.
 * The helpers tile, grid, addFrom and camera reach the grid's image views, its selected paths, the
 * add dialog and the camera answer. The shared settings object d.a() carries the select limit from
 * the demo to each picker screen.
 */
package com.lzy.imagepickerdemo.wxdemo;

import static com.lzy.imagepickerdemo.Screens.answer;
import static com.lzy.imagepickerdemo.Screens.pick;
import static com.lzy.imagepickerdemo.Screens.picture;
import static com.lzy.imagepickerdemo.Screens.shown;
import static com.lzy.imagepickerdemo.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.d;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepickerdemo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxDemoActivityTest {
    WxDemoActivity activity;
    String red, blue;

    @Before
    public void startAndPickTwo() throws Exception {
        red = picture("red.png", 1, Color.RED).getPath();
        blue = picture("blue.jpg", 1, Color.BLUE).getPath();
        activity = Robolectric.buildActivity(WxDemoActivity.class).setup().get();
        // The test expects the demo to set the limit to 8 at start; once two photos are in the
        // grid, the album add expects 6.
        assertEquals(8, d.a().getSelectLimit());
        pick(activity, 0, 1);
    }

    /**
     * Idles the main looper first so the RecyclerView has bound its rows; a position that is not
     * bound gives a null holder, and this line then throws.
     */
    ImageView tile(int position) {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_img);
    }

    List<String> grid() {
        List<String> paths = new ArrayList<>();
        // The path of each ImageItem is its field b.
        for (ImageItem item : activity.selectedItems) paths.add(item.b);
        return paths;
    }

    /** Taps the add tile, then 拍照 (0), 相册 (1) or 取消 (-1). */
    void addFrom(int source) {
        // The add tile sits right after the photos, at index selectedItems.size(). Tapping it
        // opens SelectDialog, which is then fetched as the latest dialog.
        tile(activity.selectedItems.size()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Child 1 of the layout is the 取消 button and child 0 the list, in the order SelectDialog
        // adds them.
        if (source < 0) layout.getChildAt(1).performClick();
        else shadowOf((ListView) layout.getChildAt(0)).performItemClick(source);
        // Both the list tap and 取消 dismiss the dialog, so it must be closed either way.
        assertFalse(dialog.isShowing());
    }

    /** Answers the camera that the picker opened in camera mode: with a 30x20 photo, or cancelled for null. */
    void camera(Bitmap photo) {
        // With 拍照, the picker starts the capture intent itself in onCreate. The test answers that
        // capture from inside the picker, which then saves the bitmap and returns it, or finishes
        // with no items when cancelled.
        answer(activity, ImageGridActivity.class, picker -> {
            IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
            shadowOf(picker).receiveResult(capture.intent, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                    new Intent().putExtra("data", photo));
        });
    }

    @Test
    public void gridShowsThePickedPhotosAndTheAddTile() {
        // Newest first: blue was written after red, so it is tile 0.
        assertEquals(List.of(blue, red), grid());
        assertEquals(Color.BLUE, shown(tile(0)));
        assertEquals(Color.RED, shown(tile(1)));
        // Index 2, after the two photos, holds the add tile with its selector drawable.
        assertEquals(R.drawable.selector_image_add, shadowOf(tile(2).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void addTileAddsFromTheAlbumAndTheCamera() throws Exception {
        // Green is written third, so it is the newest and tile 0 in the next picker.
        String green = picture("green.png", 1, Color.GREEN).getPath();
        addFrom(1);
        assertEquals(6, d.a().getSelectLimit());
        pick(activity, 0);
        addFrom(0);
        // The picker saves the 30x20 bitmap as a JPEG, which becomes the fourth grid entry;
        // decoding it gives back width 30.
        camera(Bitmap.createBitmap(30, 20, Bitmap.Config.RGB_565));
        assertEquals(List.of(blue, red, green), grid().subList(0, 3));
        assertEquals(30, BitmapFactory.decodeFile(grid().get(3)).getWidth());
    }

    @Test
    public void backingOutLeavesTheGridAsItWas() {
        addFrom(-1);
        // 取消 must start no screen at all.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
        addFrom(1);
        answer(activity, ImageGridActivity.class, picker -> {
            ((ViewGroup) view(picker, 1)).getChildAt(0).performClick();
            // Back leaves without 完成, so the picker sets no 1004 result and no item reaches the
            // grid.
            picker.onBackPressed();
        });
        addFrom(0);
        // A cancelled capture makes the picker finish with no items.
        camera(null);
        assertEquals(List.of(blue, red), grid());
    }

    @Test
    public void previewShowsThePhotoAndDeletesIt() {
        // Tile 1 is red, so the preview opens on red.
        tile(1).performClick();
        answer(activity, ImagePreviewDelActivity.class, preview -> {
            assertEquals(Color.RED, shown((ImageView) view(preview, 1)));
            // View 0 is 删除, which removes the shown red photo; back then returns the items left,
            // with 1005.
            view(preview, 0).performClick();
            preview.onBackPressed();
        });
        assertEquals(List.of(blue), grid());
    }

    @Test
    public void addTileStaysBelowTheLimitOnlyAndIsNeverChosen() {
        // Seven copies of one item: below the limit of 8, the adapter counts 7 photos plus the add
        // tile. At 8 items the add tile goes and the count stays 8, and getSelectedItems never
        // includes the add tile.
        List<ImageItem> seven = new ArrayList<>(Collections.nCopies(7, new ImageItem()));
        ImageAdapter adapter = new ImageAdapter(activity, seven, 8);
        assertEquals(8, adapter.getItemCount());
        assertEquals(seven, adapter.getSelectedItems());
        seven.add(new ImageItem());
        adapter.setItems(seven);
        assertEquals(8, adapter.getItemCount());
        assertFalse(adapter.hasAddButton);
        assertEquals(seven, adapter.getSelectedItems());
    }
}
