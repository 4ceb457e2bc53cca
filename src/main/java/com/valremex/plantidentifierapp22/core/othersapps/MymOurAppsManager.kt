/*
 * Holds the process-wide settings for the other-apps feature: the context, the group type and the
 * screen styling, set through chained setters and read back by the screens and by MymOtherApps. It
 * also owns the shared preferences file "MymApps", where the downloaded list is stored as Gson
 * JSON together with the time of the last download, and it decides when that cache is older than
 * one day. setContext must run before any cache call, before setBackground, before a MymOtherApps
 * is created and before OurAppsApiClient is first used, because each of these reads the context at
 * that moment. Remote config decides whether the toolbar entry is shown and which click event is
 * logged.
 */
package com.valremex.plantidentifierapp22.core.othersapps

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.core.activities.OurAppsActivity
import com.valremex.plantidentifierapp22.extensions.gone
import com.valremex.plantidentifierapp22.extensions.show
import com.valremex.plantidentifierapp22.utils.FirebaseUtils

/**
 * Suppresses the lint warning raised because this object keeps a Context in a static field for the
 * whole process.
 */
@SuppressLint("StaticFieldLeak")
object MymOurAppsManager {

    /**
     * Sent as the projectId header on every apps request by OurAppsApiClient.
     */
    const val PROJECT_ID = "YOUR_PROJECT_ID"
    /**
     * Remote config keys and event names; the toolbar icon type is compared with ICON_GIFT, and
     * any other value counts as random.
     */
    const val OUR_APPS_ICON_ENABLED = "our_apps_icon_enabled"
    const val OUR_APPS_TOOLBAR_ICON_TYPE = "our_apps_toolbar_icon_type"
    const val ICON_RANDOM = "icon_random"
    const val ICON_GIFT = "icon_gift"
    const val OUR_APPS_RANDOM_ICON_CLICK = "our_apps_random_icon_click"
    const val OUR_APPS_GIFT_ICON_CLICK = "our_apps_gift_icon_click"
    /**
     * Cache lifetime in days, multiplied out to milliseconds in isUpdateRequired.
     */
    private const val UPDATE_DAY_INTERVAL = 1

    private var appContext: Context? = null
    /**
     * Group used when setGroupType is never called.
     */
    private var groupTypeValue: GroupType = GroupType.NEGRONI
    private var toolbarColorValue: Int? = null
    private var toolbarTitleValue: String? = null
    private var backgroundValue: Drawable? = null
    private var appNameTextColorValue: Int? = null
    private var descriptionTextColorValue: Int? = null
    private var descriptionBackgroundDrawableValue: Int? = null
    private var downloadButtonColorValue: Int? = null
    /**
     * Once withTest sets this, nothing here clears it, so every freshness check reports stale for
     * the rest of the process.
     */
    private var isTest = false

    fun getContext(): Context? = appContext

    fun getGroupType(): GroupType {
        return groupTypeValue
    }

    fun getToolbarColor(): Int? {
        return toolbarColorValue
    }

    fun getToolbarTitle(): String? {
        return toolbarTitleValue
    }

    fun getBackground(): Drawable? {
        return backgroundValue
    }

    fun getAppNameTextColor(): Int? {
        return appNameTextColorValue
    }

    fun getDescriptionTextColor(): Int? {
        return descriptionTextColorValue
    }

    fun getDescriptionBackgroundDrawable(): Int? {
        return descriptionBackgroundDrawableValue
    }

    fun getDownloadButtonColor(): Int? {
        return downloadButtonColorValue
    }

    fun setContext(context: Context): MymOurAppsManager {
        appContext = context
        return this
    }

    fun setGroupType(groupType: GroupType): MymOurAppsManager {
        groupTypeValue = groupType
        return this
    }

    fun setToolbarColor(@ColorInt color: Int): MymOurAppsManager {
        toolbarColorValue = color
        return this
    }

