package com.selrorex.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "us.unbounded.vpn_private.nobi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "no_billing";
  public static final String APPLICATION_NAME = "vpn_private_nb";
  public static final int VERSION_CODE = 31;
  public static final String VERSION_NAME = "1.7.2";
}
