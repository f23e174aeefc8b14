// Replacement for the image-picker library (not served by any registry): its settings object, under the
// shortened name that this project calls, with only the members that the project and the replacement's
// two screens use.
package com.lzy.imagepicker;

import com.lzy.imagepicker.b.a_2;

/** The picker's settings: one shared instance. */
public class d {
    private static final d instance = new d();
    private a_2 imageLoader;
    private int selectLimit = 9;
    private boolean showCamera, crop, saveRectangle;
    private com.lzy.imagepicker.view.d style;
    private int focusWidth, focusHeight, outPutX, outPutY;

    public static d a() { return instance; }

    public void a(a_2 imageLoader) { this.imageLoader = imageLoader; }
    public a_2 l() { return imageLoader; }
    public void a(int selectLimit) { this.selectLimit = selectLimit; }
    public int getSelectLimit() { return selectLimit; }

    public void b(boolean showCamera) { this.showCamera = showCamera; }
    public void a(boolean crop) { this.crop = crop; }
    public void c(boolean saveRectangle) { this.saveRectangle = saveRectangle; }
    public void a(com.lzy.imagepicker.view.d style) { this.style = style; }
    public void d(int focusWidth) { this.focusWidth = focusWidth; }
    public void e(int focusHeight) { this.focusHeight = focusHeight; }
    public void b(int outPutX) { this.outPutX = outPutX; }
    public void c(int outPutY) { this.outPutY = outPutY; }
}
