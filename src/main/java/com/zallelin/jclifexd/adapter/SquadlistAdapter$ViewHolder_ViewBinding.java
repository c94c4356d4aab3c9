/*
 * Connects a squad-list row holder to its inflated layout and later releases it. The constructor
 * finds the tag, name and liveness TextViews by id, and any missing view fails at bind time.
 * unbind releases the holder and nulls all three fields.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class SquadlistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SquadlistAdapter.ViewHolder target;

  @UiThread
  public SquadlistAdapter$ViewHolder_ViewBinding(SquadlistAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tag_name = Utils.findRequiredViewAsType(source, R.id.tag_name, "field 'tag_name'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.liveness = Utils.findRequiredViewAsType(source, R.id.liveness, "field 'liveness'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquadlistAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag_name = null;
    target.name = null;
    target.liveness = null;
  }
}
