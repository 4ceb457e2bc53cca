/*
 * Callback that receives a revenue value from an ad, which may be null.
 */
package com.valremex.plantidentifierapp22.core

interface RevenueListener {
    fun revenue(revenue: Double?)
}
