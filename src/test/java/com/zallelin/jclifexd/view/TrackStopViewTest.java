/*
 * Checks which picture TrackStopView draws. It renders the view into a bitmap with native graphics
 * and compares the centre pixel with a pixel of the expected drawable. One view is built with
 * finishSrc naming start, and one with no attributes, which must fall back to exercise_finish. The
 * two colours must also differ, so the check can tell the pictures apart.
 */
package com.zallelin.jclifexd.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.zallelin.jclifexd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** TrackStopView draws the picture its styleable names, or exercise_finish when none is named. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrackStopViewTest {

    /**
     * Lets the view choose its own size up to 200 by 200, lays it out at that size, draws it into
     * a bitmap and returns the colour at the centre.
     */
    private int centre(TrackStopView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /**
     * Reads the decoded drawable's top-left pixel; the test expects this to match the colour drawn
     * at the view's centre.
     */
    private int colourOf(int drawable) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(0, 0);
    }

    @Test
    public void drawsThePictureItsAttributeNames() {
        // Names the start drawable in finishSrc, the case where the styleable names a picture.
        AttributeSet named = Robolectric.buildAttributeSet().addAttribute(R.attr.finishSrc, "@drawable/start").build();
        AttributeSet none = Robolectric.buildAttributeSet().build();
        int start = centre(new TrackStopView(RuntimeEnvironment.getApplication(), named));
        int finish = centre(new TrackStopView(RuntimeEnvironment.getApplication(), none));

        assertEquals(colourOf(R.drawable.start), start);
        assertEquals(colourOf(R.drawable.exercise_finish), finish);
        assertNotEquals(start, finish);
    }
}
