/*
 * Holds the remote-config key name that switches native ads on or off.
 */
package com.valremex.plantidentifierapp22.core

import java.io.Serializable

class ModuleIdsForNative(
    val nativeEnableKey: String?
) : Serializable
