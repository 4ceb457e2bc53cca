/*
 * A process-wide flag that starts false and that any caller can read or set.
 */
package com.valremex.plantidentifierapp22.core.activities

object SplashInitSingleton {
    var isInitiated: Boolean = false
}
