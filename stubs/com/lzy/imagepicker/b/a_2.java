// Replacement for the image-picker library (not served by any registry): the image loader interface that
// the app implements.
package com.lzy.imagepicker.b;

import android.app.Activity;
import android.widget.ImageView;

public interface a_2 {
    /** Shows a thumbnail. */
    void a(Activity activity, String path, ImageView imageView, int width, int height);

    /** Shows a large preview. */
    void b(Activity activity, String path, ImageView imageView, int width, int height);
}
