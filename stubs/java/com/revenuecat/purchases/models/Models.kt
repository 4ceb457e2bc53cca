// Stand-in for the RevenueCat purchases SDK's product models (see com.revenuecat.purchases.Purchases).
package com.revenuecat.purchases.models

import org.json.JSONObject

data class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

class Period(val unit: Unit) {
    enum class Unit { DAY, WEEK, MONTH, YEAR }
}

class StoreProduct(val price: Price, val period: Period?)

class StoreTransaction(val originalJson: JSONObject, val signature: String?)
