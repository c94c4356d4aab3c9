/*
 * Draws a column of text items around a chosen index and lets a vertical drag change it.
 * currentItem is the shared state; clamp keeps it inside the adapter's range, and each change goes
 * through setCurrentItem, which passes it to a text adapter, calls the changing listeners and
 * redraws. The adapter's data-set observer clamps the choice again whenever the items change.
 */
package com.zallelin.jclifexd.view.widget.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zallelin.jclifexd.view.widget.adapters.AbstractWheelTextAdapter;
import com.zallelin.jclifexd.view.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the adapter's items in a column, the chosen one in the middle between two lines,
 * with an optional label beside it. Dragging turns the wheel an item each item height; the
 * chosen item stays within the adapter's items, and each change goes to the changing listeners.
 */
public class WheelView extends View {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private WheelViewAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private String label;
    private boolean hasLabel = true;
    private float downY;
    private int downItem;

    /**
     * When the item count shrinks below the chosen index, clamp pulls the choice back to the last
     * item, or to 0 when there are no items, and setCurrentItem announces the move.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            setCurrentItem(clamp(currentItem));
            invalidate();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFBDBDBD);
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The old adapter is unregistered first so it no longer reaches this wheel's observer.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            // Setting the field directly, not through setCurrentItem, means listeners are not
            // called for the adapter's starting item.
            currentItem = clamp(adapter.getCurrentItem());
            if (adapter instanceof AbstractWheelTextAdapter) {
                ((AbstractWheelTextAdapter) adapter).setCurrentItem(currentItem);
            }
        }
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return adapter;
    }

    public void setVisibleItems(int count) {
        // At least one row, so itemHeight never divides by zero.
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setHasLaber(boolean hasLabel) {
        this.hasLabel = hasLabel;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int clamp(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Example: with 10 items, -3 gives 0 and 12 gives 9; with no adapter or no items, every
        // index gives 0.
        return count == 0 ? 0 : Math.max(0, Math.min(count - 1, index));
    }

    /** Chooses an item; an index outside the adapter's items is ignored. */
    public void setCurrentItem(int index) {
        int item = index;
        // An index that clamp would change lies outside the items and is ignored, as is a repeat
        // of the current one, so listeners only hear actual moves.
        if (item != clamp(index) || item == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = item;
        if (adapter instanceof AbstractWheelTextAdapter) {
            ((AbstractWheelTextAdapter) adapter).setCurrentItem(item);
        }
        // Iterates over a copy so a listener may add or remove listeners inside onChanged.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, item);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private float itemHeight() {
        // A height of at least 1 keeps rows positive before layout; e.g. 200 px with 5 visible
        // items gives 40 px rows.
        return Math.max(1, getHeight()) / (float) visibleItems;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height the wheel asks for 40 dp per visible row, e.g. 5 rows at density
        // 2 give 400 px.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (visibleItems * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private String text(int index) {
        if (adapter instanceof AbstractWheelTextAdapter) {
            return ((AbstractWheelTextAdapter) adapter).getItemText(index);
        }
        // Other adapters are asked for a fresh view; only a TextView yields text, and anything
        // else draws as an empty string.
        View item = adapter.getItem(index, null, null);
        return item instanceof TextView ? ((TextView) item).getText().toString() : "";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float itemHeight = itemHeight();
        float middle = getHeight() / 2f;
        float density = getResources().getDisplayMetrics().scaledDensity;
        // With 5 visible items the offsets run from -2 to 2, so the chosen item sits in the middle
        // row; rows beyond either end of the items are skipped.
        for (int offset = -visibleItems / 2; offset <= visibleItems / 2; offset++) {
            int index = currentItem + offset;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            textPaint.setTextSize((offset == 0 ? 20 : 15) * density);
            textPaint.setColor(offset == 0 ? 0xFF212121 : 0xFF9E9E9E);
            // Adding a third of the text size to the row centre lowers the baseline so the text
            // sits roughly centred on its row.
            canvas.drawText(text(index), getWidth() / 2f, middle + offset * itemHeight + textPaint.getTextSize() / 3, textPaint);
        }
        canvas.drawLine(0, middle - itemHeight / 2, getWidth(), middle - itemHeight / 2, linePaint);
        canvas.drawLine(0, middle + itemHeight / 2, getWidth(), middle + itemHeight / 2, linePaint);
        if (hasLabel && label != null) {
            textPaint.setTextSize(14 * density);
            textPaint.setColor(0xFF212121);
            canvas.drawText(label, getWidth() * 0.8f, middle + textPaint.getTextSize() / 3, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Example: with 40 px rows, dragging up 90 px from item 3 gives 3 + round(2.25) =
                // 5; dragging down moves to earlier items, and the result is clamped to the items.
                setCurrentItem(clamp(downItem + Math.round((downY - event.getY()) / itemHeight())));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
