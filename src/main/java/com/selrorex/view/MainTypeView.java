/*
 * Receives one callback for each VPN state kind, each typed to that state's own class.
 */
package com.selrorex.view;

import com.android.lib_vpn.VpnState;

public interface MainTypeView {

    void onVpnConnected(VpnState.Connected state);

    void onVpnDisconnected(VpnState.Disconnected state);

    void onVpnConnecting(VpnState.Connecting state);

    void onVpnError(VpnState.Error error);
}
