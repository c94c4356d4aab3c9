/*
 * Connects HomePageFragment to its layout with ButterKnife. The constructor looks up each view by
 * id under a root view, checks its class, stores it in a field of the fragment, and gives the
 * clickable ones a debounced listener that calls back into the fragment. The binding keeps its own
 * reference to every view that got a listener. unbind() then clears the fragment's fields,
 * detaches those listeners and refuses to run a second time. The constructor must run before the
 * fragment uses any bound field, and unbind() must come after the last use.
 */
package com.zallelin.jclifexd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.view.CircleProgress;
import com.zallelin.jclifexd.view.SleepCircleProgress;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. unbind() sets it to null, and that null is how a
   * second unbind() call is detected.
   */
  private HomePageFragment target;

  /**
   * Each view that gets a click listener is also kept in a field like this one. unbind() nulls the
   * fragment's fields first, and these copies let it still reach the same view objects to remove
   * their listeners.
   */
  private View ivIconHomepageClickView;

  private View ivProductHomepageClickView;

  private View ivSycHomepageClickView;

  private View ivDataDayClickView;

  private View circleProgressHomepageClickView;

  private View llExerciseClickView;

  private View llSleepClickView;

  private View tvEmailAlertClickView;

  /**
   * Annotated for the main thread, since it touches views. Here source is the root that is
   * searched. Each required lookup throws if the id is missing under source or the view has
   * another class. The quoted text names the field, and any method, in that error. So a layout
   * that drops or retypes one of these views fails here, not at first use.
   */
  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.RecyclerViewHome = Utils.findRequiredViewAsType(source, R.id.RecyclerView_home, "field 'RecyclerViewHome'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_homepage, "field 'ivIconHomepage' and method 'onViewClicked'");
    target.ivIconHomepage = Utils.castView(view, R.id.iv_icon_homepage, "field 'ivIconHomepage'", ImageView.class);
    ivIconHomepageClickView = view;
    // The debouncing listener lets one click through and drops further clicks until it re-enables
    // itself on the main thread, so a fast double tap calls onViewClicked once. The clicked view
    // is passed on so a single handler can serve every view bound below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_product_homepage, "field 'ivProductHomepage' and method 'onViewClicked'");
    target.ivProductHomepage = Utils.castView(view, R.id.iv_product_homepage, "field 'ivProductHomepage'", ImageView.class);
    ivProductHomepageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_syc_homepage, "field 'ivSycHomepage' and method 'onViewClicked'");
    target.ivSycHomepage = Utils.castView(view, R.id.iv_syc_homepage, "field 'ivSycHomepage'", ImageView.class);
    ivSycHomepageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHomepageDate = Utils.findRequiredViewAsType(source, R.id.tv_homepage_date, "field 'tvHomepageDate'", TextView.class);
    // The view with id tv_health_heart is what fills ivDataDay. That layout entry must be an
    // ImageView, or the cast below throws.
    view = Utils.findRequiredView(source, R.id.tv_health_heart, "field 'ivDataDay' and method 'onViewClicked'");
    target.ivDataDay = Utils.castView(view, R.id.tv_health_heart, "field 'ivDataDay'", ImageView.class);
    ivDataDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.CircleProgress_homepage, "field 'CircleProgressHomepage', method 'onViewClicked', and method 'onViewClicked'");
    target.CircleProgressHomepage = Utils.castView(view, R.id.CircleProgress_homepage, "field 'CircleProgressHomepage'", CircleProgress.class);
    circleProgressHomepageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Two handlers share this one view. Each debounced click first runs the no-argument
      // onViewClicked, then onViewClicked with the view, in that order.
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
        target.onViewClicked(clicked);
      }
    });
    target.rlHomepageTop = Utils.findRequiredViewAsType(source, R.id.rl_homepage_top, "field 'rlHomepageTop'", RelativeLayout.class);
    target.tvHomeRecordDay = Utils.findRequiredViewAsType(source, R.id.tv_home_recordDay, "field 'tvHomeRecordDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exercise, "field 'llExercise' and method 'onViewClicked'");
    target.llExercise = Utils.castView(view, R.id.ll_exercise, "field 'llExercise'", LinearLayout.class);
    llExerciseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHomeSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_home_sleepTime, "field 'tvHomeSleepTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sleep, "field 'llSleep' and method 'onViewClicked'");
    target.llSleep = Utils.castView(view, R.id.ll_sleep, "field 'llSleep'", LinearLayout.class);
    llSleepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.SleepCircleProgress = Utils.findRequiredViewAsType(source, R.id.SleepCircleProgress, "field 'SleepCircleProgress'", SleepCircleProgress.class);
    target.tvHomepageTitle = Utils.findRequiredViewAsType(source, R.id.tv_homepage_title, "field 'tvHomepageTitle'", TextView.class);
    // viewDivider is taken as a plain View, so this lookup only needs the id to exist and makes no
    // class check.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    view = Utils.findRequiredView(source, R.id.tv_email_alert, "field 'tvEmailAlert' and method 'onViewClicked'");
    target.tvEmailAlert = Utils.castView(view, R.id.tv_email_alert, "field 'tvEmailAlert'", TextView.class);
    tvEmailAlertClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivHealth = Utils.findRequiredViewAsType(source, R.id.iv_health, "field 'ivHealth'", ImageView.class);
  }

  /**
   * CallSuper means an override must still call this method. target is read and cleared before
   * anything else, so a repeated call hits the null check and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views from the old hierarchy. Any later use of these fields
    // gives a NullPointerException until a new binding is made.
    target.RecyclerViewHome = null;
    target.ivIconHomepage = null;
    target.tvUsername = null;
    target.ivProductHomepage = null;
    target.ivSycHomepage = null;
    target.tvHomepageDate = null;
    target.ivDataDay = null;
    target.CircleProgressHomepage = null;
    target.rlHomepageTop = null;
    target.tvHomeRecordDay = null;
    target.llExercise = null;
    target.tvHomeSleepTime = null;
    target.llSleep = null;
    target.SleepCircleProgress = null;
    target.tvHomepageTitle = null;
    target.viewDivider = null;
    target.tvEmailAlert = null;
    target.ivHealth = null;

    // Each anonymous listener captured the fragment, so clearing it removes the view's path back
    // to the fragment. The stored view is then released as well. Only the eight views that got
    // listeners need this step.
    ivIconHomepageClickView.setOnClickListener(null);
    ivIconHomepageClickView = null;
    ivProductHomepageClickView.setOnClickListener(null);
    ivProductHomepageClickView = null;
    ivSycHomepageClickView.setOnClickListener(null);
    ivSycHomepageClickView = null;
    ivDataDayClickView.setOnClickListener(null);
    ivDataDayClickView = null;
    circleProgressHomepageClickView.setOnClickListener(null);
    circleProgressHomepageClickView = null;
    llExerciseClickView.setOnClickListener(null);
    llExerciseClickView = null;
    llSleepClickView.setOnClickListener(null);
    llSleepClickView = null;
    tvEmailAlertClickView.setOnClickListener(null);
    tvEmailAlertClickView = null;
  }
}
