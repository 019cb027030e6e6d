/*
 * VPN error state that carries a duration; VpnClientUseCase can report it in place of Disconnected
 * when a session ends.
 */
package com.selrorex.model.client;

import com.android.lib_vpn.VpnState;

public final class SessionEndedError extends VpnState.Error {

    private final long duration;

    public SessionEndedError(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
