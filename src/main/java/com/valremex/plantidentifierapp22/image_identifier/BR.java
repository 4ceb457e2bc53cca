/*
 * Binding-variable ids for this module; only id 0, _all, is declared.
 */
package com.valremex.plantidentifierapp22.image_identifier;

public class BR {
  public static final int _all = 0;
}
