/*
 * Keeps the rate popup's counters and flags in a private preferences file, reached through one
 * lazily created instance. Per-tag show counts default to 0 and go up by one on each
 * saveShowByTagCount call. sessionReset sets every count whose key contains either tag prefix back
 * to 0 and leaves the two status flags alone. Both flags read as true until false is saved.
 */
package com.valremex.plantidentifierapp22.popuprate.common

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

class RateSharedPrefs private constructor(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(RATE_SHARED_PREF_NAME, Context.MODE_PRIVATE)

    fun getShowByTagCount(prefKeyForTag : String?) : Int {
        return sharedPreferences.getInt(prefKeyForTag,0)
    }

    /**
     * The count is read and then written back plus one. A count of 2 becomes 3, and a missing key
     * starts from the default 0, so the first call stores 1.
     */
    fun saveShowByTagCount(prefKeyForTag : String?) {
        sharedPreferences.edit().putInt(prefKeyForTag,getShowByTagCount(prefKeyForTag)+1).apply()
    }

    private fun resetShowByTagCount(prefKeyForTag : String?) {
        sharedPreferences.edit().putInt(prefKeyForTag,0).apply()
    }

    fun saveStatus(status: Boolean) {
        sharedPreferences.edit().putBoolean(RATE_DIALOG_STATUS, status).apply()
    }

    fun getStatus(): Boolean {
        return sharedPreferences.getBoolean(RATE_DIALOG_STATUS, true)
    }

    fun saveLogicStatus(status: Boolean) {
        sharedPreferences.edit().putBoolean(RATE_DIALOG_STATUS_LOGIC, status).apply()
    }

    fun getLogicStatus(): Boolean {
        return sharedPreferences.getBoolean(RATE_DIALOG_STATUS_LOGIC, true)
    }

    fun sessionReset() {
        for ((key, value) in sharedPreferences.all) {
            // Both prefixes are checked because the initial prefix does not contain the plain one.
            // Status keys match neither prefix and keep their values.
            if (key.contains(RATE_SHOW_BY_TAG)) {
                resetShowByTagCount(key)
            } else if (key.contains(RATE_WITH_INITIAL_SHOW_BY_TAG)) {
                resetShowByTagCount(key)
            }
            Log.d("ratetag", "key = $key, value = $value")
        }
    }

    companion object {
        const val RATE_SHARED_PREF_NAME = "rate_pref_name"
        const val RATE_DIALOG_STATUS = "rate_status"
        const val RATE_DIALOG_STATUS_LOGIC = "rate_status_logic"
        const val RATE_SHOW_BY_TAG = "rate_show_by_tag_"
        const val RATE_WITH_INITIAL_SHOW_BY_TAG ="rate_initial_show_by_tag_"
        private var instance: RateSharedPrefs? = null

        @JvmStatic
        fun with(context: Context): RateSharedPrefs? {
            if (instance == null) {
                instance = RateSharedPrefs(context)
            }
            return instance
        }
    }
}
