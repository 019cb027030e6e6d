// Stand-in for the device VPN engine: fakes connecting on the main looper.
package com.android.lib_vpn;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.lib_vpn.error.NotInitializedError;

import java.io.IOException;
import java.io.InputStream;

public class VpnClient {
    private static final String TAG = "VpnClient";

    public interface Listener {
        void onVpnStateChanged(VpnState state);
    }

    private final Listener listener;
    private VpnState state = new VpnState.Disconnected();

    public VpnClient(Listener listener) {
        this.listener = listener;
    }

    public VpnState getState() {
        return state;
    }

    public void connect(String[] addresses, InputStream profile, String port, Protocol protocol) {
        int n = addresses == null ? 0 : addresses.length;
        Log.i(TAG, "connect " + n + " addresses, port " + port + ", " + protocol);
        if (profile != null) {
            try (InputStream in = profile) {
                Log.i(TAG, "profile " + in.readAllBytes().length + " bytes");
            } catch (IOException e) {
                Log.w(TAG, "profile unreadable", e);
            }
        }
        if (n == 0) {
            setState(new NotInitializedError());
            return;
        }
        final VpnState connecting = new VpnState.Connecting();
        setState(connecting);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (state == connecting) {
                setState(new VpnState.Connected(addresses[0]));
            }
        });
    }

    public void disconnect() {
        setState(new VpnState.Disconnected());
    }

    private void setState(VpnState s) {
        state = s;
        listener.onVpnStateChanged(s);
    }
}
