/*
 * Holds this package's custom permission name as a string constant.
 */
package com.obbevia.money;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.obbevia.money.permission.C2D_MESSAGE";
  }
}
