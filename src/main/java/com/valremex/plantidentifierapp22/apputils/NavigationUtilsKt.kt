/*
 * Extension wrappers that let a NavController call the NavigationUtils guards in member style,
 * each passing this as the controller. @file:JvmName fixes the Java class name to
 * NavigationUtilsKt.
 */
@file:JvmName("NavigationUtilsKt")

package com.valremex.plantidentifierapp22.apputils

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

// Checks current destination BEFORE performing navigation
fun NavController.isCurrent(@IdRes destId: Int): Boolean {
    return NavigationUtils.isCurrent(this, destId)
}

// Navigate with navigation options
fun NavController.navigateSafely(
    @IdRes navigateActionId: Int,
    @IdRes currentDestId: Int,
    bundle: Bundle? = null,
    navOptions: NavOptions? = null
) {
    // Calls the five-parameter overload, so navDirections is always null on this path.
    NavigationUtils.navigateSafely(this, navigateActionId, currentDestId, bundle, navOptions)
}

fun NavController.navigateSafely(@IdRes currentDestId: Int, navDirections: NavDirections) {
    NavigationUtils.navigateSafely(this, currentDestId, navDirections)
}
