// Stand-in for Android-ExpandIcon (not served): an arrow that points down or up.
package com.github.zagum.expandicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a grey chevron that switchState flips at once, without the animation Android-ExpandIcon
 * plays between states.
 */
public class ExpandIconView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean up;

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFF757575);
    }

    /** Turns the arrow over. */
    public void switchState() {
        up = !up;
        invalidate();
    }

    public boolean isUp() {
        return up;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        path.reset();
        path.moveTo(w * 0.2f, up ? h * 0.65f : h * 0.35f);
        path.lineTo(w * 0.5f, up ? h * 0.35f : h * 0.65f);
        path.lineTo(w * 0.8f, up ? h * 0.65f : h * 0.35f);
        canvas.drawPath(path, paint);
    }
}
