/*
 * Adds a tap-to-clear mark to a text field: the constructor builds the mark, and the focus and
 * text callbacks show it only while the field is focused and not empty. A touch released over the
 * mark's strip at the right edge empties the field, which hides the mark again through
 * onTextChanged.
 */
package com.zallelin.jclifexd.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear mark at its end while it holds text; touching the mark empties it.
 */
public class EditTextWithDelete extends EditText implements TextWatcher {

    private final Drawable clear;

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setColor(0xFFBDBDBD);
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        mark.setSize(size, size);
        // Bounds must be set here because setCompoundDrawables uses the drawable's own bounds
        // rather than its intrinsic size; the same width also sizes the hit strip in onTouchEvent.
        mark.setBounds(0, 0, size, size);
        clear = mark;
        addTextChangedListener(this);
        showClear(false);
    }

    private void showClear(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(drawables[0], drawables[1], show ? clear : null, drawables[3]);
    }

    /** Caps the length of the text. */
    public void setMaxLength(EditText editText, int maxLength) {
        // Replaces every filter on the given field with a single length cap.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit test example: width 300, right padding 10 and a 36 px mark at density 2 give x >=
        // 254; returning true swallows the release so the cursor does not move.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocused) {
        super.onFocusChanged(focused, direction, previouslyFocused);
        showClear(focused && length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        showClear(hasFocus() && s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
