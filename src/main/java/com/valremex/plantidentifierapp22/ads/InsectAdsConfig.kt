/*
 * Subclasses ModuleAdConfig for module "insect", passing a ModuleIds whose first value is
 * "insect_inters_enable" and whose other three are null.
 */
package com.valremex.plantidentifierapp22.ads

import com.valremex.plantidentifierapp22.core.ModuleAdConfig
import com.valremex.plantidentifierapp22.core.ModuleIds

class InsectAdsConfig(listener: ModuleAdConfig.Listener?) : ModuleAdConfig(
    moduleName = "insect",
    listener = listener,
    ids = ModuleIds("insect_inters_enable", null, null, null)
)
