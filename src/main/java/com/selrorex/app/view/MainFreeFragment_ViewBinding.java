/*
 * Binds the fragment's view fields and click methods to views found by id in the layout, and
 * releases them in unbind. Each required view must exist with the stated type, or the lookup
 * throws. The click listeners are DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.selrorex.app.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrorex.app.R;

public final class MainFreeFragment_ViewBinding extends MainTypeFragment_ViewBinding {
  private MainFreeFragment target;

  /**
   * A reference is kept for each view that has a click listener, so unbind can detach that
   * listener.
   */
  private View viewRemoveTimer;

  private View viewPremiumAccount;

  private View viewRenewTimer;

  @UiThread
  public MainFreeFragment_ViewBinding(final MainFreeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.layoutOptions = Utils.findRequiredViewAsType(source, R.id.layout_options, "field 'layoutOptions'", LinearLayout.class);
    target.layoutSessionTimer = Utils.findRequiredViewAsType(source, R.id.layout_session_timer, "field 'layoutSessionTimer'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_remove_timer, "field 'btnRemoveTimer' and method 'onRemoveTimerClick'");
    target.btnRemoveTimer = Utils.castView(view, R.id.btn_remove_timer, "field 'btnRemoveTimer'", Button.class);
    viewRemoveTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveTimerClick();
      }
    });
    target.tvSessionTimer = Utils.findRequiredViewAsType(source, R.id.tv_session_timer, "field 'tvSessionTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_premium_account, "field 'btnPremiumAccount' and method 'onPremiumAccountClick'");
    target.btnPremiumAccount = Utils.castView(view, R.id.btn_premium_account, "field 'btnPremiumAccount'", Button.class);
    viewPremiumAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPremiumAccountClick();
      }
    });
    target.tvPremiumAccount = Utils.findRequiredViewAsType(source, R.id.tv_premium_account, "field 'tvPremiumAccount'", TextView.class);
    target.bannerContent = Utils.findRequiredViewAsType(source, R.id.banner_content, "field 'bannerContent'", FrameLayout.class);
    // The renew button has no field on the fragment; only its click is wired, and its view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_renew_timer, "method 'onRenewTimerClick'");
    viewRenewTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRenewTimerClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainFreeFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutOptions = null;
    target.layoutSessionTimer = null;
    target.btnRemoveTimer = null;
    target.tvSessionTimer = null;
    target.btnPremiumAccount = null;
    target.tvPremiumAccount = null;
    target.bannerContent = null;

    viewRemoveTimer.setOnClickListener(null);
    viewRemoveTimer = null;
    viewPremiumAccount.setOnClickListener(null);
    viewPremiumAccount = null;
    viewRenewTimer.setOnClickListener(null);
    viewRenewTimer = null;

    // The base class is unbound last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
