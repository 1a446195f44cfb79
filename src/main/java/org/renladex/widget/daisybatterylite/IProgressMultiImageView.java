package org.renladex.widget.daisybatterylite;

/**
 * 
 * Interface representing multi image view with progress bar principle
 * 
 */
public interface IProgressMultiImageView extends IMultiImageView {
    void setMaxValue(int maxValue);
    int getMaxValue();
    int getCurrentValue();

    /**
     * Maps progress onto a frame and returns that frame's resource ID.
     */
    int setCurrentValue(int progress);
}
