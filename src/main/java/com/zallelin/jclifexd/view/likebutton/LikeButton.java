/*
 * Draws a heart and flips its liked flag on each click: onClick toggles the flag through setLiked,
 * which redraws, and then calls liked or unLiked on the listener. setLiked on its own sets the
 * flag and redraws without calling the listener.
 */
package com.zallelin.jclifexd.view.likebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A heart that a tap switches between liked (filled) and not liked (outlined), telling its
 * listener each time.
 */
public class LikeButton extends View implements View.OnClickListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE53935);
        paint.setStrokeWidth(3);
        setOnClickListener(this);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        invalidate();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        setLiked(!liked);
        if (listener != null) {
            if (liked) {
                listener.liked();
            } else {
                listener.unLiked();
            }
        }
    }

    /** The burst shown over a team: 2 grows and fades out a like, 1 shrinks away an unlike. */
    public void showBurst(int mode, final LikeButton button) {
        // Acts on the button passed in, not on this view; any mode other than 2 takes the unlike
        // path.
        button.setLiked(mode == 2);
        button.setAlpha(1f);
        button.setVisibility(View.VISIBLE);
        button.setScaleX(mode == 2 ? 0.5f : 1f);
        button.setScaleY(mode == 2 ? 0.5f : 1f);
        // Over 600 ms a like grows from half size to 1.5 times and an unlike shrinks from full
        // size to nothing, both fading out; the button is then hidden with GONE.
        button.animate().scaleX(mode == 2 ? 1.5f : 0f).scaleY(mode == 2 ? 1.5f : 0f).alpha(0f).setDuration(600)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        button.setVisibility(View.GONE);
                    }
                }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        heart.reset();
        heart.moveTo(w / 2, h * 0.85f);
        // Two cubic curves run from the bottom point up to the notch at 30 percent of the height
        // and back down, each bulging out to one side as a lobe.
        heart.cubicTo(w * 0.05f, h * 0.5f, w * 0.2f, h * 0.05f, w / 2, h * 0.3f);
        heart.cubicTo(w * 0.8f, h * 0.05f, w * 0.95f, h * 0.5f, w / 2, h * 0.85f);
        // The stroke width set in the constructor only matters for the outlined, not liked, state.
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(heart, paint);
    }
}
