/*
 * Copies the two views that MySitesSubscribeFragment uses, a RecyclerView and a TextView, out of
 * an inflated layout into its fields. unbind later clears those fields and can run only once.
 */
package com.lorvara.net.mysites.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvara.net.R;

public class MySitesSubscribeFragment_ViewBinding implements Unbinder {
  private MySitesSubscribeFragment target;

  @UiThread
  public MySitesSubscribeFragment_ViewBinding(MySitesSubscribeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.mysubs_view = Utils.findRequiredViewAsType(source, R.id.mysubs_view, "field 'mysubs_view'", RecyclerView.class);
    target.empty_subs = Utils.findRequiredViewAsType(source, R.id.empty_subs, "field 'empty_subs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySitesSubscribeFragment target = this.target;
    // The target is nulled below, so a second unbind call reaches this check and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mysubs_view = null;
    target.empty_subs = null;
  }
}
