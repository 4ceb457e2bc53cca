/*
 * Declares a final class with no members, fields or methods.
 */
package com.valremex.plantidentifierapp22.core;

public final class EmptyHolder {
}
