/*
 * Receives one loaded app icon and how many apps passed the filter.
 */
package com.valremex.plantidentifierapp22.core.othersapps

import android.graphics.drawable.Drawable

interface MYMAppsIconListener {
    fun onSuccessful(randomAppIcon: Drawable, itemCount: Int)
}
