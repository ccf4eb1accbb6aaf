/*
 * Connects LoginActivity's layout to its fields and click handlers with ButterKnife, and undoes
 * that connection in unbind. The constructor finds two text inputs and five clickable views. It
 * keeps each clickable view in its own field and gives it a debouncing listener that calls a
 * LoginActivity method. unbind uses those kept views to detach the listeners and drop every
 * reference to the activity.
 */
package com.lorvara.net.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvara.net.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296391;

  private View view2131296439;

  private View view2131296441;

  private View view2131296558;

  private View view2131296440;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not in the layout or the view has another type; the
    // quoted text names the field in the error.
    target.email_et = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email_et'", EditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgot_pass_tv, "field 'forgot_pass_tv' and method 'forgot_pass_tv'");
    target.forgot_pass_tv = Utils.castView(view, R.id.forgot_pass_tv, "field 'forgot_pass_tv'", TextView.class);
    // Kept so unbind can remove this listener; every clickable view below follows the same
    // pattern.
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgot_pass_tv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_fb_rl, "field 'login_fb_rl' and method 'login_fb_rl'");
    target.login_fb_rl = Utils.castView(view, R.id.login_fb_rl, "field 'login_fb_rl'", RelativeLayout.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler, unlike the others, is called without the clicked view.
        target.login_fb_rl();
      }
    });
    // login_rl, sign_up_rl and login_google_rl only get click handlers; no activity field holds
    // them.
    view = Utils.findRequiredView(source, R.id.login_rl, "method 'onClicklogin_rl'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicklogin_rl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_rl, "method 'onClicksign_up_rl'");
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicksign_up_rl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_google_rl, "method 'onClicklogin_google_rl'");
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicklogin_google_rl(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The target is cleared on the first call, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email_et = null;
    target.password_et = null;
    target.forgot_pass_tv = null;
    target.login_fb_rl = null;

    // Each anonymous listener captures the activity, so detaching it stops the view from keeping
    // the activity reachable.
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
  }
}
