/*
 * Groups of other apps; each value is the path segment sent to the apps endpoint.
 */
package com.valremex.plantidentifierapp22.core.othersapps

import java.io.Serializable

enum class GroupType(val value: String) : Serializable {
    APPWEST(value = "appwest_others_apps"),
    NEGRONI(value = "negroni_others_apps");

    fun value(): String {
        return value
    }
}
