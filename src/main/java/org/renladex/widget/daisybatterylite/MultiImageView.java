/*
 * Holds the drawable ids named by putting each index 0 to count-1 into a mask, stored in reverse
 * order, with one current index. The index is set directly, or stepped with wraparound in either
 * direction.
 */
package org.renladex.widget.daisybatterylite;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * Very simple multi image view 
 * 
 */

public class MultiImageView implements IMultiImageView {
    private List<Integer> imageList = new ArrayList<Integer>();

    private int currentImage = 0;

    private String mask = "a#";

    private int imagesCount = 0;

    public MultiImageView(Context context, String mask, int imagesCount) {
        this.mask = mask;

        this.imagesCount = imagesCount;

        // With mask "a#" and count 51 this looks up a0 to a50. getIdentifier gives 0 for a name
        // that does not exist, and that 0 is still added.
        for (int i = 0; i < imagesCount; i++) {
            int resid = context.getResources().getIdentifier(mask.replace("#", i + ""), "drawable",
                    context.getPackageName());
            Log.i("MultiImageView", " loading resource " + mask.replace("#", i + "") + " :: " + resid);
            imageList.add(resid);
        }

        // After reversal, index 0 holds the id for the highest name (a50 in that example), and the
        // last index holds a0.
        Collections.reverse(imageList);
    }

    @Override
    public int getImageCount() {
        return imageList.size();
    }

    @Override
    public int getCurrentImage() {
        return imageList.get(currentImage);
    }

    @Override
    public int setCurrentImage(int index) {
        // There is no range check, so callers must keep index within 0 to count-1 or
        // getCurrentImage throws.
        currentImage = index;
        return getCurrentImage();
    }

    @Override
    public int nextImage() {
        // At the last index, stepping forward wraps to 0; prevImage wraps from 0 to the last
        // index.
        if (currentImage < imageList.size() - 1)
            currentImage++;
        else
            currentImage = 0;

        setCurrentImage(currentImage);

        return getCurrentImage();
    }

    @Override
    public int prevImage() {
        if (currentImage > 0)
            currentImage--;
        else
            currentImage = imageList.size() - 1;

        setCurrentImage(currentImage);

        return getCurrentImage();
    }

    public int getCurrentIndex() {
        return currentImage;
    }
}
