package com.valremex.plantidentifierapp22.core.configurations

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes

import com.valremex.plantidentifierapp22.design.BaseModuleDesign
import com.valremex.plantidentifierapp22.utils.MymColorUtils

/**
 * Builder-style design settings for the start screen. Colours are resolved when set; 0 means "not
 * set" and keeps the layout's look.
 */
class StartDesignConfiguration(context: Context) :
    BaseModuleDesign<StartDesignConfiguration>(context) {

    val appIconDrawable: Drawable? = null
    val appIconSizeInDp: Int = 0

    val statusBarColor: Int = 0
    val statusIconDark: Boolean = false
    val navigationBarColor: Int = 0
    val navigationIconDark: Boolean = false

    var appNameColor: Int = 0
        private set
    val appNameSizeInDp: Int = 0
    val appNameFont: Int = 0
    var appNameAllCaps: Boolean = false
        private set
    val appNameLineByLine: Boolean = false
    val appNameFirstWordBold: Boolean = false

    val loadingColor: Int = 0
    val loadingBgColor: Int = 0
    var loadingTextColor: Int = 0
        private set
    val loadingTextColorFont: Int = 0
    val loadingLottie: Int = 0

    val bottomDrawable: Drawable? = null

    fun setAppNameColor(@ColorRes colorRes: Int) = apply {
        appNameColor = MymColorUtils.getColor(context, colorRes)
    }

    fun setAppNameAllCaps(allCaps: Boolean) = apply {
        appNameAllCaps = allCaps
    }

    fun setLoadingTextColor(@ColorRes colorRes: Int) = apply {
        loadingTextColor = MymColorUtils.getColor(context, colorRes)
    }
}
