package com.zallelin.jclifexd.view.widget.views;

/**
 * Wheel item click interface
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when the wheel item was clicked
     *
     * @param wheel     the wheel view
     * @param itemIndex the index of clicked item
     */
    public void onItemClicked(WheelView wheel, int itemIndex);
}
