/*
 * Connects the four TextViews of one item_recorder row to the fields of a
 * RecorderAdapter.RankViewHolder, and releases them again in unbind.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class RecorderAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private RecorderAdapter.RankViewHolder target;

  @UiThread
  public RecorderAdapter$RankViewHolder_ViewBinding(RecorderAdapter.RankViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception if the id is missing under source, so item_recorder must
    // contain all four ids as TextViews.
    target.haochenji = Utils.findRequiredViewAsType(source, R.id.haochenji, "field 'haochenji'", TextView.class);
    target.recordvalue = Utils.findRequiredViewAsType(source, R.id.recordvalue, "field 'recordvalue'", TextView.class);
    target.gongli = Utils.findRequiredViewAsType(source, R.id.gongli, "field 'gongli'", TextView.class);
    target.record_time = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'record_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderAdapter.RankViewHolder target = this.target;
    // Clearing this.target first makes a repeated unbind call fail here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haochenji = null;
    target.recordvalue = null;
    target.gongli = null;
    target.record_time = null;
  }
}
