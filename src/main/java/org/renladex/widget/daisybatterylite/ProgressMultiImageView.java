/*
 * Chooses the current image from a value measured against a maximum, scaling it to an index into
 * the image list.
 */
package org.renladex.widget.daisybatterylite;

import android.content.Context;
import android.util.Log;

public class ProgressMultiImageView extends MultiImageView implements IProgressMultiImageView {
    private int maxValue = 100;

    private int currentValue = 100;

    public ProgressMultiImageView(Context context, String mask, int imageCount, int maxValue) {
        super(context, mask, imageCount);
        this.maxValue = maxValue;
    }

    @Override
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public int getMaxValue() {
        return maxValue;
    }

    @Override
    public int getCurrentValue() {
        return currentValue;
    }

    @Override
    public int setCurrentValue(int progress) {
        Log.i("ProgressMultiImageView", "progress change :: " + progress + " of maxValue " + maxValue);

        // Integer arithmetic. With 51 images and max 100: 100 gives 51, clamped to 50; 50 gives
        // 25; -1 gives -51/100 = 0.
        int imageNumber = getImageCount() * progress / maxValue;

        if (imageNumber > getImageCount() - 1)
            imageNumber = getImageCount() - 1;

        if (imageNumber < 0)
            imageNumber = 0;

        // The raw progress is stored even when the index was clamped.
        currentValue = progress;

        return setCurrentImage(imageNumber);
    }

}
