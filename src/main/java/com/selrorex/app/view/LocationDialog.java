/*
 * Shows a cancelable dialog that lists locations, marks the selected one and lets the user pick
 * another; it also offers a rate action and an animated reveal of the full location list. onCreate
 * fills the @Provide fields and builds a LocationPresenter. Views are bound only in onShow, which
 * then subscribes this dialog as the presenter's LocationView, and onDismiss unsubscribes it. The
 * presenter drives the screen through onLocationsLoading and onLocations, which fill the nested
 * LocationAdapter. Item picks and cancels go through the injection model's pre-action callback,
 * and each of those callbacks ends with onPostAction for the same name.
 */
package com.selrorex.app.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorex.app.R;
import com.selrorex.app.Texts;
import com.selrorex.app.widget.AutoResizeTextView;
import com.selrorex.app.widget.ButtonAutoResizeText;
import com.selrorex.arch.Provide;
import com.selrorex.arch.Provider;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.Location;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.application.Rate;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.Event;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.injection.BlockInjection;
import com.selrorex.model.injection.Injection;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.presenter.LocationPresenter;
import com.selrorex.utils.NavigationUtils;
import com.selrorex.view.BaseDialog;
import com.selrorex.view.LocationView;

import java.text.NumberFormat;
import java.util.Locale;

