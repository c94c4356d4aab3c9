/*
 * Connects an ExerciseModeActivity to its layout. The binding finds the title button, back icon,
 * share icon and mode list, assigns them to the activity's fields and fills its two mode-label
 * arrays from resources. It also sends back-icon clicks to onViewClicked, which saves the
 * selection and finishes the activity. unbind nulls those fields and detaches the listener, and
 * may run only once.
 */
package com.zallelin.jclifexd.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class ExerciseModeActivity_ViewBinding implements Unbinder {
  private ExerciseModeActivity target;

  private View view2131296872;

  @UiThread
  public ExerciseModeActivity_ViewBinding(ExerciseModeActivity target) {
    // Searches from the decor view, so setContentView must have run first, as
    // ExerciseModeActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseModeActivity_ViewBinding(final ExerciseModeActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296872 = view;
    // Debounced so that a fast double tap does not save and call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.RecyclerViewExerciseMode = Utils.findRequiredViewAsType(source, R.id.RecyclerView_exercise_mode, "field 'RecyclerViewExerciseMode'", RecyclerView.class);
    Resources res = source.getContext().getResources();
    // Both label arrays are filled at bind time, before init reads them to choose the adapter
    // contents.
    target.arraySetting = res.getStringArray(R.array.clock_mode);
    target.arrayMode1810 = res.getStringArray(R.array.clock_mode_1810);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseModeActivity target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.RecyclerViewExerciseMode = null;

    // Detaching the listener breaks the link from the back icon to the activity held by the
    // anonymous class.
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
  }
}
