/*
 * Declares a final class with an empty body, holding no fields or methods.
 */
package com.valremex.plantidentifierapp22.apputils;

public final class AppUtilsPlaceholder {
}
