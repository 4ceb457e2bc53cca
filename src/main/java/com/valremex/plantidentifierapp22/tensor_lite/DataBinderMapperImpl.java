package com.valremex.plantidentifierapp22.tensor_lite;

/**
 * This module has no data-binding layouts, so its mapper is the base module's empty one.
 */
public class DataBinderMapperImpl extends com.valremex.plantidentifierapp22.base.DataBinderMapperImpl {
}
