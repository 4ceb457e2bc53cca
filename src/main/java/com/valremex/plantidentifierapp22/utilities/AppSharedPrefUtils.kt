/*
 * Declares a class whose only member is an empty companion object.
 */
package com.valremex.plantidentifierapp22.utilities

class AppSharedPrefUtils {

    companion object

}
