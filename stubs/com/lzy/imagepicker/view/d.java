// Replacement for the image-picker library (not served by any registry): the crop style.
package com.lzy.imagepicker.view;

public enum d {
    RECTANGLE
}
