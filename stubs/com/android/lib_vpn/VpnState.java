// Stand-in for the VPN engine's connection states.
package com.android.lib_vpn;

public class VpnState {
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public static class Connected extends VpnState {
        private final String address;

        public Connected(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        @Override
        public String toString() {
            return "Connected " + address;
        }
    }

    public static class Disconnected extends VpnState {
    }

    public static class Connecting extends VpnState {
    }

    public static class Error extends VpnState {
        public Error() {
        }
    }
}
