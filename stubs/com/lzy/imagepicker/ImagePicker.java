// Stand-in for ImagePicker (com.lzy.imagepicker.ImagePicker): keeps the picking and crop settings and the result keys; choosing a picture on a device is not offered.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static final ImagePicker INSTANCE = new ImagePicker();

    /**
     * Every setting is only stored here: no getter or picker screen reads it, whereas the
     * library's grid and crop activities apply them.
     */
    private ImageLoader imageLoader;
    private boolean multiMode = true, showCamera = true, crop = true, saveRectangle;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth, focusHeight, outPutX, outPutY;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) { this.imageLoader = imageLoader; }

    public void setMultiMode(boolean multiMode) { this.multiMode = multiMode; }

    public void setStyle(CropImageView.Style style) { this.style = style; }

    public void setFocusWidth(int focusWidth) { this.focusWidth = focusWidth; }

    public void setFocusHeight(int focusHeight) { this.focusHeight = focusHeight; }

    public void setOutPutX(int outPutX) { this.outPutX = outPutX; }

    public void setOutPutY(int outPutY) { this.outPutY = outPutY; }

    public void setShowCamera(boolean showCamera) { this.showCamera = showCamera; }

    public void setCrop(boolean crop) { this.crop = crop; }

    public void setSaveRectangle(boolean saveRectangle) { this.saveRectangle = saveRectangle; }
}
