/*
 * Maps ad placement tags and ad formats to constants of MymFirebaseEvents.AllEvents, with one
 * lookup for each ad outcome: loaded, error and displayed. The three tag-based methods group tags
 * the same way. The five tags in the first branch go to the interstitial event,
 * "app_open_ad_resume" goes to the on-resume event, and "app_open_ad_start" or "inters_start" goes
 * to the app-open start event. Native and banner events do not depend on a tag.
 */
package com.valremex.plantidentifierapp22.admost

import com.valremex.plantidentifierapp22.core.MymFirebaseEvents

object AdmostFirebaseEvents {
    // Native Ad Events
    @get:JvmStatic
    val nativeLoadedFirebaseEvent: MymFirebaseEvents.AllEvents
        get() = MymFirebaseEvents.AllEvents.AD_LOADED_NATIVE

    @get:JvmStatic
    val nativeErrorFirebaseEvent: MymFirebaseEvents.AllEvents
        get() = MymFirebaseEvents.AllEvents.AD_ERROR_NATIVE


    /**
     * Tags are compared by equality, so a null or unlisted tag falls to else and yields
     * AD_LOADED_INTERS. For example, "inters_start" gives AD_LOADED_APP_OPEN_START rather than an
     * interstitial event.
     */
    @JvmStatic
    fun getIntersLoadedFirebaseEvent(tag: String?): MymFirebaseEvents.AllEvents {
        return when {
            "inters_lib" == tag || "inters_main" == tag || "inters_tut" == tag
                    || "app_open_ad_tut" == tag || "rewarded" == tag -> MymFirebaseEvents.AllEvents.AD_LOADED_INTERS

            "app_open_ad_resume" == tag -> MymFirebaseEvents.AllEvents.AD_LOADED_APP_OPEN_ONRESUME

            "app_open_ad_start" == tag
                    || "inters_start" == tag -> MymFirebaseEvents.AllEvents.AD_LOADED_APP_OPEN_START


            else -> MymFirebaseEvents.AllEvents.AD_LOADED_INTERS
        }
    }




    @JvmStatic
    fun getIntersErrorFirebaseEvent(tag: String?): MymFirebaseEvents.AllEvents {
        when {
            "inters_lib" == tag || "inters_main" == tag || "inters_tut" == tag
                    || "app_open_ad_tut" == tag || "rewarded" == tag -> return MymFirebaseEvents.AllEvents.AD_ERROR_INTERS

            "app_open_ad_resume" == tag -> return MymFirebaseEvents.AllEvents.AD_ERROR_APP_OPEN_ONRESUME

            "app_open_ad_start" == tag
                    || "inters_start" == tag -> return MymFirebaseEvents.AllEvents.AD_ERROR_APP_OPEN_START
        }
        // This is the same fallback as the loaded lookup: a null or unlisted tag reports the
        // interstitial error event.
        return MymFirebaseEvents.AllEvents.AD_ERROR_INTERS
    }

    @JvmStatic
    fun getIntersDisplayedFirebaseEvent(tag: String?): MymFirebaseEvents.AllEvents {

        when {
            "inters_lib" == tag || "inters_main" == tag || "inters_tut" == tag
                    || "app_open_ad_tut" == tag || "rewarded" == tag -> return MymFirebaseEvents.AllEvents.AD_DISPLAYED_INTERS

            "app_open_ad_resume" == tag -> return MymFirebaseEvents.AllEvents.AD_DISPLAYED_APP_OPEN_ONRESUME

            "app_open_ad_start" == tag
                    || "inters_start" == tag -> return MymFirebaseEvents.AllEvents.AD_DISPLAYED_APP_OPEN_START
        }
        return MymFirebaseEvents.AllEvents.AD_DISPLAYED_INTERS
    }

    val bannerLoadedFirebaseEvent: MymFirebaseEvents.AllEvents
        get() = MymFirebaseEvents.AllEvents.AD_LOADED_BANNER

    val bannerErrorFirebaseEvent: MymFirebaseEvents.AllEvents
        get() = MymFirebaseEvents.AllEvents.AD_ERROR_BANNER
}
