/*
 * Reads the chosen VPN client type from settings, limited to a fixed set of offered types.
 */
package com.selrorex.model.settings;

import com.selrorex.model.client.VpnClientType;

public final class VpnClientTypeUseCase {

    private final SettingsRepository repository;
    private final VpnClientType[] types;
    private final VpnClientType defaultType;

    public VpnClientTypeUseCase(SettingsRepository repository, VpnClientType[] types,
                                VpnClientType defaultType) {
        this.repository = repository;
        this.types = types;
        this.defaultType = defaultType;
    }

    public VpnClientType getVpnClientType() {
        // Returns the stored "vpn_client_type" value only when it names one of the offered types.
        // An unknown or absent value gives the default, which need not be one of the offered
        // types.
        return repository.getChoice("vpn_client_type", types, defaultType);
    }
}
