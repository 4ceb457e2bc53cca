// Stand-in for the RevenueCat purchases SDK (com.revenuecat.purchases), a billing service. The real
// SDK can't be configured under Robolectric: its configure() throws unless the app holds the
// INTERNET permission, which Robolectric never grants. This stand-in answers, on the main thread, as
// a store that holds the offerings it has been stocked with (stock(), a run's or a test's own call)
// and no purchase: the customer has no active entitlement, and a purchase is never completed. The
// user therefore stays unpaid.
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

    /** The offerings this store has been stocked with; none until stock() is called. */
    private var offerings: Offerings? = null

    private fun unreachable() =
        PurchasesError("There was a problem with the store.", "No store or backend can be reached.")

    /** The store knows no purchase, so no entitlement is active. */
    private fun noPurchase() = CustomerInfo(EntitlementInfos(emptyMap()))

    /** Stocks the store with the offerings that getOfferings answers with. */
    fun stock(offerings: Offerings) {
        this.offerings = offerings
    }

    /** The device identifiers are collected with the attributes; there is no backend to send them to. */
    fun collectDeviceIdentifiers() {
    }

    /**
     * This only stores the id, whereas RevenueCat would set it as the customer's attribution
     * attribute and sync it to its backend.
     */
    fun setAdjustID(adjustID: String?) {
        this.adjustID = adjustID
    }

    fun getOfferings(callback: ReceiveOfferingsCallback) {
        mainHandler.post { offerings?.let { callback.onReceived(it) } ?: callback.onError(unreachable()) }
    }

    /**
     * No billing flow is opened and purchaseParams is ignored; userCancelled is false, so the
     * error reads as a store failure rather than the user backing out.
     */
    fun purchase(purchaseParams: PurchaseParams, callback: PurchaseCallback) {
        mainHandler.post {
            callback.onError(PurchasesError("There was a problem with the store.", "The purchase was not completed."), false)
        }
    }

    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        mainHandler.post { callback.onReceived(noPurchase()) }
    }

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        mainHandler.post { callback.onReceived(noPurchase()) }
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
