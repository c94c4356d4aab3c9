package com.zallelin.jclifexd.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The progress ring of the activity and sleep history: GymCircleProgress under the name those
 * screens bind.
 */
public class ActivityHistoryCircleProgress extends GymCircleProgress {

    public ActivityHistoryCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The day's steps over its goal fill the ring; a goal of 0 leaves it empty.
     */
    public void update(int step, int goal) {
        update(step, goal == 0 ? 0 : step * 100f / goal);
    }
}
