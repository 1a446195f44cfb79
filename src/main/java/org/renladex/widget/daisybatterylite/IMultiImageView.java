package org.renladex.widget.daisybatterylite;

/**
 * 
 * Interface defining method to change multi frame images
 * 
 */
public interface IMultiImageView {
    /**
     * Returns Resource ID of current image
     * @return Resource ID
     */
    int getCurrentImage();
    /**
     * Selects the frame at index and returns its resource ID.
     */
    int setCurrentImage(int index);
    int getCurrentIndex();
    int getImageCount();
    /**
     * Both wrap around at the ends.
     */
    int nextImage();
    int prevImage();
}
