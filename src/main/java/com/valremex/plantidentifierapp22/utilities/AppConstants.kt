/*
 * An empty class with no members, constants or behavior of its own.
 */
package com.valremex.plantidentifierapp22.utilities

class AppConstants
