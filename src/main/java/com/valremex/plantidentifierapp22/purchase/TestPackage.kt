/*
 * Mirrors a package's type and its product's price, so the product list can show rows that have no
 * store package behind them.
 */
package com.valremex.plantidentifierapp22.purchase

import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Price

/**
 * A product row for debug builds when no package could be fetched. It can be shown and selected,
 * but never bought.
 */
class TestPackage(val packageType: PackageType, price: Price) {
    val product = TestProduct(price)

    class TestProduct(val mPrice: Price)
}
