/*
 * Binds BreathCustomizeDialog's view fields to the views found by id under a root view, and
 * forwards clicks on the confirm button and the close icon to the dialog's onViewClicked. The
 * constructor must run after the dialog's layout is set, because every lookup is required. unbind
 * clears the fields and detaches both listeners, and it may run only once per binding.
 */
package com.zallelin.jclifexd.view;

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

public class BreathCustomizeDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private BreathCustomizeDialog target;

    /**
     * The clickable views are kept so unbind can still remove their listeners after the dialog's
     * fields are cleared.
     */
    private View buttonConfimView;
    private View ivBreathCustomizeOffView;

    @UiThread
    public BreathCustomizeDialog_ViewBinding(BreathCustomizeDialog target) {
        // Searches the dialog window's decor view, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BreathCustomizeDialog_ViewBinding(final BreathCustomizeDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field in the message, if the id is missing or
        // the view has a different type.
        target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.tvMins = Utils.findRequiredViewAsType(source, R.id.tv_mins, "field 'tvMins'", TextView.class);
        target.etBreathCustomize = Utils.findRequiredViewAsType(source, R.id.et_breath_customize, "field 'etBreathCustomize'", EditTextWithDelete.class);
        // The description names both the field and the click method, so a missing confirm button
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.button_confim, "field 'buttonConfim' and method 'onViewClicked'");
        target.buttonConfim = Utils.castView(view, R.id.button_confim, "field 'buttonConfim'", Button.class);
        buttonConfimView = view;
        // Butter Knife's debouncing listener ignores repeated clicks that arrive before the main
        // thread runs its re-enable step, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_breath_customize_off, "field 'ivBreathCustomizeOff' and method 'onViewClicked'");
        target.ivBreathCustomizeOff = Utils.castView(view, R.id.iv_breath_customize_off, "field 'ivBreathCustomizeOff'", ImageView.class);
        ivBreathCustomizeOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BreathCustomizeDialog target = this.target;
        // Fails fast on a second call instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btTitle = null;
        target.ivBg = null;
        target.tvMins = null;
        target.etBreathCustomize = null;
        target.buttonConfim = null;
        target.ivBreathCustomizeOff = null;

        // Removing the listeners drops the references they hold to the dialog.
        buttonConfimView.setOnClickListener(null);
        buttonConfimView = null;
        ivBreathCustomizeOffView.setOnClickListener(null);
        ivBreathCustomizeOffView = null;
    }
}
