// Stand-in for the VPN engine's error when no servers are given.
package com.android.lib_vpn.error;

import com.android.lib_vpn.VpnState;

public class NotInitializedError extends VpnState.Error {
}
