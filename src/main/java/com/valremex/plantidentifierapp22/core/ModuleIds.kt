/*
 * Holds the remote-config key names for interstitial, top and bottom banner switches, plus
 * optional frequency key.
 */
package com.valremex.plantidentifierapp22.core

import java.io.Serializable

class ModuleIds @JvmOverloads constructor(
    val intersEnableKey: String?,
    val topEnableKey: String?,
    val bottomEnableKey: String?,
    val freq: String? = null
) : Serializable
