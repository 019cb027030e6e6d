/*
 * The two VPN client kinds, OPEN_VPN and IPSEC.
 */
package com.selrorex.model.client;

public enum VpnClientType {
    OPEN_VPN, IPSEC
}
