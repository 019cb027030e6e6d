/*
 * Base fragment for the main connect screen. It takes its injected use cases in onCreate and binds
 * its views in onViewCreated. While resumed it subscribes its presenter, shows VPN states on the
 * status text and the connect button, and forwards button clicks and the settings menu item to
 * that presenter. A premium menu item is shown only to free users while billing is supported.
 */
package com.selrorex.app.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.lib_vpn.VpnState;
import com.selrorex.app.R;
import com.selrorex.arch.Provide;
import com.selrorex.arch.Provider;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.billing.BillingUseCase;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.model.user.UserType;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.presenter.MainTypePresenter;
import com.selrorex.view.MainTypeView;

public abstract class MainTypeFragment extends Fragment implements MainTypeView {

    /**
     * The bound views are set in onViewCreated and become null after onDestroyView.
     */
    @BindView(R.id.tv_status)
    protected TextView tvStatus;
    @BindView(R.id.btn_connect)
    protected Button btnConnect;
    @BindView(R.id.btn_location)
    protected Button btnLocation;

    @Provide protected InjectionModel injectionModel;
    @Provide protected BillingUseCase billingUseCase;
    @Provide private UserUseCase userUseCase;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first, since the options menu built later reads the billing and user use
        // cases.
        Provider.provide(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the presenter has already been unsubscribed in onPause, which
        // Android calls before onDestroyView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed only while resumed, so state callbacks touch views that are still bound.
        getPresenter().subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().unsubscribe();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
        // Visibility is worked out only when the menu is built, so a change of user type shows
        // only once the menu is rebuilt.
        menu.findItem(R.id.menu_premium_account).setVisible(isPremiumAccountVisible());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.menu_settings == item.getItemId()) {
            getPresenter().settings();
            return true;
        }
        // Other items go to the superclass, which returns false unless something else handles
        // them.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onVpnConnected(VpnState.Connected state) {
        tvStatus.setText(R.string.status_connected);
        btnConnect.setText(R.string.disconnect);
    }

    @Override
    public void onVpnDisconnected(VpnState.Disconnected state) {
        tvStatus.setText(R.string.status_disconnected);
        btnConnect.setText(R.string.connect);
    }

    @Override
    public void onVpnConnecting(VpnState.Connecting state) {
        tvStatus.setText(R.string.status_connecting);
        // While connecting the button already reads "disconnect", as it does when connected.
        btnConnect.setText(R.string.disconnect);
    }

    @Override
    public void onVpnError(VpnState.Error error) {
        tvStatus.setText(getErrorMessage(error));
        btnConnect.setText(R.string.connect);
    }

    protected void showBanner(FrameLayout container, IBannerAdView bannerAdView) {
        // Emptied first so repeated calls don't stack banners; a null banner just leaves the
        // container empty.
        container.removeAllViews();
        if (bannerAdView != null) {
            container.addView(bannerAdView.getView());
        }
    }

    protected CharSequence getErrorMessage(VpnState.Error error) {
        // A generic message for every error; subclasses may give more detail.
        return getString(R.string.status_error);
    }

    /** The premium offer shows to free users while billing is supported. */
    protected boolean isPremiumAccountVisible() {
        // Both conditions must hold; the user is read each time the menu is built.
        return billingUseCase.isSupported() && UserType.FREE == userUseCase.getUser().getType();
    }

    protected abstract MainTypePresenter getPresenter();

    @OnClick(R.id.btn_connect)
    protected void onConnectClick() {
        getPresenter().connect();
    }

    @OnClick(R.id.btn_location)
    protected void onLocationClick() {
        getPresenter().location();
    }
}
