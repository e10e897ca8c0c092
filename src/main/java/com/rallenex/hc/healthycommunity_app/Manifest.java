/*
 * Holds the app-specific JPush message permission name as a string constant.
 */
package com.rallenex.hc.healthycommunity_app;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.rallenex.hc.healthycommunity_app.permission.JPUSH_MESSAGE";
  }
}
