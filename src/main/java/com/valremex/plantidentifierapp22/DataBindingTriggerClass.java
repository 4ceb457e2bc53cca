package com.valremex.plantidentifierapp22;

import androidx.databinding.BindingBuildInfo;

/**
 * This class does nothing at runtime.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
