/*
 * Holds the app's push-message permission name as a string constant.
 */
package com.zallelin.jclifexd;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.zallelin.jclifexd.permission.JPUSH_MESSAGE";
  }
}
