// Stand-in for the VPN engine's transport protocol.
package com.android.lib_vpn;

public enum Protocol { UDP, TCP }
