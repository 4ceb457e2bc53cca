/*
 * Names remote config keys and builds a lazily created map of default values for them, covering ad
 * zone ids, interstitial and paywall switches, tutorial, notification and rating settings. Some
 * keys are named constants, while others appear only as string literals inside the map.
 * getDefaults fills the map on its first call and returns that same instance on every later call,
 * so changes a caller makes to it persist.
 */
package com.valremex.plantidentifierapp22.utilities

class RemoteUtils {

    companion object {

        /**
         * App Open Ad
         */
        const val APP_OPEN_START_ENABLE = "app_open_start_enable"

        //Admost
        const val ADMOST_APP_ID = "admost_app_id"
        const val APP_OPEN_INTERS_ZONE_ID = "app_open_inters_zone_id"
        const val INTERS_ZONE_ID = "inters_zone_id"
        const val TUTORIAL_INTERS_ENABLE = "tutorial_inters_enable"
        const val MAIN_INTERS_ENABLE = "main_inters_enable"

        const val PLANT_INTERS_ENABLE = "plant_inters_enable"
        const val TREE_INTERS_ENABLE = "tree_inters_enable"
        const val INSECT_INTERS_ENABLE = "insect_inters_enable"
        const val MUSHROOM_INTERS_ENABLE = "mushroom_inters_enable"
        const val PLANT_HEALTH_INTERS_ENABLE = "plant_health_inters_enable"


        const val TUTORIAL_ENABLE = "tutorial_enable"
        const val AFTER_TUTORIAL_ENABLE = "after_tutorial_enable"
        const val LAUNCHER_NOTIFICATION_ENABLE = "launcher_notification_enable"

        /**
         * Null until the first getDefaults call creates and fills it.
         */
        private var defaults: HashMap<String, Any>? = null

        fun getDefaults(): HashMap<String, Any>? {
            // Only the first call fills the map, and later calls return the existing map as it
            // stands, including any changes a caller made.
            if (defaults == null) {
                defaults = HashMap()
                defaults?.let {
                    //Admost
                    it[ADMOST_APP_ID] = "YOUR_ADMOST_APP_ID"
                    it[INTERS_ZONE_ID] = "YOUR_INTERS_ZONE_ID"
                    it[APP_OPEN_INTERS_ZONE_ID] = "YOUR_APP_OPEN_INTERS_ZONE_ID"

                    //General flags
                    it[APP_OPEN_START_ENABLE] = true
                    it[TUTORIAL_INTERS_ENABLE] = true
                    it[MAIN_INTERS_ENABLE] = true

                    // Per-feature interstitial switches default to off, unlike the tutorial and
                    // main switches above, which default to on.
                    it[PLANT_INTERS_ENABLE] = false
                    it[TREE_INTERS_ENABLE] = false
                    it[INSECT_INTERS_ENABLE] = false
                    it[MUSHROOM_INTERS_ENABLE] = false
                    it[PLANT_HEALTH_INTERS_ENABLE] = false

                    // paywall flag
                    it["paywall_on_resume_enabled"] = true
                    // Frequencies are stored as Int, flags as Boolean and ids as String, which is
                    // why the map's value type is Any.
                    it["paywall_on_resume_frequency"] = 1
                    it["inters_after_paywall_enabled"] = true
                    it["inters_after_paywall_frequency"] = 1
                    it["our_apps_icon_enabled"] = true
                    //tutorial flags
                    it[TUTORIAL_ENABLE] = true
                    it[AFTER_TUTORIAL_ENABLE] = true

                    //launcher notification flag
                    it[LAUNCHER_NOTIFICATION_ENABLE] = true
                    // This is the key that AppUtils.isEnableLauncherNotification reads, separate
                    // from LAUNCHER_NOTIFICATION_ENABLE on the line above.
                    it["launcher_notif_enable"] = true

                    //inters frequency flag
                    it["inters_frequency_key"] = 3

                    //original inters frequency flag
                    it["total_inters_count"] = 99


                    //Notif Flags
                    it["notif_enable"] = true
                    it["notif_days"] = 1
                    // Title and ticker default to the same text.
                    it["notif_title"] = "Check your reminders about plants \uD83E\uDD5B\uD83C\uDF3C"
                    it["notif_ticker"] = "Check your reminders about plants \uD83E\uDD5B\uD83C\uDF3C"
                    it["notif_content"] = "Identify your plants with one click \uD83D\uDCF7"

                    //App rate
                    it["rate_enable"] = true
                    it["min_rate_limit_to_go_store"] = 4

                    it["published"] = false
                }
            }
            // The return type is nullable, but the value is never null here because the map is
            // created above on the first call.
            return defaults
        }


    }
}
