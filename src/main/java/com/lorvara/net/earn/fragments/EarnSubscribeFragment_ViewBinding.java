/*
 * Connects EarnSubscribeFragment's annotated view fields and click handlers to views in its
 * inflated layout, and undoes that on unbind. The constructor looks up each required view, keeps
 * the three clickable views in fields, and routes their clicks through DebouncingOnClickListener
 * to confirm_channel, skip_channel and onClicksubs_channel. unbind clears the fragment's fields
 * and removes those listeners.
 */
package com.lorvara.net.earn.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvara.net.R;

public class EarnSubscribeFragment_ViewBinding implements Unbinder {
  private EarnSubscribeFragment target;

  /**
   * Each of the three view fields keeps a clickable view so unbind can remove its listener.
   */
  private View view2131296339;

  private View view2131296560;

  private View view2131296583;

  @UiThread
  public EarnSubscribeFragment_ViewBinding(final EarnSubscribeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.confirm_channel, "field 'confirm_channel' and method 'confirm_channel'");
    target.confirm_channel = Utils.castView(view, R.id.confirm_channel, "field 'confirm_channel'", TextView.class);
    view2131296339 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
    // double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm_channel();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_channel, "field 'skip_channel' and method 'skip_channel'");
    target.skip_channel = Utils.castView(view, R.id.skip_channel, "field 'skip_channel'", TextView.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip_channel();
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.channel_iv = Utils.findRequiredViewAsType(source, R.id.channel_iv, "field 'channel_iv'", ImageView.class);
    // subs_channel has no field in the fragment, only a click handler that receives the tapped
    // view.
    view = Utils.findRequiredView(source, R.id.subs_channel, "method 'onClicksubs_channel'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicksubs_channel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnSubscribeFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.points = null;
    target.webView = null;
    target.confirm_channel = null;
    target.skip_channel = null;
    target.title_tv = null;
    target.channel_iv = null;

    // Removing the listeners drops their references to the fragment held by the views.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
  }
}
