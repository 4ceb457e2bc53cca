/*
 * Full-screen limited-time offer dialog that styles itself from the helper's offerDesign, counts
 * down and closes when time runs out, and buys through SubscriptionHelper. Callers must open it
 * with show(tag): the tag is stored for the purchase and an analytics event, while plain show()
 * only logs an error. onCreate builds the views, applies the design and asks the helper for
 * packages; the helper answers through onPackagesReceived or onError, and purchase results arrive
 * in onStatusChanged. The close icon, the back key and a successful purchase each clear the
 * helper's offering name before dismissing.
 */
package com.valremex.plantidentifierapp22.purchase

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat

import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.extensions.fullScreenStatusAndNavigationBarForSubscriptionDialog
import com.valremex.plantidentifierapp22.purchase.SubscriptionHelper.PackageReceivedListener
import com.valremex.plantidentifierapp22.utils.FirebaseUtils
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionListener
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionUtils
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Price

import java.util.Locale

class OfferSubscriptionDialog(val activity: Activity, private val helper: SubscriptionHelper) :
    Dialog(activity, com.valremex.plantidentifierapp22.utils.R.style.FullScreenDialogStyle),
    PackageReceivedListener, SubscriptionListener {
    private var backgroundRoot: View? = null
    private var backgroundImage: ImageView? = null
    /**
     * Set only in show(tag); the continue click reads it, so opening the dialog any other way
     * makes that read throw UninitializedPropertyAccessException.
     */
    private lateinit var tag: String
    private var title: TextView? = null
    private var subTitle: TextView? = null
    private var continueBtn: Button? = null
    private var image: ImageView? = null
    private var closeIcon: ImageView? = null
    private var realPrice: TextView? = null
    private var renewDescription: TextView? = null
    internal var timer: TextView? = null
    /**
     * Discount percent used to work out the struck-through original price; at the default 0, the
     * original equals the current price. It must be set before packages arrive to take effect.
     */
    private var costPercent = 0

    private fun initView() {
        findViewById<ImageView>(R.id.subs_dialog_close)?.setOnClickListener {
            helper.setOfferingName(null)
            dismiss()
        }
        backgroundRoot = findViewById(R.id.subs_dialog_background)
        closeIcon = findViewById(R.id.subs_dialog_close)
        image = findViewById(R.id.subs_dialog_image)
        realPrice = findViewById(R.id.subs_dialog_reel_price)
        renewDescription = findViewById(R.id.subs_dialog_renew_description)
        // Starts dimmed and unclickable; setDesign enables it, and an empty package list disables
        // it again.
        continueBtn = findViewById<Button?>(R.id.subs_dialog_continue)?.apply {
            alpha = 0.5f
            isClickable = false
        }
        title = findViewById(R.id.subs_offer_dialog_title)
        subTitle = findViewById(R.id.subs_offer_dialog_subtitle)
        timer = findViewById(R.id.subs_dialog_timer)
        continueBtn?.setOnClickListener {
            helper.purchase(
                activity,
                this,
                tag
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.subs_dialog_offer_subscription)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.fullScreenStatusAndNavigationBarForSubscriptionDialog(activity)
        // Blocks back and outside-touch cancelling; the key listener below handles back itself, so
        // the offering name is cleared before closing.
        setCancelable(false)
        initView()
        setDesign()
        // Called after the views exist, because the package callbacks write to realPrice and
        // continueBtn.
        helper.queryPackages(this)
        // Back key closes the dialog instead of being ignored by setCancelable(false)
        setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                helper.setOfferingName(null)
                dismiss()
            }
            // Returns true for every key, so all key events are consumed here, not only back.
            true
        }
    }

    private fun setDesign() {
        // With no offerDesign nothing is styled, no countdown starts and the continue button stays
        // disabled.
        helper.offerDesign?.let {
            it.backgroundDrawable?.let { background ->
                backgroundRoot?.background = background
            }
            it.backgroundImageWithScaleType?.let { backgroundImageId ->
                backgroundImage?.setImageResource(backgroundImageId)
                backgroundImage?.scaleType = it.backgroundImageScaleType
            }
            continueBtn?.alpha = 1f
            continueBtn?.isClickable = true
            continueBtn?.text = activity.applicationContext.getString(R.string.subs_continue)
            title?.text = it.titleText
            val desc = it.subTitleText
            subTitle?.let { subTitleView ->
                val indexOfNewLine = desc.indexOf("\n")
                // Styling applies only when a newline follows some text; with no newline (-1) or
                // one at index 0, the subtitle text is not set here. For "50% OFF\nToday only",
                // "50% OFF" becomes bold at 1.5x and "\nToday only" keeps its line break, because
                // the second substring starts at the newline.
                if (indexOfNewLine > 0) {
                    val firstLine = desc.substring(0, indexOfNewLine)
                    val lastLine = desc.substring(indexOfNewLine)
                    val firstLineNew = SpannableString(firstLine).apply {
                        setSpan(
                            RelativeSizeSpan(1.5f),
                            0,
                            firstLine.length,
                            0
                        )
                    }
                    val spannableBuilder = SpannableStringBuilder()
                    spannableBuilder.append(firstLineNew, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableBuilder.append(lastLine)
                    subTitleView.setIncludeFontPadding(false)
                    subTitleView.setText(spannableBuilder, TextView.BufferType.SPANNABLE)
                }
            }
            it.buttonTextColor?.let { color ->
                continueBtn?.setBackgroundColor(color)
            }
            it.buttonTextSize?.let { textSize ->
                continueBtn?.textSize = textSize.toFloat()
            }
            it.buttonTextFont?.let { font ->
                continueBtn?.typeface = ResourcesCompat.getFont(context, font)
            }
            image?.setImageDrawable(it.image)
            closeIcon?.setImageDrawable(it.closeIcon)
            it.buttonTextColor?.let { textColor ->
                continueBtn?.setTextColor(textColor)
            }
            it.titleTextColor?.let { color ->
                title?.setTextColor(color)
            }
            it.subTitleTextColor?.let { color ->
                subTitle?.setTextColor(color)
            }
            // Values of 0 or less leave the layout's own size or font in place.
            if (it.titleSizeInDp > 0) {
                title?.textSize = it.titleSizeInDp.toFloat()
            }
            if (it.subTitleSizeInDp > 0) {
                subTitle?.textSize = it.subTitleSizeInDp.toFloat()
            }
            if (it.titleFont > 0) {
                title?.typeface = ResourcesCompat.getFont(activity, it.titleFont)
            }
            if (it.subTitleFont > 0) {
                subTitle?.typeface = ResourcesCompat.getFont(activity, it.subTitleFont)
            }
            // Ticks every second for timeInSecond seconds; when it finishes, the dialog dismisses
            // without clearing the offering name.
            val millisInFuture = it.timeInSecond * 1000L
            val countDownInterval = 1000L
            object : CountDownTimer(millisInFuture, countDownInterval) {
                @SuppressLint("SetTextI18n", "StringFormatMatches")
                override fun onTick(millisUntilFinished: Long) {
                    // Splits the remaining time: 3,725,000 ms gives 3725 s, so hours 1, minutes
                    // 125 / 60 = 2 and seconds 5, shown as 01:02:05.
                    val seconds = (millisUntilFinished / 1000).toInt()
                    val hours = seconds / 3600
                    val minutes = seconds % 3600 / 60
                    val secs = seconds % 60
                    timer?.let { textView ->
                        val expireLabel = context.getString(R.string.subs_offer_will_expire_in)
                        textView.text = String.format(Locale.getDefault(), "%s: %02d:%02d:%02d", expireLabel, hours, minutes ,secs)
                    }
                }

                override fun onFinish() {
                    dismiss()
                }
            }.start()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onError(error: String?) {
        // Release builds ignore errors; debug builds give the helper the first of two fake
        // packages, the annual one.
        if (!MymUtils.isDebugApk(context)) return
        val packages = listOf(
            TestPackage(
                PackageType.ANNUAL,
                Price("$ 10", 133L, "USD")
            ),
            TestPackage(
                PackageType.MONTHLY,
                Price("$ 1", 13L, "USD")
            )
        )
        helper.setSelectedTestPackage(packages[0])
    }

    @SuppressLint("SetTextI18n")
    override fun onPackagesReceived(packages: List<Package>?) {
        if (packages == null) return
        // Runs only when the price view exists and at least one package came back; the first
        // package supplies the price.
        realPrice?.takeIf { packages.isNotEmpty() }?.let { textView ->
            val percent = costPercent / 100.0
            val cost = packages[0].product.price.amountMicros.toInt()
            val costForSub = packages[0].product.price.amountMicros / 1_000_000
            val costWithoutDropping = (cost / (1 - percent) / 1_000_000).toInt()
            val priceAndWithoutDropping = String.format(
                Locale.getDefault(),
                "Only %s %s.99/%s (<strike>%s.99</strike>)",
                packages[0].product.price.currencyCode,
                costForSub,
                packages[0].product.period?.unit?.name?.lowercase(), costWithoutDropping
            )
            // The flag-taking fromHtml exists from API 24; older devices use the single-argument
            // form. Both render the strike tag as strikethrough.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(
                    Html.fromHtml(
                        priceAndWithoutDropping,
                        Html.FROM_HTML_MODE_LEGACY
                    )
                )
            } else {
                textView.text = Html.fromHtml(priceAndWithoutDropping)
            }
        }
        // An empty list disables the button again, so no purchase starts without a package.
        if (packages.isEmpty()) {
            continueBtn?.alpha = 0.5f
            continueBtn?.isClickable = false
        }
    }

    override fun onStatusChanged(subscribed: Boolean?) {
        // A null status counts as failure, like false: the error toast shows and the dialog stays
        // open.
        if (subscribed == true) {
            Toast.makeText(
                activity,
                activity.getString(R.string.subs_you_can_use_premium_features),
                Toast.LENGTH_LONG
            ).show()
            helper.setOfferingName(null)
            dismiss()
        } else {
            Toast.makeText(
                activity,
                activity.getString(R.string.subs_something_went_wrong),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun setCostPercentage(percent: Int) {
        costPercent = percent
    }

    /**
     * Passes the listener to SubscriptionUtils and returns this, so the call can be chained before
     * show(tag).
     */
    fun setSubscriptionListener(listener: SubscriptionListener?): OfferSubscriptionDialog {
        SubscriptionUtils.setListener(listener)
        return this
    }

    fun show(tag: String) {
        this.tag = tag
        // The event name carries the tag, for example "offer_paywall_seen_by_home" for the tag
        // "home". It is sent before the dialog appears.
        FirebaseUtils.sendEvent(activity, "offer_paywall_seen_by_$tag")
        super.show()
    }

    /**
     * Overridden so the dialog never opens without a tag; this path only logs.
     */
    override fun show() {
        Log.e("MYM_OfferSubscription", "subscription please use show(tag) method")
    }
}
