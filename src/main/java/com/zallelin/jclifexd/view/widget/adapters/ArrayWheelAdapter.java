package com.zallelin.jclifexd.view.widget.adapters;

import android.content.Context;

/**
 * The simple Array wheel adapter
 * 
 * @param <T>
 *            the element type
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

	// items
	private T items[];

	/**
	 * Constructor
	 * 
	 * @param context
	 *            the current context
	 * @param items
	 *            the items
	 */
	public ArrayWheelAdapter(Context context, T items[]) {
		super(context);

		// The array is kept by reference, not copied.
		this.items = items;
	}

	@Override
	public String getItemText(int index) {
		// An index outside the array gives null instead of throwing.
		if (index >= 0 && index < items.length) {
			T item = items[index];
			if (item instanceof String) {
				return (String) item;
			}
			return item.toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public int getCurrentItem() {
		// Always reports 0.
		return 0;
	}
}
