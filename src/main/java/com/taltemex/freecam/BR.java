/*
 * Declares a single integer constant, _all, whose value is zero.
 */
package com.taltemex.freecam;

public class BR {
  public static final int _all = 0;
}
