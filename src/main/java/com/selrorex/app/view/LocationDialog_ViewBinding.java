/*
 * Connects LocationDialog's view fields to views found by id in a source view and sends clicks on
 * the add-more button to onAddMoreLocations. The constructor does all lookups up front, and unbind
 * clears the fields and the click listener so the dialog no longer holds the views; unbind may run
 * once per binding.
 */
package com.selrorex.app.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrorex.app.R;

public final class LocationDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LocationDialog target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View btnAddMoreLocationsView;

  @UiThread
  public LocationDialog_ViewBinding(LocationDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type, so
    // binding fails at once rather than on a later null.
    target.locationTitle = Utils.findRequiredViewAsType(source, R.id.location_title, "field 'locationTitle'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.pb_location, "field 'progress'", ProgressBar.class);
    target.flRateView = Utils.findRequiredViewAsType(source, R.id.ll_rate_view, "field 'flRateView'", FrameLayout.class);
    target.lvLocations = Utils.findRequiredViewAsType(source, R.id.lv_locations, "field 'lvLocations'", ListView.class);
    // Fetched once as a plain View so the same instance serves both as the field and as the click
    // source; the description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.btn_add_more_locations, "field 'btnAddMoreLocations' and method 'onAddMoreLocations'");
    target.btnAddMoreLocations = Utils.castView(view, R.id.btn_add_more_locations, "field 'btnAddMoreLocations'", Button.class);
    btnAddMoreLocationsView = view;
    // The debouncing listener drops rapid repeat clicks, so onAddMoreLocations cannot start several
    // animations from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMoreLocations();
      }
    });
    target.ivPlanet = Utils.findRequiredViewAsType(source, R.id.iv_planet, "field 'ivPlanet'", ImageView.class);
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star_1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star_2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star_3, "field 'ivStar3'", ImageView.class);
    target.ivStar4 = Utils.findRequiredViewAsType(source, R.id.iv_star_4, "field 'ivStar4'", ImageView.class);
    target.ivStar5 = Utils.findRequiredViewAsType(source, R.id.iv_star_5, "field 'ivStar5'", ImageView.class);
    target.ivStar6 = Utils.findRequiredViewAsType(source, R.id.iv_star_6, "field 'ivStar6'", ImageView.class);
    target.ivStar7 = Utils.findRequiredViewAsType(source, R.id.iv_star_7, "field 'ivStar7'", ImageView.class);
    target.ivStar8 = Utils.findRequiredViewAsType(source, R.id.iv_star_8, "field 'ivStar8'", ImageView.class);
    target.ivStar9 = Utils.findRequiredViewAsType(source, R.id.iv_star_9, "field 'ivStar9'", ImageView.class);
    target.ivStar10 = Utils.findRequiredViewAsType(source, R.id.iv_star_10, "field 'ivStar10'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocationDialog target = this.target;
    // A second call finds the target already cleared and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.locationTitle = null;
    target.progress = null;
    target.flRateView = null;
    target.lvLocations = null;
    target.btnAddMoreLocations = null;
    target.ivPlanet = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
    target.ivStar6 = null;
    target.ivStar7 = null;
    target.ivStar8 = null;
    target.ivStar9 = null;
    target.ivStar10 = null;

    // Removing the listener drops its reference to the dialog, and clearing the stored view keeps
    // this binding from holding it.
    btnAddMoreLocationsView.setOnClickListener(null);
    btnAddMoreLocationsView = null;
  }
}
