/*
 * Links VPN client state to the main-screen view and turns user actions into navigation or events.
 * Once subscribed, each state change is stored and sent to the view method for its kind. connect
 * uses the stored state to choose between asking to disconnect and emitting the connect event.
 * Navigation goes through the application object that Provider returns, keyed by a view interface
 * class.
 */
package com.selrorex.presenter;

import com.android.lib_vpn.VpnState;
import com.selrorex.BaseVpnApplication;
import com.selrorex.arch.Provider;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.events.Event;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.view.DisconnectView;
import com.selrorex.view.LocationView;
import com.selrorex.view.MainTypeView;
import com.selrorex.view.SettingsView;

public class MainTypePresenter implements VpnClientUseCase.Observer {

    private final MainTypeView view;
    private final EventUseCase eventUseCase;
    private final VpnClientUseCase clientUseCase;
    /**
     * Null until the first state arrives; connect then treats it as not connected.
     */
    private VpnState state;

    public MainTypePresenter(MainTypeView view, EventUseCase eventUseCase,
                             VpnClientUseCase clientUseCase) {
        this.view = view;
        this.eventUseCase = eventUseCase;
        this.clientUseCase = clientUseCase;
    }

    public void subscribe() {
        clientUseCase.subscribe(this);
    }

    public void unsubscribe() {
        clientUseCase.unsubscribe(this);
    }

    @Override
    public void onVpnClientStateChanged(VpnState state) {
        this.state = state;
        // A state of any other kind is still stored but not passed to the view.
        if (state instanceof VpnState.Connected) {
            view.onVpnConnected((VpnState.Connected) state);
        } else if (state instanceof VpnState.Disconnected) {
            view.onVpnDisconnected((VpnState.Disconnected) state);
        } else if (state instanceof VpnState.Connecting) {
            view.onVpnConnecting((VpnState.Connecting) state);
        } else if (state instanceof VpnState.Error) {
            view.onVpnError((VpnState.Error) state);
        }
    }

    /** Asks before disconnecting while connected or connecting; otherwise connects. */
    public void connect() {
        // Connecting counts as connected here, so a tap during setup asks to disconnect instead of
        // emitting connect a second time.
        if (state instanceof VpnState.Connected || state instanceof VpnState.Connecting) {
            showView(DisconnectView.class);
        } else {
            // The presenter only emits the event; it starts no connection itself.
            eventUseCase.event(Event.connect);
        }
    }

    public void location() {
        showView(LocationView.class);
    }

    public void settings() {
        showView(SettingsView.class);
    }

    protected static void showView(Class<?> view, Object... args) {
        // Extra arguments pass through unchanged, such as the product id from the free-tier
        // presenter.
        Provider.get(BaseVpnApplication.class).onShowView(view, args);
    }
}
