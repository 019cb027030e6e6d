/*
 * Declares the C2D_MESSAGE permission name, prefixed with the application id.
 */
package com.selrorex.app;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "us.unbounded.vpn_private.nobi.permission.C2D_MESSAGE";
      }
}
