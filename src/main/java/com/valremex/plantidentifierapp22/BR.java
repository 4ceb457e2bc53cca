/*
 * Holds binding resource ids; only _all, with value 0, is defined.
 */
package com.valremex.plantidentifierapp22;

public class BR {
  public static final int _all = 0;
}
