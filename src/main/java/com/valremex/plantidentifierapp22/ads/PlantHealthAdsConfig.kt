/*
 * Subclasses ModuleAdConfig for module "plant_disease", while its ModuleIds key uses the different
 * prefix "plant_health_inters_enable"; the other three values are null.
 */
package com.valremex.plantidentifierapp22.ads

import com.valremex.plantidentifierapp22.core.ModuleAdConfig
import com.valremex.plantidentifierapp22.core.ModuleIds

class PlantHealthAdsConfig(listener: ModuleAdConfig.Listener?) : ModuleAdConfig(
    moduleName = "plant_disease",
    listener = listener,
    ids = ModuleIds("plant_health_inters_enable", null, null, null)
)
