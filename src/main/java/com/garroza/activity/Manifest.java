/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.garroza.activity;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.garroza.activity.permission.JPUSH_MESSAGE";
  }
}
