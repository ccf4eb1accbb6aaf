/*
 * Wires ChangePassActivity's annotated fields to their views and routes submit button taps to
 * submit_btn, then clears all of it in unbind.
 */
package com.lorvara.net.changepassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvara.net.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  /**
   * Keeps the submit button so unbind can detach its click listener after the activity's fields
   * are cleared.
   */
  private View view2131296582;

  @UiThread
  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    // Uses the window's decor view as the root, so the lookups search the content set by
    // setContentView; onCreate binds after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    this.target = target;

    View view;
    target.old_pass_et = Utils.findRequiredViewAsType(source, R.id.old_pass_et, "field 'old_pass_et'", EditText.class);
    target.new_pass_et = Utils.findRequiredViewAsType(source, R.id.new_pass_et, "field 'new_pass_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'submit_btn'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view2131296582 = view;
    // The debouncing listener drops taps that arrive in quick succession, so one press starts one
    // validation and request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_pass_et = null;
    target.new_pass_et = null;
    target.submit_btn = null;

    view2131296582.setOnClickListener(null);
    view2131296582 = null;
  }
}
