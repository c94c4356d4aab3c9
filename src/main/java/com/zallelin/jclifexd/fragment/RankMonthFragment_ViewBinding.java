/*
 * Connects RankMonthFragment's annotated fields to views in its inflated layout and routes their
 * clicks to onViewClicked. The constructor looks each id up under the given root, assigns the
 * typed view to the fragment field and, for clickable ids, installs a DebouncingOnClickListener
 * that forwards the tapped view. Each clickable view is also kept in a private field so unbind can
 * remove its listener. unbind nulls the fragment's fields and those listeners, and may succeed
 * only once per instance.
 */
package com.zallelin.jclifexd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class RankMonthFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second call is detected.
     */
    private RankMonthFragment target;

    /**
     * Views that received click listeners, held only so unbind can clear them.
     */
    private View clickStep;
    private View clickPace;
    private View clickDuration;
    private View clickDistance;
    private View clickNext;
    private View clickPre;

    @UiThread
    public RankMonthFragment_ViewBinding(final RankMonthFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error. Three of these ids are bound as Space.
        target.ivRankIcon = Utils.findRequiredViewAsType(source, R.id.iv_rank_icon, "field 'ivRankIcon'", ImageView.class);
        target.tvRankLevel = Utils.findRequiredViewAsType(source, R.id.tv_rank_level, "field 'tvRankLevel'", Space.class);
        target.tvRankName = Utils.findRequiredViewAsType(source, R.id.tv_rank_name, "field 'tvRankName'", Space.class);
        target.tvRankHeart = Utils.findRequiredViewAsType(source, R.id.tv_rank_heart, "field 'tvRankHeart'", Space.class);
        // Clickable fields take two steps on one lookup: cast the found view for the field, then
        // attach the listener to that same view.
        view = Utils.findRequiredView(source, R.id.tv_rank_step, "field 'tvRankStep' and method 'onViewClicked'");
        target.tvRankStep = Utils.castView(view, R.id.tv_rank_step, "field 'tvRankStep'", TextView.class);
        clickStep = view;
        // DebouncingOnClickListener ignores further taps until the main thread has finished with
        // the current one, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rank_pace, "field 'tvRankPace' and method 'onViewClicked'");
        target.tvRankPace = Utils.castView(view, R.id.tv_rank_pace, "field 'tvRankPace'", TextView.class);
        clickPace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rank_duration, "field 'tvRankDuration' and method 'onViewClicked'");
        target.tvRankDuration = Utils.castView(view, R.id.tv_rank_duration, "field 'tvRankDuration'", TextView.class);
        clickDuration = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rank_distance, "field 'tvRankDistance' and method 'onViewClicked'");
        target.tvRankDistance = Utils.castView(view, R.id.tv_rank_distance, "field 'tvRankDistance'", TextView.class);
        clickDistance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.RecyclerViewRank = Utils.findRequiredViewAsType(source, R.id.RecyclerView_rank, "field 'RecyclerViewRank'", RecyclerView.class);
        target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
        view = Utils.findRequiredView(source, R.id.bt_sleep_week_next, "field 'btSleepWeekNext' and method 'onViewClicked'");
        target.btSleepWeekNext = Utils.castView(view, R.id.bt_sleep_week_next, "field 'btSleepWeekNext'", ImageView.class);
        clickNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The previous-month button has no field in the fragment; it is looked up only to attach
        // the click handler.
        view = Utils.findRequiredView(source, R.id.bt_sleep_week_pre, "method 'onViewClicked'");
        clickPre = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RankMonthFragment target = this.target;
        // A second unbind throws instead of silently working on an already cleared fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so even if a later step throws, a repeat call
        // still fails the guard.
        this.target = null;

        // Nulling the fields lets the destroyed view hierarchy be released while the fragment
        // instance lives on; the fragment must not read them after onDestroyView.
        target.ivRankIcon = null;
        target.tvRankLevel = null;
        target.tvRankName = null;
        target.tvRankHeart = null;
        target.tvRankStep = null;
        target.tvRankPace = null;
        target.tvRankDuration = null;
        target.tvRankDistance = null;
        target.RecyclerViewRank = null;
        target.btSleepWeekDate = null;
        target.btSleepWeekNext = null;

        // Listeners are removed so the old views no longer reach the fragment through the captured
        // target.
        clickStep.setOnClickListener(null);
        clickStep = null;
        clickPace.setOnClickListener(null);
        clickPace = null;
        clickDuration.setOnClickListener(null);
        clickDuration = null;
        clickDistance.setOnClickListener(null);
        clickDistance = null;
        clickNext.setOnClickListener(null);
        clickNext = null;
        clickPre.setOnClickListener(null);
        clickPre = null;
    }
}
