/*
 * Connects the views of one item_record row to the fields of a RecordAdapter.RankViewHolder, and
 * later releases them. The constructor looks up each id inside source and assigns the view to the
 * holder. unbind sets the same five fields back to null and can succeed only once.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class RecordAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private RecordAdapter.RankViewHolder target;

  @UiThread
  public RecordAdapter$RankViewHolder_ViewBinding(RecordAdapter.RankViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view has another type. So item_record must contain all five ids with the types given here.
    target.recordimgvalue = Utils.findRequiredViewAsType(source, R.id.recordimgvalue, "field 'recordimgvalue'", ImageView.class);
    target.imgup = Utils.findRequiredViewAsType(source, R.id.imgup, "field 'imgup'", ImageView.class);
    target.recordvalue = Utils.findRequiredViewAsType(source, R.id.recordvalue, "field 'recordvalue'", TextView.class);
    target.record_time = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'record_time'", TextView.class);
    target.rc_eecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_eecyclerView, "field 'rc_eecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAdapter.RankViewHolder target = this.target;
    // this.target is cleared before the fields are nulled, so a second unbind call fails here with
    // IllegalStateException instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordimgvalue = null;
    target.imgup = null;
    target.recordvalue = null;
    target.record_time = null;
    target.rc_eecyclerView = null;
  }
}
