package com.example.myapplication;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fy.hbwq.mi";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1020;
  public static final String VERSION_NAME = "1.0.2";
}
