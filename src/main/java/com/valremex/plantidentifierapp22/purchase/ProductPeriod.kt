/*
 * Maps a package type to what a product row draws: its period text, and for a badge its text,
 * colour, font and background. Only ANNUAL and MONTHLY packages get a badge; every badge function
 * returns null for other types, so null tells the caller to hide or leave that part. An optional
 * SubscriptionDesignConfiguration overrides some values, and when it is null the resource defaults
 * or null apply.
 */
package com.valremex.plantidentifierapp22.purchase

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.revenuecat.purchases.PackageType
import com.valremex.plantidentifierapp22.utils.MymColorUtils

/**
 * Texts and badge styles of a product row, by package type. The annual package carries the
 * "best price" badge and the monthly one the "most popular" badge.
 */
object ProductPeriod {

    /**
     * Covers the seven listed types. Any other type, and null, returns an empty string before
     * getString is reached, so no resource is looked up.
     */
    fun getPackageTypeString(context: Context, type: PackageType?): String {
        val res = when (type) {
            PackageType.WEEKLY -> R.string.subs_type_weekly
            PackageType.MONTHLY -> R.string.subs_type_monthly
            PackageType.TWO_MONTH -> R.string.subs_type_two_months
            PackageType.THREE_MONTH -> R.string.subs_type_three_months
            PackageType.SIX_MONTH -> R.string.subs_type_six_months
            PackageType.ANNUAL -> R.string.subs_type_annual
            PackageType.LIFETIME -> R.string.subs_type_lifetime
            else -> return ""
        }
        return context.getString(res)
    }

    fun getPeriodDescriptionString(context: Context, type: PackageType?): String? =
        when (type) {
            PackageType.ANNUAL -> context.getString(R.string.subs_best_price)
            PackageType.MONTHLY -> context.getString(R.string.subs_most_popular)
            else -> null
        }

    /**
     * Only the annual colour can be overridden. For ANNUAL a set bestPriceTextColor wins, while a
     * null design or an unset colour falls back to the resource. MONTHLY always takes its resource
     * colour.
     */
    fun getPeriodDescriptionTextColor(
        context: Context,
        type: PackageType?,
        design: SubscriptionDesignConfiguration?
    ): Int? = when (type) {
        PackageType.ANNUAL -> design?.bestPriceTextColor
            ?: MymColorUtils.getColor(context, R.color.subs_best_price_text_color)
        PackageType.MONTHLY -> MymColorUtils.getColor(context, R.color.subs_most_popular_text_color)
        else -> null
    }

    /**
     * No badge size is configurable, so the layout's size stays.
     */
    fun getPeriodDescriptionSizeInDp(
        context: Context,
        type: PackageType?,
        design: SubscriptionDesignConfiguration?
    ): Int? = null

    /**
     * The badge uses the period font of the design, when one is set.
     */
    fun getPeriodDescriptionFont(
        context: Context,
        type: PackageType?,
        design: SubscriptionDesignConfiguration?
    ): Typeface? = design?.periodFont?.takeIf { it > 0 && getPeriodDescriptionString(context, type) != null }
        ?.let { ResourcesCompat.getFont(context, it) }

    /**
     * Has no resource fallback: the annual badge background is null when the design is null or no
     * drawable id was set, so the layout's background stays.
     */
    fun getPeriodDescriptionBackground(
        context: Context,
        type: PackageType?,
        design: SubscriptionDesignConfiguration?
    ): Drawable? = if (type == PackageType.ANNUAL) design?.bestPriceBg else null
}
