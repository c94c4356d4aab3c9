/*
 * Plain View subclass with no drawing, measuring or state of its own, so it renders like a bare
 * View with any background set in XML.
 */
package com.zallelin.jclifexd.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class HrvLevelView extends View {

    public HrvLevelView(Context context) {
        super(context);
    }

    public HrvLevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

    }

}