    fun setToolbarTitle(title: String): MymOurAppsManager {
        toolbarTitleValue = title
        return this
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setBackground(@DrawableRes drawable: Int): MymOurAppsManager {
        // The drawable is resolved right away, so with no context yet the background stays null
        // even if setContext runs later.
        backgroundValue = appContext?.getDrawable(drawable)
        return this
    }

    fun setAppNameTextColor(@ColorInt color: Int): MymOurAppsManager {
        appNameTextColorValue = color
        return this
    }

    fun setDescriptionTextColor(@ColorInt color: Int): MymOurAppsManager {
        descriptionTextColorValue = color
        return this
    }

    fun setDescriptionBackgroundDrawable(@DrawableRes drawable: Int): MymOurAppsManager {
        // Unlike setBackground, this keeps the raw resource id for the screen to resolve.
        descriptionBackgroundDrawableValue = drawable
        return this
    }

    fun setDownloadButtonColor(@ColorInt color: Int): MymOurAppsManager {
        downloadButtonColorValue = color
        return this
    }

    fun withTest(): MymOurAppsManager {
        isTest = true
        return this
    }

    internal fun saveApps(apps: List<MymApps>) {
        // Throws NullPointerException when setContext was never called; the same holds for the
        // other cache methods below.
        val sharedPref: SharedPreferences = appContext!!.getSharedPreferences(
            "MymApps", Context.MODE_PRIVATE
        )
        val editor = sharedPref.edit()

        val json = Gson().toJson(apps)
        editor.putString("our_apps", json)
        // apply writes to disk asynchronously, but later reads of the same SharedPreferences see
        // the new value at once.
        editor.apply()

        // Records now as the last download time, which restarts the freshness window.
        setUpdateRequired()
    }

    internal fun getApps(): List<MymApps> {
        val sharedPref: SharedPreferences = appContext!!.getSharedPreferences(
            "MymApps", Context.MODE_PRIVATE
        )
        // A missing key gives null, Gson then returns null, and the method returns an empty list
        // instead.
        val json = sharedPref.getString("our_apps", null)
        val type = object : TypeToken<List<MymApps>>() {}.type
        return Gson().fromJson(json, type) ?: emptyList()
    }

    private fun setUpdateRequired() {
        val sharedPref: SharedPreferences = appContext!!.getSharedPreferences(
            "MymApps", Context.MODE_PRIVATE
        )
        val editor = sharedPref.edit()
        val currentTime = System.currentTimeMillis()
        editor.putLong("last_update_time", currentTime)
        editor.apply()
    }

    internal fun isUpdateRequired(): Boolean {
        val sharedPref: SharedPreferences = appContext!!.getSharedPreferences(
            "MymApps", Context.MODE_PRIVATE
        )
        // The default of 0 when nothing was ever saved makes the elapsed time huge, so the first
        // check always reports stale.
        val lastUpdateTime = sharedPref.getLong("last_update_time", 0)
        val currentTime = System.currentTimeMillis()
        val timeElapsed = currentTime - lastUpdateTime
        // 1 × 24 × 60 × 60 × 1000 = 86,400,000 ms; the product is computed as an Int, which holds
        // it only for intervals of up to 24 days.
        val updateInterval = UPDATE_DAY_INTERVAL * 24 * 60 * 60 * 1000 // x days in milliseconds
        // The comparison is strict: a list saved at 10:00 and checked at 09:00 the next day gives
        // 82,800,000 ms and is still fresh, while a check at 11:00 gives 90,000,000 ms and is
        // stale. A clock set backwards makes the elapsed time negative, so the cache counts as
        // fresh.
        val isUpdateRequired = timeElapsed > updateInterval
        return isTest || isUpdateRequired
    }

    fun checkHomeButtonViewVisibility(view: View): MymOurAppsManager {
        // Shows the view only when remote config enables the our-apps icon, and hides it with gone
        // otherwise.
        if (RemoteConfigHelper.getConfigs().getBoolean(OUR_APPS_ICON_ENABLED)) {
            show(view =view)
        } else {
            gone(view = view)
        }
        return this
    }

    /**
     * Logs the toolbar icon click and opens the our-apps screen for the current group type.
     */
    fun goOurAppsActivity(context: Context) {
        // Remote config is read here and again in getClickEvent, so both see the same value unless
        // it changes in between.
        val buttonType = RemoteConfigHelper.getConfigs().getString(OUR_APPS_TOOLBAR_ICON_TYPE)
        FirebaseUtils.sendEvent(context, getClickEvent())
        OurAppsActivity.start(
            context = context,
            groupType = getGroupType(),
            iconType = buttonType
        )
    }

    fun getClickEvent(): String {
        val buttonType = RemoteConfigHelper.getConfigs().getString(OUR_APPS_TOOLBAR_ICON_TYPE)
        // "icon_gift" logs the gift click event; "icon_random", an empty string or any other value
        // logs the random click event.
        return if (buttonType == ICON_GIFT) OUR_APPS_GIFT_ICON_CLICK else OUR_APPS_RANDOM_ICON_CLICK
    }
}
