/*
 * Parcelable app entry whose fields map from the snake_case JSON keys of the apps endpoint; Gson
 * reads it from responses and the cache stores it as JSON.
 */
package com.valremex.plantidentifierapp22.core.othersapps

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MymApps(
    @SerializedName("app_name") val appName: String,
    @SerializedName("package_name") val appPackageName: String,
    @SerializedName("app_icon_url") val appIconUrl: String,
    @SerializedName("app_store_url") val appStoreUrl: String,
) : Parcelable
