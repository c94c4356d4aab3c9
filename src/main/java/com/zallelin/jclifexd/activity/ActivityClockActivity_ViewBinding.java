/*
 * Connects ActivityClockActivity to its layout by looking up each annotated view by id and storing
 * it in the matching field. The same pass attaches debouncing click listeners to eight views, all
 * of them calling onViewClicked, and loads the week string array. Each clickable view is also kept
 * in its own field so that unbind can detach its listener. unbind clears every field and listener
 * and may run only once.
 */
package com.zallelin.jclifexd.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class ActivityClockActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private ActivityClockActivity target;

    /**
     * One field per view with a click listener, kept only so unbind can remove that listener.
     */
    private View view2131296872;
    private View view2131296660;
    private View view2131296641;
    private View view2131296657;
    private View view2131296661;
    private View view2131297620;
    private View view2131297619;
    private View view2131296454;

    @UiThread
    public ActivityClockActivity_ViewBinding(ActivityClockActivity target) {
        // Binds starting from the window's decor view, so every id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityClockActivity_ViewBinding(final ActivityClockActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails when the layout lacks this id, and castView fails when the view has
        // another type. A layout change therefore shows up at bind time rather than as a later
        // null.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The debouncing wrapper forwards the click to the activity; the activity's own
                // fast-click check runs on top of it.
                target.onViewClicked(p0);
            }
        });
        // These views have no click handler and are only stored in their fields.
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
        target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", Button.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.button6 = Utils.findRequiredViewAsType(source, R.id.button6, "field 'button6'", Button.class);
        view = Utils.findRequiredView(source, R.id.button_starttime, "field 'buttonStarttime' and method 'onViewClicked'");
        target.buttonStarttime = Utils.castView(view, R.id.button_starttime, "field 'buttonStarttime'", Button.class);
        view2131296660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewStart = Utils.findRequiredView(source, R.id.view_start, "field 'viewStart'");
        target.buttonEnd = Utils.findRequiredViewAsType(source, R.id.button_end, "field 'buttonEnd'", Button.class);
        view = Utils.findRequiredView(source, R.id.button_endtime, "field 'buttonEndtime' and method 'onViewClicked'");
        target.buttonEndtime = Utils.castView(view, R.id.button_endtime, "field 'buttonEndtime'", Button.class);
        view2131296641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewEndtime = Utils.findRequiredView(source, R.id.view_endtime, "field 'viewEndtime'");
        target.button8 = Utils.findRequiredViewAsType(source, R.id.button_8, "field 'button8'", Button.class);
        view = Utils.findRequiredView(source, R.id.button_interval, "field 'buttonInterval' and method 'onViewClicked'");
        target.buttonInterval = Utils.castView(view, R.id.button_interval, "field 'buttonInterval'", Button.class);
        view2131296657 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewInterval = Utils.findRequiredView(source, R.id.view_interval, "field 'viewInterval'");
        target.button9 = Utils.findRequiredViewAsType(source, R.id.button_9, "field 'button9'", Button.class);
        view = Utils.findRequiredView(source, R.id.button_step, "field 'buttonStep' and method 'onViewClicked'");
        target.buttonStep = Utils.castView(view, R.id.button_step, "field 'buttonStep'", TextView.class);
        view2131296661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewStep = Utils.findRequiredView(source, R.id.view_step, "field 'viewStep'");
        view = Utils.findRequiredView(source, R.id.tv_week_title, "field 'tvWeekTitle' and method 'onViewClicked'");
        target.tvWeekTitle = Utils.castView(view, R.id.tv_week_title, "field 'tvWeekTitle'", TextView.class);
        view2131297620 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week_content, "field 'tvWeekContent' and method 'onViewClicked'");
        target.tvWeekContent = Utils.castView(view, R.id.tv_week_content, "field 'tvWeekContent'", TextView.class);
        view2131297619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The confirm button gets a listener but no field, because the activity refers to it only
        // by id inside onViewClicked.
        view = Utils.findRequiredView(source, R.id.bt_activityclock_confim, "method 'onViewClicked'");
        view2131296454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // The weekday names come from resources, in the order that weekPosition indexes use.
        target.weekArray = res.getStringArray(R.array.week);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityClockActivity target = this.target;
        // A second call throws rather than clearing a target that has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views. Afterwards the activity
        // must not touch any bound field.
        target.ivBack = null;
        target.button = null;
        target.button2 = null;
        target.textView = null;
        target.button6 = null;
        target.buttonStarttime = null;
        target.viewStart = null;
        target.buttonEnd = null;
        target.buttonEndtime = null;
        target.viewEndtime = null;
        target.button8 = null;
        target.buttonInterval = null;
        target.viewInterval = null;
        target.button9 = null;
        target.buttonStep = null;
        target.viewStep = null;
        target.tvWeekTitle = null;
        target.tvWeekContent = null;

        // Each stored view loses its listener so that no callback can reach the released activity.
        view2131296872.setOnClickListener(null);
        view2131296872 = null;
        view2131296660.setOnClickListener(null);
        view2131296660 = null;
        view2131296641.setOnClickListener(null);
        view2131296641 = null;
        view2131296657.setOnClickListener(null);
        view2131296657 = null;
        view2131296661.setOnClickListener(null);
        view2131296661 = null;
        view2131297620.setOnClickListener(null);
        view2131297620 = null;
        view2131297619.setOnClickListener(null);
        view2131297619 = null;
        view2131296454.setOnClickListener(null);
        view2131296454 = null;
    }
}
