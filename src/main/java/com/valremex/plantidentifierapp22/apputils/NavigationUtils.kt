/*
 * Guards NavController navigation: a call only navigates when the controller's current destination
 * matches the expected one, and otherwise it logs and does nothing. A second call made after
 * navigation has already left that destination is therefore ignored. The shorter overloads all
 * funnel into the six-parameter method.
 */
package com.valremex.plantidentifierapp22.apputils

import android.os.Bundle
import android.util.Log
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

class NavigationUtils {
    companion object {
        const val TAG = "MYM_Navigation"
        // Checks current destination BEFORE performing navigation
        @JvmStatic
        fun isCurrent(navController: NavController?, @IdRes destId: Int): Boolean {
            // A null controller or a null current destination yields null, which never equals an
            // Int, so the result is false.
            return navController?.currentDestination?.id == destId
        }

        // Navigate with navigation options
        @JvmStatic
        fun navigateSafely(
            navController: NavController,
            @IdRes navigateActionId: Int,
            @IdRes currentDestId: Int,
            bundle: Bundle? = null,
            navOptions: NavOptions? = null,
            navDirections: NavDirections? = null
        ) {
            if (!isCurrent(navController, currentDestId)) {
                // Logs at info level only, so a skipped navigation raises no error.
                Log.i(TAG,"Not Current: Please check current destination id $currentDestId and action id $navigateActionId")
                return
            }

            // The order sets precedence: NavDirections wins and the action id is ignored, then
            // options with the bundle, then the bundle alone, then the bare action id.
            if (navDirections != null) navController.navigate(navDirections)
            else if (navOptions != null) navController.navigate(navigateActionId, bundle, navOptions)
            else if (bundle != null) navController.navigate(navigateActionId, bundle)
            else navController.navigate(navigateActionId)
        }

        /**
         * Delegates with navDirections set to null. This gives Java callers, which see no Kotlin
         * default arguments, a form without the directions parameter.
         */
        @JvmStatic
        fun navigateSafely(
            navController: NavController,
            @IdRes navigateActionId: Int,
            @IdRes currentDestId: Int,
            bundle: Bundle? = null,
            navOptions: NavOptions? = null
        ) {
            navigateSafely(navController, navigateActionId, currentDestId, bundle, navOptions, null)
        }

        @JvmStatic
        fun navigateSafely(navController: NavController, @IdRes currentDestId: Int, navDirections: NavDirections) {
            // The action id -1 never reaches navigate, because the non-null navDirections takes
            // precedence.
            navigateSafely(navController, -1, currentDestId, null, null, navDirections)
        }
    }
}
