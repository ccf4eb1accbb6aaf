/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package com.lorvara.net;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.lorvara.net.permission.C2D_MESSAGE";
  }
}
