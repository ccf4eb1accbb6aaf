/*
 * Finds the EditActivity views by id, stores them in the activity's fields and sends taps on the
 * submit view to target.submit(). unbind later nulls those fields and removes the listener. The
 * one-argument constructor searches the window's decor view, so it needs the activity's layout to
 * be set already. Each instance unbinds once; a second call throws.
 */
package com.lorvara.net.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvara.net.R;

public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View submitView;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing from the layout. The typed ones also throw
    // when the view is not of the named class, so a layout change fails at bind time and not on
    // first use.
    target.url_name = Utils.findRequiredViewAsType(source, R.id.url_name, "field 'url_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // The debouncing listener ignores a tap while an earlier debounced tap is still pending, so a
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.no_of_views = Utils.findRequiredViewAsType(source, R.id.no_of_views, "field 'no_of_views'", EditText.class);
    target.previous = Utils.findRequiredViewAsType(source, R.id.previous, "field 'previous'", TextView.class);
    target.no_of_views_subs = Utils.findRequiredViewAsType(source, R.id.no_of_views_subs, "field 'no_of_views_subs'", TextView.class);
    target.points_new = Utils.findRequiredViewAsType(source, R.id.points_new, "field 'points_new'", TextView.class);
    target.new_views = Utils.findRequiredViewAsType(source, R.id.new_views, "field 'new_views'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    // Reading target and then nulling it makes a repeated unbind fail loudly instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.url_name = null;
    target.submit = null;
    target.points = null;
    target.no_of_views = null;
    target.previous = null;
    target.no_of_views_subs = null;
    target.points_new = null;
    target.new_views = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
