// Replacement for the image-picker library (not served by any registry): a picked picture.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** The picture's file path. */
    public String b;
}
