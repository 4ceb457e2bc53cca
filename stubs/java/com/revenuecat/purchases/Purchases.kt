// Stand-in for the RevenueCat purchases SDK (com.revenuecat.purchases), a billing service. The real
// SDK can't be configured under Robolectric: its configure() throws unless the app holds the
// INTERNET permission, which Robolectric never grants. No store or backend can be reached here
// either, so this stand-in answers every request as the SDK does when its backend can't be reached:
// with an error, on the main thread. The user therefore stays unpaid.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.StoreProduct

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The attribution id that would be sent with the customer's attributes. */
    private var adjustID: String? = null

    private fun unreachable() =
        PurchasesError("There was a problem with the store.", "No store or backend can be reached.")

    /** The device identifiers are collected with the attributes; there is no backend to send them to. */
    fun collectDeviceIdentifiers() {
    }

    fun setAdjustID(adjustID: String?) {
        this.adjustID = adjustID
    }

    fun getOfferings(callback: ReceiveOfferingsCallback) {
        mainHandler.post { callback.onError(unreachable()) }
    }

    fun purchase(purchaseParams: PurchaseParams, callback: PurchaseCallback) {
        mainHandler.post { callback.onError(unreachable(), false) }
    }

    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        mainHandler.post { callback.onError(unreachable()) }
    }

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        mainHandler.post { callback.onError(unreachable()) }
    }

    companion object {
        @JvmStatic
        var logLevel: LogLevel = LogLevel.INFO

        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Configure Purchases before using it."
            )

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }
    }
}

enum class LogLevel { DEBUG, INFO }

class PurchasesConfiguration(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class PurchaseParams(val builder: Builder) {
    class Builder(val activity: Activity, val packageToPurchase: Package)
}

class PurchasesError(val message: String, val underlyingErrorMessage: String? = null)

class EntitlementInfo(val isActive: Boolean)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class CustomerInfo(val entitlements: EntitlementInfos)

enum class PackageType { LIFETIME, ANNUAL, SIX_MONTH, THREE_MONTH, TWO_MONTH, MONTHLY, WEEKLY }

class Package(val packageType: PackageType, val product: StoreProduct)

class Offering(val availablePackages: List<Package>)

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    fun getOffering(identifier: String): Offering? = all[identifier]
}
