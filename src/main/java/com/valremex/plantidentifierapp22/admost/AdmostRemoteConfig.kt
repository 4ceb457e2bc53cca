/*
 * Reads boolean, double, long and string settings from the AdMost SDK's remote config, and logs
 * each key it looks up. For each key, the value from the parent RemoteConfigHelper.Configs is
 * passed as the default.
 */
package com.valremex.plantidentifierapp22.admost

import admost.sdk.base.AdMostRemoteConfig

import android.util.Log

import com.valremex.plantidentifierapp22.config.RemoteConfigHelper

class AdmostRemoteConfig : RemoteConfigHelper.Configs() {

    override fun getBoolean(key: String): Boolean {
        Log.d(TAG, "checkedFromAdmost: $key")

        return AdMostRemoteConfig.getInstance().getBoolean(key, super.getBoolean(key))
    }

    override fun getDouble(key: String): Double {
        Log.d(TAG, "checkedFromAdmost: $key")
        return AdMostRemoteConfig.getInstance().getDouble(key, super.getDouble(key))
    }

    override fun getLong(key: String): Long {
        Log.d(TAG, "checkedFromAdmost: $key")
        // The !! throws a NullPointerException if the SDK call yields null; the same holds in
        // getString.
        return AdMostRemoteConfig.getInstance().getLong(key, super.getLong(key))!!
    }

    override fun getString(key: String): String {
        Log.d(TAG, "checkedFromAdmost: $key")
        return AdMostRemoteConfig.getInstance().getString(key, super.getString(key))!!
    }

    companion object {

        private const val TAG = "RemoteConfigHelper"

    }

}
