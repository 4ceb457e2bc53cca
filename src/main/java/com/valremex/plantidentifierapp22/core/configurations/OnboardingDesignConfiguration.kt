/*
 * Collects the onboarding tutorial's appearance and paging settings behind chainable setters that
 * return the configuration. Progress bar colours are kept as resource ids and resolved through the
 * context each time their getters run. The indicator defaults to white, and the background has no
 * colour unless one is set. Other defaults are no scroll duration, the basic tutorial type, two
 * pages per story, a top margin of 120 and a horizontal margin of 30.
 */
package com.valremex.plantidentifierapp22.core.configurations

import android.content.Context
import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorRes

import com.valremex.plantidentifierapp22.base.R
import com.valremex.plantidentifierapp22.design.BaseModuleDesign
import com.valremex.plantidentifierapp22.utils.MymColorUtils

class OnboardingDesignConfiguration(context: Context) :
    BaseModuleDesign<OnboardingDesignConfiguration>(context) {

    var scrollDuration: Long = 0L
        private set

    @ColorRes
    private var progressBarIndicatorColorRes: Int = R.color.tutorialColorWhite

    @ColorRes
    private var progressBarBgColorRes: Int? = null

    var progressBarMarginTop: Int = 120
        private set

    var progressBarMarginHorizontal: Int = 30
        private set

    val progressBarIndicatorColor: Int
        get() = MymColorUtils.getColor(context, progressBarIndicatorColorRes)

    val progressBarBgColor: Int?
        get() = progressBarBgColorRes?.let {
            MymColorUtils.getColor(context, it)
        }

    /**
     * Null means no page list was given; setWithoutNativePages stores the vararg array as it was
     * passed.
     */
    var withoutNativePages: IntArray? = null
        private set

    private var useImagesAsBackground: Boolean = false

    var tutorialType: TutorialType = TutorialType.BASIC
        private set

    var pagePerStory: Int = 2
        private set


    /**
     * Writes a top-right to bottom-left gradient into the inherited backgroundDrawable. A single
     * colour is doubled into a flat two-stop gradient, and an empty call keeps whatever background
     * was already set.
     */
    fun setBackgroundColors(@ColorRes vararg colorRes: Int) = apply {
        if (colorRes.isEmpty()) return@apply
        val gradientDrawable = GradientDrawable()
        val correctedColorRes = if (colorRes.size < 2) {
            intArrayOf(colorRes[0], colorRes[0])
        } else {
            colorRes
        }
        gradientDrawable.colors = correctedColorRes.map {
            MymColorUtils.getColor(
                context,
                it
            )
        }.toIntArray()
        gradientDrawable.orientation = GradientDrawable.Orientation.TR_BL
        backgroundDrawable = gradientDrawable
    }

    fun setWithoutNativePages(vararg pages: Int) = apply {
        withoutNativePages = pages
    }

    fun setProgressBarIndicatorColor(@ColorRes colorRes: Int) = apply {
        this.progressBarIndicatorColorRes = colorRes
    }

    fun setProgressBarBgColor(@ColorRes colorRes: Int) = apply {
        this.progressBarBgColorRes = colorRes
    }

    fun setProgressBarMarginTop(margin: Int) = apply {
        progressBarMarginTop = margin
    }
    fun setProgressBarMarginHorizontal(margin: Int) = apply {
        progressBarMarginHorizontal = margin
    }

    /**
     * Reads the flag that useImagesAsBackground sets; the two names differ only by the plural.
     */
    fun useImageAsBackground(): Boolean = useImagesAsBackground

    fun useImagesAsBackground(useAsBackground: Boolean) = apply {
        this.useImagesAsBackground = useAsBackground
    }

    fun setTutorialType(type: TutorialType) = apply {
        this.tutorialType = type
    }

    fun setPagePerStory(count: Int) = apply {
        pagePerStory = count
    }

    fun setPagerScrollDuration(duration: Long) = apply {
        scrollDuration = duration
    }
}
