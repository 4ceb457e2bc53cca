/*
 * Collects paywall appearance choices as resource ids through chained setters, and hands resolved
 * colours, drawables and texts to SubscriptionDialog and ProductPeriod. Ids are kept rather than
 * values, so each getter call loads the resource anew through the context. A getter returns null
 * while its setter was never called, and readers take null as keeping the layout's own look.
 */
package com.valremex.plantidentifierapp22.purchase

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import com.valremex.plantidentifierapp22.design.BaseModuleDesign
import com.valremex.plantidentifierapp22.utils.MymColorUtils
import com.valremex.plantidentifierapp22.utils.MymDrawableUtils

/**
 * Builder-style design of the paywall, its product rows and the premium dialog. Setters take
 * resource ids and return this; getters resolve them on each access.
 */
class SubscriptionDesignConfiguration(context: Context) :
    BaseModuleDesign<SubscriptionDesignConfiguration>(context) {

    /**
     * Raw ids recorded by the setters. Each stays null until its setter runs, and the matching
     * public getter resolves it on demand.
     */
    private var closeIconRes: Int? = null
    /**
     * Keeps the ids in the order given, which becomes the order of the feature rows in the dialog.
     */
    private var featureTextsRes: IntArray? = null
    private var featureTextColorRes: Int? = null
    private var buttonColorRes: Int? = null
    private var buttonTextColorRes: Int? = null
    private var titleTextRes: Int? = null
    private var bestPriceBgRes: Int? = null
    private var bestPriceTextColorRes: Int? = null
    private var selectedProductBgRes: Int? = null
    private var unselectedProductBgRes: Int? = null

    /**
     * A plain value, not a resource id. addFeatures applies it only when it is above 0.
     */
    var featureTextSizeInDp: Int? = null
        private set
    /**
     * A font resource id. addFeatures treats 0 or below as no font.
     */
    var featureTextFont: Int? = null
        private set
    /**
     * A null margin becomes 0. A set margin is converted once and applied above and below every
     * feature row.
     */
    var featureVerticalMarginSizeInDp: Int? = null
        private set
    /**
     * With no uri, playVideo returns early and the video view stays empty.
     */
    var videoUri: Uri? = null
        private set
    var mostPopularVisible: Boolean? = true
        private set
    val bestPriceVisible: Boolean? = true
    var priceFont: Int? = null
        private set
    /**
     * ProductPeriod uses this for the badge font only when it is above 0 and the package type has
     * a badge.
     */
    var periodFont: Int? = null
        private set

    // Read by the product rows; no setter exists for them, so the layout's values stay.
    val periodTextColor: Int? = null
    val periodSizeInDp: Int? = null
    val priceTextColor: Int? = null
    val priceSizeInDp: Int? = null
    val mostPopularImageRes: Int? = null
    val bestPriceImageRes: Int? = null
    val selectedProductTextColor: Int? = null
    val unselectedProductTextColor: Int? = null
    val image: Drawable? = null

    val closeIcon: Drawable?
        get() = closeIconRes?.let { MymDrawableUtils.getDrawable(context, it) }

    /**
     * Null when setFeatureTexts was never called. A call with no ids gives an empty list, so in
     * both cases no feature rows are added.
     */
    val features: List<CharSequence>?
        get() = featureTextsRes?.map { context.getText(it) }

    /**
     * Not configurable: always the module's own check drawable, placed beside every feature text.
     */
    val checkIcon: Drawable?
        get() = MymDrawableUtils.getDrawable(context, R.drawable.subs_ic_check)

    val featureTextColor: Int?
        get() = featureTextColorRes?.let { MymColorUtils.getColor(context, it) }

    val buttonColor: Int?
        get() = buttonColorRes?.let { MymColorUtils.getColor(context, it) }

    val buttonTextColor: Int?
        get() = buttonTextColorRes?.let { MymColorUtils.getColor(context, it) }

    val titleText: CharSequence?
        get() = titleTextRes?.let { context.getText(it) }


    val bestPriceBg: Drawable?
        get() = bestPriceBgRes?.let { MymDrawableUtils.getDrawable(context, it) }

    /**
     * ProductPeriod prefers this over its resource colour for the annual badge.
     */
    val bestPriceTextColor: Int?
        get() = bestPriceTextColorRes?.let { MymColorUtils.getColor(context, it) }

    /**
     * The row background as a drawable; null keeps the module's own one.
     */
    val selectedProductBg: Drawable?
        get() = selectedProductBgRes?.let { MymDrawableUtils.getDrawable(context, it) }

    val unselectedProductBg: Drawable?
        get() = unselectedProductBgRes?.let { MymDrawableUtils.getDrawable(context, it) }

    /**
     * Every setter returns this through apply, so calls chain, as in
     * SubscriptionDesignConfiguration(ctx).setTitleTextRes(id).setButtonColorRes(color).
     */
    fun setCloseIconRes(@DrawableRes res: Int) = apply { closeIconRes = res }

    fun setFeatureTexts(@StringRes vararg res: Int) = apply { featureTextsRes = res }

    fun setFeatureTextColorRes(@ColorRes res: Int) = apply { featureTextColorRes = res }

    fun setFeatureTextSizeInDp(size: Int) = apply { featureTextSizeInDp = size }

    fun setFeatureTextFont(@FontRes font: Int) = apply { featureTextFont = font }

    fun setFeatureVerticalMarginSizeInDp(size: Int) = apply { featureVerticalMarginSizeInDp = size }

    fun setButtonColorRes(@ColorRes res: Int) = apply { buttonColorRes = res }

    fun setButtonTextColorRes(@ColorRes res: Int) = apply { buttonTextColorRes = res }

    fun setVideoUri(uri: Uri) = apply { videoUri = uri }

    fun setTitleTextRes(@StringRes res: Int) = apply { titleTextRes = res }

    fun setMostPopularVisible(visible: Boolean) = apply { mostPopularVisible = visible }

    fun setBestPriceBgRes(@DrawableRes res: Int) = apply { bestPriceBgRes = res }

    fun setBestPriceTextColorRes(@ColorRes res: Int) = apply { bestPriceTextColorRes = res }

    fun setPriceFont(@FontRes font: Int) = apply { priceFont = font }

    fun setPeriodFont(@FontRes font: Int) = apply { periodFont = font }

    fun setSelectedProductBgRes(@DrawableRes res: Int) = apply { selectedProductBgRes = res }

    fun setUnselectedProductBgRes(@DrawableRes res: Int) = apply { unselectedProductBgRes = res }
}
