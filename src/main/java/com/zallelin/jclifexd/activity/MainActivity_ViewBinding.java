/*
 * Binds MainActivity's views with ButterKnife and clears them again. The two-argument constructor
 * looks up eight required views by id: the content FrameLayout, five RadioButtons, their
 * RadioGroup and the more icon. It casts each one into the activity's field of the same role. No
 * click listeners are set, so unbind only nulls those fields, after a guard that makes a second
 * call throw IllegalStateException.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs; the null value is what marks the bindings as cleared.
     */
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches the whole window through the decor view, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the layout or the view is of another type.
        target.frameLayoutContent = Utils.findRequiredViewAsType(source, R.id.frameLayout_content, "field 'frameLayoutContent'", FrameLayout.class);
        target.RadioButtonHomePage = Utils.findRequiredViewAsType(source, R.id.RadioButton_homePage, "field 'RadioButtonHomePage'", RadioButton.class);
        target.RadioButtonExercise = Utils.findRequiredViewAsType(source, R.id.RadioButton_exercise, "field 'RadioButtonExercise'", RadioButton.class);
        target.RadioButtonMore = Utils.findRequiredViewAsType(source, R.id.RadioButton_more, "field 'RadioButtonMore'", RadioButton.class);
        target.RadioButtonHealth = Utils.findRequiredViewAsType(source, R.id.RadioButton_health, "field 'RadioButtonHealth'", RadioButton.class);
        target.RadioButtonSetting = Utils.findRequiredViewAsType(source, R.id.RadioButton_setting, "field 'RadioButtonSetting'", RadioButton.class);
        target.RadioGroupHome = Utils.findRequiredViewAsType(source, R.id.RadioGroup_home, "field 'RadioGroupHome'", RadioGroup.class);
        target.ivMore=Utils.findRequiredViewAsType(source, R.id.iv_more,"field 'ivMore'",ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind fails here instead of silently nulling fields that no longer belong to a
        // bound activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayoutContent = null;
        target.RadioButtonHomePage = null;
        target.RadioButtonExercise = null;
        target.RadioButtonMore = null;
        target.RadioButtonHealth = null;
        target.RadioButtonSetting = null;
        target.RadioGroupHome = null;
        target.ivMore=null;
    }
}
