/*
 * Wraps a VpnClient that calls back into onVpnStateChanged, and passes each state on to observers
 * while keeping the latest one. A new observer gets the current state at once. disconnect(error)
 * stores endError so that the next Disconnected is reported as that error, and connect clears it.
 */
package com.selrorex.model.client;

import com.android.lib_vpn.Protocol;
import com.android.lib_vpn.VpnClient;
import com.android.lib_vpn.VpnState;
import com.selrorex.model.Publisher;

import java.io.InputStream;

public final class VpnClientUseCase extends Publisher<VpnClientUseCase.Observer>
        implements VpnClient.Listener {

    public interface Observer {
        void onVpnClientStateChanged(VpnState state);
    }

    private final VpnClient client = new VpnClient(this);
    /**
     * Declared after client, because field initializers run in order.
     */
    private VpnState state = client.getState();
    private String[] addresses;
    private VpnState.Error endError;

    @Override
    public void subscribe(Observer observer) {
        super.subscribe(observer);
        // Replays the last state so a late observer starts in step with the client.
        observer.onVpnClientStateChanged(state);
    }

    public void setAddresses(String[] addresses) {
        // Must be set before connect, which hands these addresses to the client.
        this.addresses = addresses;
    }

    public void connect(InputStream profile, String port,
                        Protocol protocol) {
        endError = null;
        client.connect(addresses, profile, port, protocol);
    }

    public void disconnect() {
        client.disconnect();
    }

    /** Disconnects and reports the error in place of Disconnected. */
    public void disconnect(VpnState.Error error) {
        endError = error;
        client.disconnect();
    }

    @Override
    public void onVpnStateChanged(VpnState state) {
        // Example: after disconnect(new SessionEndedError(60)), observers see that error and never
        // see the Disconnected.
        if (state instanceof VpnState.Disconnected && endError != null) {
            state = endError;
            // Cleared so that only one Disconnected is replaced.
            endError = null;
        }
        this.state = state;
        for (Observer observer : subscribers) {
            observer.onVpnClientStateChanged(state);
        }
    }
}
