package com.valremex.plantidentifierapp22.purchase

import admost.sdk.base.AdMost
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import androidx.annotation.StyleRes
import com.adjust.sdk.Adjust
import com.valremex.plantidentifierapp22.adjust.MymAdjust
import com.valremex.plantidentifierapp22.core.BaseSubsHelper
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.purchase.dialog_premium.PremiumDialog
import com.valremex.plantidentifierapp22.purchase.dialog_premium.PremiumMenu
import com.valremex.plantidentifierapp22.utils.MymSharedPrefUtils
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionListener
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionUtils
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction

/**
 * Configures RevenueCat when constructed. It keeps the fetched packages and the selected one, and
 * stores the premium status in memory and in shared preferences.
 */
class SubscriptionHelper(app: Application, sdkKeyRes: Int) :
    BaseSubsHelper() {


    private var context: Context
    private val PREMIUM_ENTITLEMENT_ID = "premium"

    /**
     * Property initializers written below this block run after it, in source order. Only context
     * and PREMIUM_ENTITLEMENT_ID are declared above, so moving a declaration across this block
     * changes which values survive construction.
     */
    init {
        context = app.applicationContext

        val sdkKey = context.getString(sdkKeyRes)

        Purchases.logLevel = LogLevel.DEBUG
        // Purchases must be configured before any use of Purchases.sharedInstance below.
        Purchases.configure(PurchasesConfiguration.Builder(context, sdkKey).build())

        Purchases.sharedInstance.collectDeviceIdentifiers()

        // The Adjust id may still be null here. The attribution listener below sends it once
        // Adjust reports one.
        Adjust.getAdid()?.apply {
            Purchases.sharedInstance.setAdjustID(this)
        }

        MymAdjust.config?.apply {
            setOnAttributionChangedListener { attribution ->
                Purchases.sharedInstance.collectDeviceIdentifiers()
                Purchases.sharedInstance.setAdjustID(attribution.adid)
            }
        }
        // Both calls are asynchronous and pass no listener. Their results only update the stored
        // fields and status.
        queryPackages(null)
        checkSubscription(null)
    }


    private fun completePurchase(
        activity: Activity,
        pack: Package,
        listener: SubscriptionListener?,
        tag: String,
        storeTransaction: StoreTransaction,
        customerInfo: CustomerInfo
    ) {
        // The purchase is tracked before the entitlement is checked, so it is tracked even when
        // the entitlement turns out inactive.
        trackIAP(activity, pack.product, tag, storeTransaction)
        // The status goes to three places: SubscriptionUtils, the listener and shared preferences.
        // Each branch must update all three.
        customerInfo.entitlements[PREMIUM_ENTITLEMENT_ID]?.takeIf { it.isActive }?.let {
            logInfo("entitlement is active")
            SubscriptionUtils.setSubscriptionStatus(true)
            listener?.onStatusChanged(true)
            MymSharedPrefUtils(context).setSubscriptionStatus(true)
        } ?: run {
            logError("entitlement is null or inactive", null)
            SubscriptionUtils.setSubscriptionStatus(false)
            listener?.onStatusChanged(false)
            MymSharedPrefUtils(context).setSubscriptionStatus(false)
        }
    }

    internal fun logError(error: String?, underlyingErrorMessage: String?) {
        Log.e("MYM_Subscription", "subscription:" + error + ", " + underlyingErrorMessage)
    }

    private var sdkKey: String? = null
    private var dialog: SubscriptionDialog? = null
    private var dialogOffer: OfferSubscriptionDialog? = null
    internal var design: SubscriptionDesignConfiguration? = null
        private set
    private var designOffer: SubscriptionOfferDesignConfiguration? = null

    /**
     * Info messages are also written at error level.
     */
    private fun logInfo(text: String) = Log.e("MYM_Subscription", "subscription" + text)


    internal fun offeringFetched(
        offering: Offering,
        listener: PackageReceivedListener?
    ) {

        // This replaces any package chosen through setSelectedPackage, so every fetch resets the
        // selection.
        availablePackages = offering.availablePackages
        // first annual package, otherwise the most expensive one
        selectedPackage = availablePackages!!.firstOrNull() { it.packageType == PackageType.ANNUAL }
            ?: availablePackages!!.maxBy { it.product.price.amountMicros }

        logInfo("${availablePackages?.size} package(s) available")
        listener?.onPackagesReceived(availablePackages)
    }


    private var offeringName: String? = null
    private var availablePackages: List<Package>? = null
    /**
     * When there is no current offering, only an error is logged and the listener is never called.
     */
    private fun queryCurrentPackages(listener: PackageReceivedListener?) {

        Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
            override fun onReceived(offerings: Offerings) {
                offerings.current?.also {
                    offeringFetched(it, listener)
                } ?: logError("null current", null)
            }

            override fun onError(error: PurchasesError) {
                logError(error.message, error.underlyingErrorMessage)
                listener?.onError(error.message)
            }

        })
    }

    private fun queryPackagesByOfferingName(offeringName: String, listener: PackageReceivedListener?) {

        Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
            override fun onReceived(offerings: Offerings) {
                // A blank name is logged and the listener is never called. queryPackages sends
                // blank names to the current offering, so it never takes this path.
                if (offeringName.isNotBlank()) {
                    offerings.getOffering(offeringName)?.also {
                        offeringFetched(it, listener)
                    } ?: logError("null offering: ${offeringName}", null)
                } else {
                    logError("null offeringName", null)
                }
            }

            override fun onError(error: PurchasesError) {
                logError(error.message, error.underlyingErrorMessage)
                listener?.onError(error.message)
            }

        })
    }

    private fun setOfferShowStatus() {
        MymSharedPrefUtils(context).setSubscriptionOfferStatus()
    }

    private fun trackIAP(
        activity: Activity,
        storeProduct: StoreProduct,
        tag: String,
        storeTransaction: StoreTransaction
    ) {
        // The price goes in micros, for example 4.99 becomes 4_990_000. The tag is sent as a
        // single-element array.
        AdMost.getInstance().trackIAP(
            storeTransaction.originalJson.toString(),
            storeTransaction.signature,
            storeProduct.price.amountMicros,
            storeProduct.price.currencyCode,
            arrayOf<String?>(tag),
            MymUtils.isDebugApk(activity)
        )
    }


    internal var selectedPackage: Package? = null
        private set

    /**
     * purchase
     *
     * @param activity instance of the calling activity
     * @param listener subscription listener
     * @param tag route name (f.i. home_screen, signup_screen or status_screen)
     */
    internal fun purchase(activity: Activity, listener: SubscriptionListener?, tag: String) {
        // With no selected package, only an error is logged and the listener is not notified.
        selectedPackage?.apply {
            // This stays true from the start of the purchase flow until the callback ends, whether
            // the purchase succeeds or fails.
            isDialogShowing = true
            Purchases.sharedInstance.purchase(PurchaseParams(PurchaseParams.Builder(activity, this)),
                object :
                    PurchaseCallback {
                    override fun onCompleted(
                        storeTransaction: StoreTransaction,
                        customerInfo: CustomerInfo
                    ) {
                        logInfo("purchase completed")
                        // This reads the field again at completion, so it uses whichever package
                        // is selected at that moment.
                        completePurchase(activity, selectedPackage!!, listener, tag, storeTransaction, customerInfo)
                        isDialogShowing = false
                    }

                    // userCancelled is not checked, so a cancel is reported as false, the same as
                    // a failure.
                    override fun onError(error: PurchasesError, userCancelled: Boolean) {
                        logError(error.message, error.underlyingErrorMessage)
                        isDialogShowing = false
                        listener?.onStatusChanged(false)
                    }
                }
            )
        } ?: run {
            logError("no selected package", null)
        }
    }

    /**
     * queryPackages
     *
     * query all packages for the specified offering name (if any, current otherwise)
     *
     * @param listener package received listener
     */
    internal fun queryPackages(listener: PackageReceivedListener?) {
        // A null or blank offering name falls back to the current offering.
        offeringName?.apply {
            if (this.isBlank())
                queryCurrentPackages(listener)
            else
                queryPackagesByOfferingName(this, listener)
        } ?: run { queryCurrentPackages(listener) }

        // getOfferings answers asynchronously, so this hands over the packages kept from an
        // earlier fetch at once. The listener may then be called a second time when the new fetch
        // arrives.
        if (availablePackages != null)
            listener?.onPackagesReceived(availablePackages)
    }

    var isDialogShowing = false
        private set

    /**
     * restore subscription
     *
     * it restores the purchases, stores the resulting subscription status and passes it to the listener
     *
     * @param listener subscription listener
     */
    internal fun restore(listener: SubscriptionListener?) {
        Purchases.sharedInstance.restorePurchases(object : ReceiveCustomerInfoCallback {
            override fun onReceived(customerInfo: CustomerInfo) {
                // Only an entitlement that is present and active counts as restored.
                customerInfo.entitlements[PREMIUM_ENTITLEMENT_ID]?.takeIf { it.isActive }?.apply {
                    logInfo("subscription restored")
                    SubscriptionUtils.setSubscriptionStatus(true)
                    listener?.onStatusChanged(true)
                    MymSharedPrefUtils(context).setSubscriptionStatus(true)
                } ?: run {
                    logInfo("user has no subscription")
                    SubscriptionUtils.setSubscriptionStatus(false)
                    listener?.onStatusChanged(false)
                    MymSharedPrefUtils(context).setSubscriptionStatus(false)
                }
            }

            // On error the listener gets false, but the stored status is left unchanged.
            override fun onError(error: PurchasesError) {
                logError(error.message, error.underlyingErrorMessage)
                listener?.onStatusChanged(false)
            }
        })
    }

    /**
     * checkSubscription
     *
     * it registers the listener in SubscriptionUtils, then checks the subscription status and stores it
     *
     * @param listener subscription listener
     */
    override fun checkSubscription(listener: SubscriptionListener?) {
        // The listener is only registered here and is not called directly by this method.
        SubscriptionUtils.setListener(listener)
        Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            override fun onReceived(customerInfo: CustomerInfo) {
                // An entitlement that exists but is inactive stores false.
                customerInfo.entitlements[PREMIUM_ENTITLEMENT_ID]?.apply {
                    SubscriptionUtils.setSubscriptionStatus(this.isActive)
                    MymSharedPrefUtils(context).setSubscriptionStatus(this.isActive)
                } ?: run {
                    SubscriptionUtils.setSubscriptionStatus(false)
                    MymSharedPrefUtils(context).setSubscriptionStatus(false)
                }
            }

            // On error the stored status keeps its previous value.
            override fun onError(error: PurchasesError) {
                Log.e("MYM_Subscription", "subscription:" + error.message)
            }
        })
    }

    internal var selectedTestPackage: TestPackage? = null
        private set

    internal fun setSelectedPackage(pack: Package) {
        selectedPackage = pack
    }

    internal fun setSelectedTestPackage(pack: TestPackage) {
        selectedTestPackage = pack
    }

    internal val offerDesign: SubscriptionOfferDesignConfiguration?
        get() = designOffer

    /**
     * isOfferShow
     *
     * it tells if it is the right time to show the dialog offer
     *
     * @param limit limit passed to the stored offer status check
     * @return true if it is the right time to show the dialog offer
     */
    fun isOfferShow(limit: Int): Boolean {
        return MymSharedPrefUtils(context).getSubscriptionOfferStatus(limit)
    }

    /**
     * setDialogDesign
     *
     * set the dialog design (call this method before showDialog)
     *
     * @param designConfiguration instance of the subscription design configuration
     * @return instance of the subscription helper
     */
    fun setDialogDesign(designConfiguration: SubscriptionDesignConfiguration): SubscriptionHelper {
        design = designConfiguration
        return this
    }


    /**
     * setDialogOfferDesign
     *
     * set the dialog offer design (call this method before showOfferDialog)
     *
     * @param designConfiguration instance of the subscription offer design configuration
     * @return instance of the subscription helper
     */
    fun setDialogOfferDesign(designConfiguration: SubscriptionOfferDesignConfiguration): SubscriptionHelper {
        designOffer = designConfiguration
        return this
    }

    /**
     * setOfferingName
     *
     * set the offering name by which the subscription helper must load the list of available products from the play store
     *
     * @param offeringName the offering name
     * @return instance of the subscription helper
     */
    fun setOfferingName(offeringName: String?): SubscriptionHelper {
        this.offeringName = offeringName
        return this
    }


    /**
     * showDialog
     *
     * if the user is not subscribed it shows the subscription dialog
     *
     * @param activity         instance of the calling activity
     * @param tag              route name (f.i. home_screen, signup_screen or status_screen)
     * @param transactionAnim  optional window animation style
     * @param listener         subscription listener
     * @param dismissListener  subscription dismiss listener
     */
    fun showDialog(
        activity: Activity,
        tag: String,
        @StyleRes transactionAnim: Int? = null,
        listener: SubscriptionListener? = null,
        dismissListener: DialogInterface.OnDismissListener? = null
    ) {
        // Cleared before the subscribed check, so later queries use the current offering even when
        // no dialog is shown.
        setOfferingName(null)

        // A subscriber gets no paywall, but the caller's dismiss action still runs.
        if (SubscriptionUtils.hasSubscribed()) {
            dismissListener?.onDismiss(null)
            return
        }

        dialog = SubscriptionDialog(activity, this)
            .setSubscriptionListener(listener)
        dialog?.setOnDismissListener { dialog: DialogInterface? ->
            dismissListener?.onDismiss(dialog)
        }
        // The animation is applied to the window attributes before show is called.
        transactionAnim?.apply {
            dialog?.window?.attributes?.windowAnimations = this
        }
        dialog?.show(tag)
    }

    /**
     * showOfferDialog
     *
     * if the user is not subscribed it shows the offer subscription dialog
     * (remember to call setDialogOfferDesign before, no default design for offer subscription dialog)
     * @param activity        instance of the calling activity
     * @param tag             route name (f.i. home_screen, signup_screen or status_screen)
     * @param offerName       offering name
     * @param offerCost       discount percentage
     * @param listener        subscription listener
     * @param dismissListener subscription dismiss listener
     */
    fun showOfferDialog(
        activity: Activity, offerName: String, offerCost: Int, tag: String,
        listener: SubscriptionListener? = null,
        dismissListener: DialogInterface.OnDismissListener? = null
    ) {
        // Only one offer dialog exists at a time. The field is cleared again on dismiss.
        if (dialogOffer != null)
            return

        if (SubscriptionUtils.hasSubscribed())
            return

        // From here on queryPackages uses offerName, until showDialog clears it.
        setOfferingName(offerName)
        dialogOffer = OfferSubscriptionDialog(activity, this)
        dialogOffer?.setCostPercentage(offerCost)
        dialogOffer?.setSubscriptionListener(listener)
        dialogOffer?.setOnDismissListener { dialog: DialogInterface? ->
            dialogOffer = null
            dismissListener?.onDismiss(dialog)
        }
        dialogOffer?.show(tag)
        // The offer status is recorded every time the offer dialog is shown.
        setOfferShowStatus()
    }

    /**
     * showPremiumDialog
     *
     * it shows the dialog with all the premium features
     *
     * @param activity        instance of the calling activity
     * @param menu            list of the menu
     */
    fun showPremiumDialog(activity: Activity, vararg menu: PremiumMenu) {
        PremiumDialog(activity, this).setPremiumFeatures(*menu).show()
    }

    internal interface PackageReceivedListener {
        fun onPackagesReceived(packages: List<Package>?)
        fun onError(error: String?)
    }
}
