/*
 * Holds the look of a rate-app popup dialog as one shared RateApp instance. Callers chain
 * RateApp.Builder setters, each storing one value and returning the builder, then call build().
 * build() constructs a RateApp from every stored value, saves it through the private init into the
 * companion, and calls sessionReset on RateSharedPrefs when sessionReset is true. Other code reads
 * the settings back with getInstance(), which gives null until build() has run. The companion also
 * turns the remote config value min_rate_limit_to_go_store into a star threshold.
 */
package com.valremex.plantidentifierapp22.popuprate

import android.app.Application
import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valremex.plantidentifierapp22.R
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.popuprate.common.RateSharedPrefs
import com.valremex.plantidentifierapp22.utils.MymDimensionUtils
import com.valremex.plantidentifierapp22.utils.MymDrawableUtils
import java.lang.ref.WeakReference

/**
 * Carries resource ids, gradient drawables and flags exactly as the Builder collected them. Most
 * ids are 0 when never set, and the nullable ones are null.
 */
class RateApp(
    @JvmField var app: Application,
    @DrawableRes var dialogBg: Int,
    var headers: IntArray?,
    @DrawableRes var filledStar: Int,
    @DrawableRes var emptyStar: Int,
    @StringRes var desc: Int,
    var submitButtonBg: GradientDrawable?,
    var noButtonBg: GradientDrawable?,
    @ColorRes var blurColorRes: Int?,
    var blurAlpha: Int = 100,
    @ColorRes var submitButtonTextColor: Int,
    @ColorRes var descTextColor: Int,
    @DrawableRes var singleHeader: Int,
    @DrawableRes var submitButtonBgDrawableRes: Int,
    @DrawableRes var noButtonBgDrawableRes: Int,
    @DrawableRes var backgroundDrawableRes: Int?,
    @DrawableRes var backgroundColorRes: Int?,
    @ColorRes var noButtonTextColor: Int,
    var sessionReset: Boolean = true
) {

    companion object {
        /**
         * The only RateApp stored here. Each build() call replaces it with a new object.
         */
        private var instance: RateApp? = null

        /**
         * Private, and called only from Builder.build(), so the shared instance can only be set
         * through the Builder.
         */
        private fun init(rateApp: RateApp): RateApp? {
            instance = rateApp
            return getInstance()
        }

        /**
         * Gives null until build() has run at least once.
         */
        fun getInstance(): RateApp? = instance

        // Falls back to 4 when the remote value is unset or above 5.
        @JvmStatic
        fun minRateForStore(): Int {
            // For example, a remote value of 3 returns 3, and 7 returns 4.
            val minRateLimit =
                RemoteConfigHelper.getConfigs().getLong("min_rate_limit_to_go_store")
            if (minRateLimit == 0L || minRateLimit > 5)
                return 4
            else
                return minRateLimit.toInt()
        }
    }


    /**
     * Collects the dialog settings through chained setters and publishes them in one step with
     * build().
     */
    class Builder(context: Application) {
        /**
         * Keeps only the application context, held weakly. Every later context.get()!! throws a
         * NullPointerException if the reference has been cleared.
         */
        private val context:WeakReference<Context> = WeakReference(context.applicationContext)
        private var maybeLaterBg: Int = 0
        /**
         * A value of 0 means the resource was never set. It is passed to RateApp unchanged.
         */
        @ColorRes private var descTextColor: Int = 0
        @ColorRes private var submitButtonTextColor: Int = 0
        @ColorRes private var noButtonTextColor: Int = 0
        @DrawableRes private var singleHeader: Int = 0
        @StringRes private var desc: Int = 0
        @DrawableRes private var emptyStar: Int = 0
        @DrawableRes private var dialogBg: Int = 0
        @DrawableRes
        private var filledStar: Int = 0

        /**
         * These stay null unless a setter is called, unlike the 0-defaulted ids above.
         */
        @ColorRes
        private var blurColorRes: Int? = null
        @DrawableRes
        private var backgroundColorRes: Int? = null
        @DrawableRes
        private var backgroundDrawableRes:Int? = null

        private var headers: IntArray? = null

        /**
         * Used unless setBlurColor supplies another alpha.
         */
        private var blurAlpha = 100

        private var submitButtonBg: GradientDrawable? = null
        private var noButtonBg: GradientDrawable? = null
        @DrawableRes
        private var submitButtonBgDrawableRes = 0
        @DrawableRes
        private var noButtonBgDrawableRes = 0

        /**
         * True by default, so build() resets the session unless setSessionReset(false) is called
         * first.
         */
        private var sessionReset:Boolean = true

        fun setDialogBackground(@DrawableRes dialogBg:Int):Builder{
            this.dialogBg = dialogBg
            return this
        }

 fun setSessionReset(reset:Boolean):Builder{
     this.sessionReset = reset
     return this
 }

        fun setDescriptionTextColor(@ColorRes descTextColor:Int):Builder{
            this.descTextColor = descTextColor
            return this
        }

        fun setSubmitButtonTextColor(@ColorRes submitTextColor:Int):Builder{
            this.submitButtonTextColor = submitTextColor
            return this
        }

        fun setNoButtonTextColor(@ColorRes noTextColor:Int):Builder{
            this.noButtonTextColor = noTextColor
            return this
        }

        fun setSingleHeader(@DrawableRes singleHeader:Int):Builder{
            this.singleHeader = singleHeader
            return this
        }

        fun setHeaders(headers:IntArray):Builder{
            this.headers = headers
            return this
        }

        fun setDescription(@StringRes desc:Int):Builder{
            this.desc = desc
            return this
        }


        fun setFilledStar(@DrawableRes filledStar:Int):Builder{
            this.filledStar = filledStar
            return this
        }

        fun setEmptyStar(@DrawableRes emptyStar:Int):Builder{
            this.emptyStar = emptyStar
            return this
        }

        /**
         * Alpha can only be changed together with the blur colour, and both are always written.
         */
        fun setBlurColor(@ColorRes blurColorRes: Int, alpha:Int):Builder{
            this.blurAlpha = alpha
            this.blurColorRes = blurColorRes
            return this
        }

        fun setBackgroundColorRes(@DrawableRes colorRes: Int):Builder{
            this.backgroundColorRes = colorRes
            return this
        }

        fun setBackgroundDrawableRes(@DrawableRes drawableRes: Int):Builder{
            this.backgroundDrawableRes = drawableRes
            return this
        }


        /**
         * Builds the gradient right away from the two colour resources, using the
         * popup_rate_button_corner_radius dimension. A null for either colour throws a
         * NullPointerException.
         */
        fun setSubmitBgColor(
            @ColorRes colorSubmitIconBgRes1: Int?,
            @ColorRes colorSubmitIconBgRes2: Int?
        ): Builder {
            this.submitButtonBg = MymDrawableUtils.getGradientDrawable(
                context.get()!!,
                MymDimensionUtils.getDimension(context.get(),R.dimen.popup_rate_button_corner_radius),
                intArrayOf(
                    colorSubmitIconBgRes1!!,
                    colorSubmitIconBgRes2!!
                )
            )
            return this
        }

        fun setSubmitButtonBgDrawableRes(@DrawableRes drawableRes:Int):Builder{
            this.submitButtonBgDrawableRes = drawableRes
            return this
        }

        /**
         * Passes the one colour twice, so both entries of the gradient colour array are equal. It
         * uses the same corner radius as the submit button.
         */
        fun setNegativeButtonBgColors(
            @ColorRes colorRes: Int
        ): Builder {
            this.noButtonBg = MymDrawableUtils.getGradientDrawable(
                context.get()!!,
                MymDimensionUtils.getDimension(context.get(), R.dimen.popup_rate_button_corner_radius),
                intArrayOf(
                    colorRes,
                    colorRes
                )
            )
            return this
        }

        fun setNoButtonBgDrawableRes(@DrawableRes drawableRes: Int):Builder{
            this.noButtonBgDrawableRes = drawableRes
            return this
        }




        /**
         * Returns nothing. The result is reachable only through RateApp.getInstance(), and each
         * call replaces the instance from any earlier build().
         */
        fun build() {
            // The cast needs the stored context to be an Application. It is, because the
            // constructor stored Application.applicationContext.
            val application = context.get()!!.applicationContext as Application
            RateApp.init(
                RateApp(
                    application,
                    dialogBg,
                    headers,
                    filledStar,
                    emptyStar,
                    desc,
                    submitButtonBg,
                    noButtonBg,
                    blurColorRes,
                    blurAlpha,
                    submitButtonTextColor = submitButtonTextColor,
                    descTextColor = descTextColor,
                    singleHeader = singleHeader,
                    submitButtonBgDrawableRes = submitButtonBgDrawableRes,
                    noButtonBgDrawableRes = noButtonBgDrawableRes,
                    backgroundDrawableRes = backgroundDrawableRes,
                    backgroundColorRes = backgroundColorRes,
                    noButtonTextColor = noButtonTextColor,
                    sessionReset = sessionReset
                )
            )
            // This runs after the new instance is stored, so getInstance() already returns it
            // during the reset. The ?. skips the call if RateSharedPrefs.with returns null.
            if (sessionReset)
                RateSharedPrefs.with(application)?.sessionReset()
        }
    }







}
