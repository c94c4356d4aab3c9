/*
 * Contract a wheel view uses to get item views, possibly reusing convertView, plus an empty-slot
 * view, change observers, the item count and a current index.
 */
package com.zallelin.jclifexd.view.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	View getItem(int index, View convertView, ViewGroup parent);
	
	View getEmptyItem(View convertView, ViewGroup parent);
	
	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
	
	int getCurrentItem();

	/**
	 * @return the item's initial count 
	 */
	int getItemsCount();
}
