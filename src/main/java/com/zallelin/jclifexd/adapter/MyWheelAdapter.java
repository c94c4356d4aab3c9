/*
 * Supplies a wheel's texts from a list and styles them by currentItem: that index gets maxTextSize
 * and centerColor, and every other index gets minTextSize and the base adapter's colour.
 * setCurrentItem only stores the index and triggers no redraw here.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;

import com.zallelin.jclifexd.view.widget.adapters.AbstractWheelTextAdapter;

import java.util.List;

/**
 * A wheel of texts whose chosen item is shown at maxTextSize and the others at minTextSize.
 */
public class MyWheelAdapter extends AbstractWheelTextAdapter {

    private final List<String> list;
    private final int maxTextSize;
    private final int minTextSize;
    private int currentItem;
    /**
     * Keeps the base class's default colour until setCenterColor is called.
     */
    private int centerColor = DEFAULT_TEXT_COLOR;

    public MyWheelAdapter(Context context, List<String> list, int currentItem, int maxTextSize, int minTextSize) {
        super(context);
        this.list = list;
        this.currentItem = currentItem;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    @Override
    public String getItemText(int index) {
        // The index must lie within the list, or List.get throws.
        return list.get(index);
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setCurrentItem(int index) {
        currentItem = index;
    }

    /** The colour of the chosen item's text. */
    public void setCenterColor(int color) {
        centerColor = color;
    }

    @Override
    public int getTextColor(int index) {
        // Only the chosen index takes centerColor, and the others defer to the base class.
        return index == currentItem ? centerColor : super.getTextColor(index);
    }

    @Override
    public int getTextSize(int index) {
        return index == currentItem ? maxTextSize : minTextSize;
    }
}
