package com.example.fcm;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.example.fcm";

  public static final String BUILD_TYPE =
      "release";

  public static final String VERSION_NAME =
      "1.3.7.2.20221102_1751";

}
