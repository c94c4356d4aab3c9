/*
 * Wires BreathStartActivity's annotated fields to views found in a layout and routes clicks on
 * three of them to onViewClicked. The constructor looks up each required view, casts it to the
 * field's type and assigns it. It also attaches a debouncing click listener to the close, settings
 * and start views, which are kept in fields. unbind reverses this by clearing the target's view
 * fields and detaching the three listeners, and it may be called only once.
 */
package com.zallelin.jclifexd.activity;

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

public class BreathStartActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; null marks the bindings as already released.
     */
    private BreathStartActivity target;

    /**
     * The close, settings and start views, kept only so unbind can remove their click listeners.
     */
    private View view2131296880;
    private View view2131296881;
    private View view2131296460;

    @UiThread
    public BreathStartActivity_ViewBinding(BreathStartActivity target) {
        // Uses the activity window's decor view as the root, so each id is searched across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BreathStartActivity_ViewBinding(final BreathStartActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is absent, and castView
        // fails the same way if the view has a different type.
        view = Utils.findRequiredView(source, R.id.iv_breath_off, "field 'ivBreathOff' and method 'onViewClicked'");
        target.ivBreathOff = Utils.castView(view, R.id.iv_breath_off, "field 'ivBreathOff'", ImageView.class);
        view2131296880 = view;
        // ButterKnife's debouncing listener suppresses repeated clicks before forwarding to
        // onViewClicked, and the activity adds its own fast-click check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_breath_setting, "field 'ivBreathSetting' and method 'onViewClicked'");
        target.ivBreathSetting = Utils.castView(view, R.id.iv_breath_setting, "field 'ivBreathSetting'", ImageView.class);
        view2131296881 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are looked up and cast in a single call.
        target.ivBreathBg = Utils.findRequiredViewAsType(source, R.id.iv_breath_bg, "field 'ivBreathBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bt_breath_start, "field 'btBreathStart' and method 'onViewClicked'");
        target.btBreathStart = Utils.castView(view, R.id.bt_breath_start, "field 'btBreathStart'", Button.class);
        view2131296460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivBreathAnim = Utils.findRequiredViewAsType(source, R.id.iv_breath_anim, "field 'ivBreathAnim'", ImageView.class);
        target.tvCountTimer = Utils.findRequiredViewAsType(source, R.id.tv_countTimer, "field 'tvCountTimer'", TextView.class);
        target.tvPrepare = Utils.findRequiredViewAsType(source, R.id.tv_prepare, "field 'tvPrepare'", TextView.class);
        target.tvBreathLevel = Utils.findRequiredViewAsType(source, R.id.tv_breath_level, "field 'tvBreathLevel'", TextView.class);
        target.tvPrepareCountDown = Utils.findRequiredViewAsType(source, R.id.tv_prepare_countDown, "field 'tvPrepareCountDown'", TextView.class);
        target.idBreathHr = Utils.findRequiredViewAsType(source, R.id.iv_breath_hr, "field 'idBreathHr'", ImageView.class);
        target.tvBreathHrvalue = Utils.findRequiredViewAsType(source, R.id.tv_breath_hrvalue, "field 'tvBreathHrvalue'", TextView.class);
        target.tvHrLabel = Utils.findRequiredViewAsType(source, R.id.tv_hr_label, "field 'tvHrLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BreathStartActivity target = this.target;
        // A second unbind throws, so fields that were already cleared are not touched again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBreathOff = null;
        target.ivBreathSetting = null;
        target.ivBreathBg = null;
        target.btBreathStart = null;
        target.ivBreathAnim = null;
        target.tvCountTimer = null;
        target.tvPrepare = null;
        target.tvBreathLevel = null;
        target.tvPrepareCountDown = null;
        target.idBreathHr = null;
        target.tvBreathHrvalue = null;
        target.tvHrLabel = null;

        // Detaching the listeners stops the views from calling into the target after unbind.
        view2131296880.setOnClickListener(null);
        view2131296880 = null;
        view2131296881.setOnClickListener(null);
        view2131296881 = null;
        view2131296460.setOnClickListener(null);
        view2131296460 = null;
    }
}
