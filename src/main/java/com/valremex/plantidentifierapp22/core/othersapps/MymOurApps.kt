/*
 * Log tag shared by the other-apps classes in this package.
 */
package com.valremex.plantidentifierapp22.core.othersapps

const val TAG = "MymOtherApps"
