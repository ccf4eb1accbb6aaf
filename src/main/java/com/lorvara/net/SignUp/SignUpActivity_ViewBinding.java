/*
 * Binds SignUpActivity's six text inputs and two buttons with ButterKnife. The constructor fills
 * the activity's fields from the layout and routes clicks on the back icon and the create button
 * to the activity's handlers through debouncing listeners. unbind clears those fields and
 * listeners, and only once.
 */
package com.lorvara.net.SignUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvara.net.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View view2131296430;

  private View view2131296346;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or has a type other than EditText.
    target.first_name_et = Utils.findRequiredViewAsType(source, R.id.first_name_et, "field 'first_name_et'", EditText.class);
    target.ref_code_et = Utils.findRequiredViewAsType(source, R.id.ref_code_et, "field 'ref_code_et'", EditText.class);
    target.last_name_et = Utils.findRequiredViewAsType(source, R.id.last_name_et, "field 'last_name_et'", EditText.class);
    target.phone_number_et = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phone_number_et'", EditText.class);
    target.email_et = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email_et'", EditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_icon_1_iv, "method 'onClickleft_icon_1_iv'");
    // Kept so unbind can detach this listener; the create button's view is kept the same way.
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickleft_icon_1_iv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_acc_btn, "method 'onClickcreate_acc_btn'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickcreate_acc_btn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // The target is nulled on the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.first_name_et = null;
    target.ref_code_et = null;
    target.last_name_et = null;
    target.phone_number_et = null;
    target.email_et = null;
    target.password_et = null;

    // Removing the listeners releases the references they hold to the activity.
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}
