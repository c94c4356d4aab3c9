/*
 * RecyclerView that supports grid layout animations: when a GridLayoutManager and an adapter are
 * present, it fills each child's grid animation parameters from the span count and the child's
 * index. Otherwise it keeps the default per-child behavior.
 */
package com.zallelin.jclifexd.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

public class GridRecyclerView extends RecyclerView{
    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        LayoutManager lm = getLayoutManager();
        // Any other layout manager, or no adapter, falls back to the base class.
        if (getAdapter() != null && lm instanceof GridLayoutManager ) {
            GridLayoutAnimationController.AnimationParameters animationParams =
                    (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            // The parameters object is created once per child and reused on later layouts.
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }
            animationParams.count = count;
            animationParams.index = index;
            int columns=((GridLayoutManager) lm).getSpanCount();
            animationParams.columnsCount = columns;
            // Rounds up: 12 items in 3 columns gives 4 rows, and so does 10 items.
            animationParams.rowsCount = (count + columns - 1) / columns;
            // Positions are counted back from the last item, so the final item sits in the
            // bottom-right cell: with 10 items in 3 columns, index 9 gets column 2, row 3, and
            // index 0 (inverted 9) gets column 2, row 0, alone in a short top row.
            final int invertedIndex = count - 1 - index;
            animationParams.column = columns - 1 - (invertedIndex % columns);
            animationParams.row = animationParams.rowsCount - 1- (invertedIndex / columns);
        }
        else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
