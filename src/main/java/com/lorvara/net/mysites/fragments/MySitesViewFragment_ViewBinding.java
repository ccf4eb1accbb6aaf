/*
 * Copies MySitesViewFragment's list RecyclerView and empty-state TextView from the inflated layout
 * into its fields, failing if either is missing or mistyped. unbind nulls both fields and may be
 * called only once.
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

public class MySitesViewFragment_ViewBinding implements Unbinder {
  private MySitesViewFragment target;

  @UiThread
  public MySitesViewFragment_ViewBinding(MySitesViewFragment target, View source) {
    this.target = target;

    // The quoted field name is what appears in the error when the id is absent or the view has
    // another type.
    target.myvideos_view = Utils.findRequiredViewAsType(source, R.id.myvideos_view, "field 'myvideos_view'", RecyclerView.class);
    target.empty_views = Utils.findRequiredViewAsType(source, R.id.empty_views, "field 'empty_views'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySitesViewFragment target = this.target;
    // Because the target is nulled just after, a repeated unbind throws here rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myvideos_view = null;
    target.empty_views = null;
  }
}
