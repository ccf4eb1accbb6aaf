/*
 * Binds MySitesActivity's points field to the R.id.points TextView in a view tree, which defaults
 * to the activity's decor view, and clears the field again on unbind. findRequiredViewAsType fails
 * if the view is absent or of the wrong type. unbind may run only once, because a second call
 * finds target null and throws.
 */
package com.lorvara.net.mysites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvara.net.R;

public class MySitesActivity_ViewBinding implements Unbinder {
  private MySitesActivity target;

  @UiThread
  public MySitesActivity_ViewBinding(MySitesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySitesActivity_ViewBinding(MySitesActivity target, View source) {
    this.target = target;

    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySitesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.points = null;
  }
}
