package com.valremex.plantidentifierapp22.core.configurations

import com.valremex.plantidentifierapp22.core.ModuleAdConfig
import com.valremex.plantidentifierapp22.core.ModuleIdsForNative

/**
 * The native ad config handed from the start screen to the tutorial. The listener is kept by
 * ModuleAds, not in this Serializable object.
 */
class TutorialAdConfig(enableKey: String, listener: ListenerForNative) :
    ModuleAdConfig("tutorial", listener, ModuleIdsForNative(enableKey))
