package com.valremex.plantidentifierapp22.base;

/**
 * Generated class from your DataBinding layouts
 */
public class BR {
    /**
     * Id 0 stands for all properties; the mapper maps 0 to "_all".
     */
    public static final int _all = 0;
}
