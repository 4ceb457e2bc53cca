/*
 * Collects the default values and installs them in RemoteConfigHelper. ads_enabled is put in
 * first, so a caller's own ads_enabled replaces it.
 */
package com.valremex.plantidentifierapp22.config

/**
 * Installs the remote-config defaults once at process start:
 * `RemoteConfigApp.Builder(RemoteUtils.getDefaults()).build()`. Ads are on unless the given
 * defaults say otherwise.
 */
class RemoteConfigApp private constructor() {

    class Builder(private val defaults: Map<String, Any>?) {
        fun build(): RemoteConfigApp {
            val all = HashMap<String, Any>()
            all[RemoteConfigHelper.ADS_ENABLED] = true
            // With null defaults, only ads_enabled = true is installed.
            defaults?.let { all.putAll(it) }
            // Replaces the whole default set, dropping values installed by an earlier build().
            RemoteConfigHelper.setDefaults(all)
            return RemoteConfigApp()
        }
    }
}
