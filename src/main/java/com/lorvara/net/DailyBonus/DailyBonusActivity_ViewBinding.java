/*
 * Wires DailyBonusActivity's four views to its fields by id and sends taps on the bonus button to
 * onClickget_bonus_btn. The one-argument constructor searches the activity's whole decor view.
 * unbind nulls the fields and detaches the click listener, and it throws if called a second time.
 */
package com.lorvara.net.DailyBonus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvara.net.R;

public class DailyBonusActivity_ViewBinding implements Unbinder {
  private DailyBonusActivity target;

  /**
   * Keeps the button view so unbind can remove its click listener after the target fields are
   * cleared.
   */
  private View getBonusBtnView;

  @UiThread
  public DailyBonusActivity_ViewBinding(DailyBonusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyBonusActivity_ViewBinding(final DailyBonusActivity target, View source) {
    this.target = target;

    View view;
    target.message_tv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'message_tv'", TextView.class);
    target.sub_message_tv = Utils.findRequiredViewAsType(source, R.id.sub_message_tv, "field 'sub_message_tv'", TextView.class);
    target.current_status_btn = Utils.findRequiredViewAsType(source, R.id.current_status_btn, "field 'current_status_btn'", Button.class);
    // Looks the button up as a plain View first, because the same view both fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.get_bonus_btn, "field 'get_bonus_btn' and method 'onClickget_bonus_btn'");
    target.get_bonus_btn = Utils.castView(view, R.id.get_bonus_btn, "field 'get_bonus_btn'", Button.class);
    getBonusBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on the button does
    // not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickget_bonus_btn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyBonusActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_tv = null;
    target.sub_message_tv = null;
    target.current_status_btn = null;
    target.get_bonus_btn = null;

    getBonusBtnView.setOnClickListener(null);
    getBonusBtnView = null;
  }
}
