package com.zallelin.jclifexd;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zallelin.jclifexd";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zallelin";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "1.1.9";
  public static final String app_type = "1790";
}
