/*
 * Binds the email field and the submit button of ForgotPassActivity from the given root view, and
 * sends debounced taps on the button to target.submit_btn(). unbind nulls both fields, removes the
 * listener and throws if it is called twice.
 */
package com.lorvara.net.forgotpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvara.net.R;

public class ForgotPassActivity_ViewBinding implements Unbinder {
  private ForgotPassActivity target;

  /**
   * Holds the submit button view so that unbind can detach its listener; nothing else reads it.
   */
  private View view2131296582;

  @UiThread
  public ForgotPassActivity_ViewBinding(ForgotPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassActivity_ViewBinding(final ForgotPassActivity target, View source) {
    this.target = target;

    View view;
    target.forgot_email_et = Utils.findRequiredViewAsType(source, R.id.forgot_email_et, "field 'forgot_email_et'", EditText.class);
    // The view is looked up once, then cast into the field and given the listener, so the field
    // and the click target are always the same view.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'submit_btn'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view2131296582 = view;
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
    ForgotPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgot_email_et = null;
    target.submit_btn = null;

    view2131296582.setOnClickListener(null);
    view2131296582 = null;
  }
}
