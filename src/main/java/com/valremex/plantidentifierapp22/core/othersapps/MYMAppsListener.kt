/*
 * Reports loading, the app list or a failure message for an apps request.
 */
package com.valremex.plantidentifierapp22.core.othersapps

interface MYMAppsListener {
    fun onLoading()
    fun onSuccessful(apps: List<MymApps>)
    fun onFailed(message: String)
}
