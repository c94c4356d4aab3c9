/*
 * Drives a WheelView, a DecimalScaleRulerView, an ActivityHistoryCircleProgress ring and a
 * RecyclerView with HomePageAdapter inside a bare Activity, with a plain Application in place of
 * the app's. layout gives each view an exact size, and drag sends down, move and up as one
 * gesture, so the views react as they would to a finger. Each test then checks the value, pixels,
 * rows or callbacks that follow.
 */
package com.zallelin.jclifexd.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.HomePageAdapter;
import com.zallelin.jclifexd.adapter.MyWheelAdapter;
import com.zallelin.jclifexd.view.widget.views.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The wheel, the ruler and a list adapter, as the screens use them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewsTest {

    /**
     * EXACTLY specs give the view just the stated size, which the drag coordinates and the sampled
     * pixel positions rely on.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * All three events share one down time and are 50 ms apart, so they form one gesture; the
     * whole distance is covered by the single move.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void theWheelIgnoresAnIndexOutsideItsItemsAndStopsAtItsEndsWhenDragged() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Five items; once this adapter is set, the wheel starts on index 1.
        MyWheelAdapter adapter = new MyWheelAdapter(activity, Arrays.asList("1", "2", "3", "4", "5"), 1, 24, 14);
        WheelView wheel = new WheelView(activity, null);
        wheel.setViewAdapter(adapter);
        List<String> changes = new ArrayList<>();
        wheel.addChangingListener((w, from, to) -> changes.add(from + ">" + to));

        assertEquals(1, wheel.getCurrentItem());
        // Moving the wheel also moves the adapter's own current item.
        wheel.setCurrentItem(4);
        assertEquals(4, adapter.getCurrentItem());
        // -1 and 5 lie outside the five items and leave the wheel at 4 without telling the
        // listener, as the change list at the end shows.
        wheel.setCurrentItem(-1);
        wheel.setCurrentItem(5);
        assertEquals(4, wheel.getCurrentItem());

        layout(wheel, 300, 500);
        // A 300 px drag down takes it back from 4 to 1; the 450 px drag up then runs it to 4, the
        // last item.
        drag(wheel, 150, 100, 150, 400);
        assertEquals(1, wheel.getCurrentItem());
        drag(wheel, 150, 450, 150, 0);
        assertEquals(4, wheel.getCurrentItem());
        // Only real moves are reported, each as old index then new index.
        assertEquals(Arrays.asList("1>4", "4>1", "1>4"), changes);
    }

    @Test
    public void theRulerMovesAStepForEachMarkItIsDragged() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DecimalScaleRulerView ruler = new DecimalScaleRulerView(activity, null);
        List<Float> values = new ArrayList<>();
        ruler.setValueChangeListener(values::add);
        // Starts at 8000 with 2000 as the lowest value, and each mark is a step of 100, as the
        // drags below show.
        ruler.initViewParam(8000, 2000, 50000, 100);
        layout(ruler, 600, 120);
        // Marks are 10 dp apart, so a drag of one mark's pixels is one step.
        float mark = 10 * activity.getResources().getDisplayMetrics().density;

        // Dragging left by 3 marks raises the value by 3 steps, from 8000 to 8300.
        drag(ruler, 300, 60, 300 - 3 * mark, 60);
        assertEquals(8300f, ruler.getValue(), 0);
        // 1000 marks to the right would go far below 2000, so the value stops at the lowest, and
        // the listener's last report is 2000 too.
        drag(ruler, 300, 60, 300 + 1000 * mark, 60);
        assertEquals(2000f, ruler.getValue(), 0);
        assertEquals(2000f, values.get(values.size() - 1), 0);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theDayRingFillsByTheStepsOverTheGoal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHistoryCircleProgress ring = new ActivityHistoryCircleProgress(activity, null);
        layout(ring, 400, 400);
        // 4000 steps of an 8000 goal, so the ring is half filled.
        ring.update(4000, 8000);
        // Advances the main looper clock by one second so the fill has finished before drawing.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888);
        ring.draw(new android.graphics.Canvas(drawn));
        // The inner ring's radius in pixels, 60 dp; it is sampled this far right and left of the
        // centre.
        int inner = com.zallelin.jclifexd.utils.ScreenUtils.dip2px(activity, 60);
        // Half the goal fills the inner ring's right half, from 12 to 6 o'clock.
        assertEquals(0xffe9603c, drawn.getPixel(200 + inner, 200));
        // Left of centre lies in the unfilled half, so it must show a different colour from the
        // filled right side.
        assertEquals(0xff002f3f, drawn.getPixel(200 - inner, 200));
    }

    @Test
    public void aListBindsItsRowsFromItsDataAndReportsAClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Titles come from the list and values from setDatas, matched by position.
        HomePageAdapter adapter = new HomePageAdapter(Arrays.asList("Steps", "kcal"));
        adapter.setDatas(new String[]{"8421", "310"});
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(clicked::add);
        list.setAdapter(adapter);
        layout(list, 600, 800);

        // The second row must show the second title and the second value.
        View second = list.getChildAt(1);
        assertEquals("kcal", ((TextView) second.findViewById(R.id.tv_row_title)).getText().toString());
        assertEquals("310", ((TextView) second.findViewById(R.id.tv_row_value)).getText().toString());
        second.performClick();
        // The listener receives the clicked row's position, 1.
        assertEquals(Arrays.asList(1), clicked);
    }
}