public final class LocationDialog extends BaseDialog
        implements DialogInterface.OnShowListener, AdapterView.OnItemClickListener, LocationView {

    @BindView(R.id.location_title) protected TextView locationTitle;
    @BindView(R.id.pb_location) protected ProgressBar progress;
    @BindView(R.id.ll_rate_view) protected FrameLayout flRateView;
    @BindView(R.id.lv_locations) protected ListView lvLocations;
    @BindView(R.id.btn_add_more_locations) protected Button btnAddMoreLocations;
    @BindView(R.id.iv_planet) protected ImageView ivPlanet;
    @BindView(R.id.iv_star_1) protected ImageView ivStar1;
    @BindView(R.id.iv_star_2) protected ImageView ivStar2;
    @BindView(R.id.iv_star_3) protected ImageView ivStar3;
    @BindView(R.id.iv_star_4) protected ImageView ivStar4;
    @BindView(R.id.iv_star_5) protected ImageView ivStar5;
    @BindView(R.id.iv_star_6) protected ImageView ivStar6;
    @BindView(R.id.iv_star_7) protected ImageView ivStar7;
    @BindView(R.id.iv_star_8) protected ImageView ivStar8;
    @BindView(R.id.iv_star_9) protected ImageView ivStar9;
    @BindView(R.id.iv_star_10) protected ImageView ivStar10;
    /**
     * Null until the first successful add-more click; onLocations and onDismiss end it only when
     * it has started.
     */
    AnimatorSet animatorSet;

    private LocationPresenter presenter;

    /**
     * Last selection received in onLocations, kept so onAddMoreLocations can pass it back to the
     * presenter with the full location list.
     */
    private Location selected;

    @Provide private LocationUseCase locationUseCase;
    @Provide private EventUseCase eventUseCase;
    @Provide private IApplicationUseCase applicationUseCase;
    @Provide private ConfigUseCase configUseCase;

    /**
     * Needed before the presenter is built, because onCreate passes this field and not a Provider
     * lookup.
     */
    @Provide protected InjectionModel injectionModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the presenter is built: it fills the @Provide fields, including
        // injectionModel, which the constructor below receives.
        Provider.provide(this);

        presenter = new LocationPresenter(Provider.get(EventUseCase.class),
                Provider.get(IApplicationUseCase.class),
                Provider.get(LocationUseCase.class),
                Provider.get(UserUseCase.class),
                Provider.get(ConfigUseCase.class),
                injectionModel);

        setCancelable(true);
    }

    /**
     * Looked up by hand in onShow rather than bound; null when the layout has no such view, so
     * every use checks for null.
     */
    private AutoResizeTextView message;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content comes from a layout resource, so its views exist only once the dialog is
        // shown, which is why binding waits for onShow.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_FreeVpn_Dialog_Location);
        builder.setCancelable(isCancelable());
        builder.setView(R.layout.view_location);
        // A null listener means the button just closes the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Registering the show listener here makes onShow the single place where views are bound
        // and the presenter subscribed.
        dialog.setOnShowListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {

        AlertDialog alertDialog = (AlertDialog) dialog;

        // Fills every @BindView field from the shown dialog; everything below relies on these
        // fields being set.
        ButterKnife.bind(this, alertDialog);

        message = (AutoResizeTextView) alertDialog.findViewById(R.id.tv_message);

        ButtonAutoResizeText rate = (ButtonAutoResizeText) alertDialog.findViewById(R.id.btn_location_rate);
        // The rate button is optional in the layout, so its click handler is attached only when it
        // is found.
        if (rate != null) {
            rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the rating, sends the event and reveals the title only on the first
                    // positive answer; opening the rating view and dismissing happen on every
                    // click.
                    if (Rate.YES != applicationUseCase.getRate()) {
                        applicationUseCase.setRate(Rate.YES);
                        eventUseCase.event(Event.RATE_YES_SELECTED);
                        locationTitle.setVisibility(View.VISIBLE);
                    }

                    NavigationUtils.showGooglePlayRateView(LocationDialog.this.getContext());

                    LocationDialog.this.getDialog().dismiss();
                }
            });
        }

        // The adapter is set before subscribing, because onLocations casts the list's adapter to
        // LocationAdapter and would fail on a missing one.
        lvLocations.setAdapter(new LocationAdapter());
        lvLocations.setOnItemClickListener(this);

        presenter.subscribe(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // The cancel path ignores the injection result and always completes the action with
        // onPostAction.
        injectionModel.onPreAction("locations_cancel", new BlockInjection.Callback() {

            @Override
            public void onFinish(@NonNull final String name, @NonNull Injection.Result result) {
                super.onFinish(name, result);

                injectionModel.onPostAction(name);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        presenter.unsubscribe(this);

        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.end();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Captured here because the callback may run later and needs the adapter that held the
        // clicked row.
        final Adapter adapter = parent.getAdapter();

        injectionModel.onPreAction("select_location", new BlockInjection.Callback() {

            @Override
            public void onFinish(@NonNull final String name, @NonNull Injection.Result result) {
                super.onFinish(name, result);

                // The location is applied and the dialog closed only on SUCCESS; onPostAction runs
                // for every result.
                if (Injection.Result.SUCCESS == result) {
                    presenter.setLocation((Location) adapter.getItem(position));
                    LocationDialog.dismiss(LocationDialog.this);
                }

                injectionModel.onPostAction(name);
            }
        });
    }

    @Override
    public void onLocationsLoading() {
        // Loading state: only the title and spinner stay visible until onLocations arrives.
        locationTitle.setVisibility(View.VISIBLE);

        progress.setVisibility(View.VISIBLE);

        flRateView.setVisibility(View.GONE);

        lvLocations.setVisibility(View.GONE);
        btnAddMoreLocations.setVisibility(View.GONE);
    }

    @Override
    public void onLocations(@NonNull Location[] locations, @Nullable Location selected) {
        this.selected = selected;

        progress.setVisibility(View.GONE);
        lvLocations.setVisibility(View.VISIBLE);

        ((LocationAdapter) lvLocations.getAdapter()).setLocations(locations, selected);

        // When the list already matches the full config list in length and the add-more button is
        // hidden, the full config array is used for the count and scroll steps below.
        if (configUseCase.getConfig().getFullLocations().length == locations.length && btnAddMoreLocations.getVisibility() != View.VISIBLE) {
            locations = configUseCase.getConfig().getFullLocations();
        }

        // Example: with 20 locations in the full config and 5 received, the lengths differ, so the
        // add-more button is shown and any running reveal animation is ended.
        if (configUseCase.getConfig().getFullLocations().length == locations.length) {
            btnAddMoreLocations.setVisibility(View.GONE);

        } else {

            locationTitle.setVisibility(View.VISIBLE);

            btnAddMoreLocations.setVisibility(View.VISIBLE);

            flRateView.setVisibility(View.GONE);

            if (animatorSet != null && animatorSet.isStarted()) {
                animatorSet.end();
            }
        }

        try {
            if (null != message && null != message.getContext()) {
                // A location with a null code is left out of the count: 12 adapter rows, one
                // without a code, gives 11.
                int locationCount = isOptimalLocationInLocations(locations) ? lvLocations.getAdapter().getCount() - 1 : lvLocations.getAdapter().getCount();
                // A US locale fixes the grouping, so 1234 becomes "1,234" whatever the device
                // locale is.
                NumberFormat nf = NumberFormat.getInstance(Locale.US);
                String locationNumber = nf.format(locationCount);
                // The whole formatted string is upper-cased before HTML parsing, so markup tags
                // are upper-cased as well.
                message.setText(Html.fromHtml(message.getContext().getString(R.string.location_rate_message, locationNumber).toUpperCase()));

            } else if (null != message) {
                // Without a context the text cannot be formatted, so a fixed string resource is
                // shown instead.
                message.setText(R.string.location_rate_message_const);
            }
        } catch (Exception ignore) {
            if (null != message) {
                message.setText(R.string.location_rate_message_const);
            }
        }

        // The index comes from the possibly replaced locations array, not from the adapter's
        // array.
        for (int i = 0; i < locations.length; i++) {
            if (locations[i].equals(selected)) {
                // scroll to the selected location
                lvLocations.smoothScrollToPositionFromTop(i, 0);
                break;
            }
        }
    }

    /**
     * Returns true when any location has a null code; an empty array gives false.
     */
    private boolean isOptimalLocationInLocations(Location[] locations) {
        boolean result = false;

        for (Location location : locations) {
            if (location.getCode() == null) {
                result = true;
                break;
            }
        }

        return result;
    }

    @Override
    public void onShowAddMoreLocations(boolean isShow) {

    }

    @OnClick(R.id.btn_add_more_locations)
    public void onAddMoreLocations() {

        // Only a true result from the presenter switches to the rate view and starts the
        // animation; otherwise nothing changes.
        if (presenter.addMoreLocations()) {

            locationTitle.setVisibility(View.GONE);

            flRateView.setVisibility(View.VISIBLE);

            btnAddMoreLocations.setVisibility(View.GONE);
            // Sends the full config list back through the presenter with the remembered selection.
            presenter.onLocation(configUseCase.getConfig().getFullLocations(), selected);

            // The planet swings from -40 to 0 to 20 to 0 degrees over 650 ms.
            ObjectAnimator planetAnimator = ObjectAnimator.ofFloat(ivPlanet, "rotation", -40, 0, 20, 0);
            planetAnimator.setDuration(650);
            planetAnimator.setRepeatMode(ObjectAnimator.REVERSE);

            // Stars 6 to 10 each fade from fully visible to hidden in 50 ms.
            ObjectAnimator fadeAnimStar6 = ObjectAnimator.ofFloat(ivStar6, "alpha", 1f, 0f);
            fadeAnimStar6.setDuration(50);
            ObjectAnimator fadeAnimStar7 = ObjectAnimator.ofFloat(ivStar7, "alpha", 1f, 0f);
            fadeAnimStar7.setDuration(50);
            ObjectAnimator fadeAnimStar8 = ObjectAnimator.ofFloat(ivStar8, "alpha", 1f, 0f);
            fadeAnimStar8.setDuration(50);
            ObjectAnimator fadeAnimStar9 = ObjectAnimator.ofFloat(ivStar9, "alpha", 1f, 0f);
            fadeAnimStar9.setDuration(50);
            ObjectAnimator fadeAnimStar10 = ObjectAnimator.ofFloat(ivStar10, "alpha", 1f, 0f);
            fadeAnimStar10.setDuration(50);

            // Stars 1 to 5 each spin one full turn in 100 ms.
            ObjectAnimator rotateAnimStar1 = ObjectAnimator.ofFloat(ivStar1, "rotation", 0.0f, 360f);
            rotateAnimStar1.setDuration(100);
            ObjectAnimator rotateAnimStar2 = ObjectAnimator.ofFloat(ivStar2, "rotation", 0.0f, 360f);
            rotateAnimStar2.setDuration(100);
            ObjectAnimator rotateAnimStar3 = ObjectAnimator.ofFloat(ivStar3, "rotation", 0.0f, 360f);
            rotateAnimStar3.setDuration(100);
            ObjectAnimator rotateAnimStar4 = ObjectAnimator.ofFloat(ivStar4, "rotation", 0.0f, 360f);
            rotateAnimStar4.setDuration(100);
            ObjectAnimator rotateAnimStar5 = ObjectAnimator.ofFloat(ivStar5, "rotation", 0.0f, 360f);
            rotateAnimStar5.setDuration(100);

            // Stored in the field so onLocations and onDismiss can end it.
            animatorSet = new AnimatorSet();
            animatorSet.play(planetAnimator);

            // Each pair starts 50 ms after the last: star 6 fades while star 1 spins at 360 ms,
            // and so on up to stars 10 and 5 at 560 ms, all within the planet's 650 ms swing.
            animatorSet.play(fadeAnimStar6).with(rotateAnimStar1).after(360);
            animatorSet.play(fadeAnimStar7).with(rotateAnimStar2).after(410);
            animatorSet.play(fadeAnimStar8).with(rotateAnimStar3).after(460);
            animatorSet.play(fadeAnimStar9).with(rotateAnimStar4).after(510);
            animatorSet.play(fadeAnimStar10).with(rotateAnimStar5).after(560);

            animatorSet.start();
        }
    }

    /**
     * Supplies one CheckedTextView row per location, checked when it equals the selection; it is
     * empty until setLocations is called.
     */
    protected static final class LocationAdapter extends BaseAdapter {

        private Location[] locations;
        private Location selected;

        @Override
        public int getCount() {
            // Zero until setLocations is called, so the list shows no rows before the first
            // onLocations.
            return locations != null ? locations.length : 0;
        }

        @Override
        public Location getItem(int position) {
            // No bounds check; positions come from the list, which keeps them below getCount.
            return locations[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles the row view when the list passes one; the item layout's root must be a
            // CheckedTextView for the cast below.
            if (convertView == null) {
                convertView = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.view_location_item, parent, false);
            }
            Location location = getItem(position);
            CheckedTextView tv = (CheckedTextView) convertView;
            tv.setText(Texts.getLocationName(parent.getResources(), location.getCode()));
            // Compared with equals, so a selection that is an equal but separate Location object
            // is still checked.
            tv.setChecked(selected != null && selected.equals(location));
            return convertView;
        }

        /**
         * Replaces both arrays and notifies the list so it redraws with the new rows and check
         * state.
         */
        void setLocations(@Nullable Location[] locations, @Nullable Location selected) {
            this.locations = locations;
            this.selected = selected;
            this.notifyDataSetChanged();
        }
    }

}
