/*
 * Base for wheel adapters that show text. Subclasses supply the item texts and may vary size and
 * colour by index, and getItem builds or reuses a centred TextView from them. Registered
 * observers, such as the one a WheelView installs, are told of data changes through
 * notifyDataChangedEvent.
 */
package com.zallelin.jclifexd.view.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel adapter whose items are texts. The wheel tells it which item is chosen, so that
 * getCurrentItem and the text sizes follow the wheel.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int DEFAULT_TEXT_SIZE = 18;

    protected final Context context;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract String getItemText(int index);

    /** The size, in sp, of an item's text. */
    public int getTextSize(int index) {
        return DEFAULT_TEXT_SIZE;
    }

    public int getTextColor(int index) {
        return DEFAULT_TEXT_COLOR;
    }

    /** The wheel's chosen item. */
    public void setCurrentItem(int index) {
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView; every property is set again so
        // nothing from its previous item survives.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getTextColor(index));
        // The one-argument setTextSize takes sp, matching getTextSize.
        view.setTextSize(getTextSize(index));
        // An index outside 0 to getItemsCount()-1 gives an empty row instead of calling
        // getItemText.
        view.setText(index >= 0 && index < getItemsCount() ? getItemText(index) : "");
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return convertView instanceof TextView ? convertView : new TextView(context);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Registering the same observer twice makes it notified twice; unregistering removes one
        // entry.
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    protected void notifyDataChangedEvent() {
        for (DataSetObserver observer : observers) {
            observer.onChanged();
        }
    }
}
