/*
 * Binds MainTypeFragment's status text and two buttons from the given view tree and routes button
 * clicks to the fragment's click methods. It keeps the two clickable views so unbind can remove
 * their listeners as well as clear the fragment's fields.
 */
package com.selrorex.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrorex.app.R;

public class MainTypeFragment_ViewBinding implements Unbinder {
  private MainTypeFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewConnect;

  private View viewLocation;

  @UiThread
  public MainTypeFragment_ViewBinding(final MainTypeFragment target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onConnectClick'");
    target.btnConnect = Utils.castView(view, R.id.btn_connect, "field 'btnConnect'", Button.class);
    viewConnect = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onLocationClick'");
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", Button.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTypeFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.btnConnect = null;
    target.btnLocation = null;

    // Removing the listeners stops clicks from reaching the fragment after unbind.
    viewConnect.setOnClickListener(null);
    viewConnect = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
  }
}
