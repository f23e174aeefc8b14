package com.lzy.imagepickerdemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Consumer;

/** Test help: pictures, and the picker's screens used as a person would. */
public final class Screens {

    /** Saves a picture `width` pixels wide of these pixels in the Pictures folder, where it is the newest. */
    public static File picture(String name, int width, int... pixels) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Height is pixels.length / width, so 5 pixels at width 5 give a 5x1 picture.
            Bitmap.createBitmap(pixels, width, pixels.length / width, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Sets the time one second ahead per file in the folder, this one included, so each later
        // picture is newer and comes first in the picker.
        file.setLastModified(System.currentTimeMillis() + dir.list().length * 1000L);
        return file;
    }

    /** Opens the screen that `from` started for a result, lets `person` use it, and hands its result back. */
    public static <T extends Activity> void answer(Activity from, Class<T> screen, Consumer<T> person) {
        // Takes the next screen started for a result, so screens are answered in the order they
        // were started.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started.intent).setup().get();
        person.accept(activity);
        shadowOf(from).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    /** In the picker that `from` started, taps the pictures at these places (0: the newest), then 完成. */
    public static void pick(Activity from, int... tiles) {
        answer(from, ImageGridActivity.class, picker -> {
            for (int tile : tiles) ((ViewGroup) view(picker, 1)).getChildAt(tile).performClick();
            view(picker, 0).performClick();
        });
    }

    /** A view of a picker screen: 0 its button, 1 its grid or image. */
    public static View view(Activity screen, int index) {
        // Runs queued main-thread work so the screen is laid out first.
        shadowOf(Looper.getMainLooper()).idle();
        // Expects the content to be one layout with the button and the view in that order.
        return ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    /** The centre pixel of the picture that Glide loads into the view. */
    public static int shown(ImageView view) {
        // Up to 1000 tries 10 ms apart, about ten seconds, since Glide decodes off the main
        // thread.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Drawable drawable = view.getDrawable();
            // A cross-fade holds the loaded picture as its second layer.
            if (drawable instanceof TransitionDrawable) drawable = ((TransitionDrawable) drawable).getDrawable(1).getCurrent();
            if (drawable instanceof GlideBitmapDrawable) {
                Bitmap bitmap = ((GlideBitmapDrawable) drawable).getBitmap();
                return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            }
            LockSupport.parkNanos(10_000_000);
        }
        throw new AssertionError("no picture was loaded");
    }
}
