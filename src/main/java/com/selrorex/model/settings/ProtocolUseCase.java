/*
 * Reads the chosen protocol from settings, limited to a fixed set of offered protocols.
 */
package com.selrorex.model.settings;

import com.android.lib_vpn.Protocol;

public final class ProtocolUseCase {

    private final SettingsRepository repository;
    private final Protocol[] protocols;
    private final Protocol defaultProtocol;

    public ProtocolUseCase(SettingsRepository repository, Protocol[] protocols,
                           Protocol defaultProtocol) {
        this.repository = repository;
        this.protocols = protocols;
        this.defaultProtocol = defaultProtocol;
    }

    public Protocol getProtocol() {
        // Returns the stored "protocol" value only when it names one of the offered entries. An
        // unknown or absent value gives the default, which need not be one of the offered entries.
        return repository.getChoice("protocol", protocols, defaultProtocol);
    }
}
