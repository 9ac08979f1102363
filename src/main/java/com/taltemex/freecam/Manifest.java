/*
 * Holds the permission name LsvtApplication requires of push broadcast senders.
 */
package com.taltemex.freecam;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.taltemex.freecam.permission.C2D_MESSAGE";
  }
}
