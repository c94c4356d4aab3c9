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
}
