/*
 * Declares the single binding id, _all, numbered zero.
 */
package com.valremex.plantidentifierapp22.purchase;

public class BR {
    public static final int _all = 0;
}
