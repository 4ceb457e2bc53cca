/*
 * Persists identification history, with one list per identifier type, and a single reminder list
 * in the app-wide settings, wrapped by SharedPrefUtils. Every public change follows the same path:
 * read the whole list, build a filtered or extended copy, and write the copy back under the same
 * key. Each call needs ImageIdentifierApp.instance and its settings to be non-null, since every
 * access goes through `!!` and throws NullPointerException otherwise. History entries are matched
 * by photo URI when added and by date when deleted. Reminders are matched by plantIndex.
 */
package com.valremex.plantidentifierapp22.image_identifier.utilities

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.valremex.plantidentifierapp22.apputils.SharedPrefUtils
import com.valremex.plantidentifierapp22.image_identifier.ImageIdentifierApp
import com.valremex.plantidentifierapp22.image_identifier.models.PidHistory
import com.valremex.plantidentifierapp22.image_identifier.models.PidReminder

class PidSharedPrefUtils {

    companion object {

        private const val HISTORY_PLANT_KEY = "pid_history_plant_key"
        private const val HISTORY_TREE_KEY = "pid_history_tree_key"
        private const val HISTORY_INSECT_KEY = "pid_history_insect_key"
        private const val HISTORY_MUSHROOM_KEY = "pid_history_mushroom_key"
        private const val HISTORY_PLANT_HEALTH_KEY = "pid_history_plant_health_key"
        private const val REMINDER_KEY = "pid_reminder_key"
        private const val FIRST_QUERY_KEY = "pid_first_query_key"

        /**
         * Generic ArrayList element types are erased at runtime, so these TypeTokens carry
         * PidHistory and PidReminder as the element type to getList.
         */
        private val listTypeHistory = object : TypeToken<ArrayList<PidHistory>>() {}.type
        private val listTypeReminder = object : TypeToken<ArrayList<PidReminder>>() {}.type

        /**
         * The when has no else, so it must cover all five enum values; adding a type without a key
         * fails to compile rather than sharing another type's list.
         */
        private fun getKey(identifierType: PidConstants.IDENTIFIER_TYPE): String{
            return when(identifierType){
                PidConstants.IDENTIFIER_TYPE.PLANT -> HISTORY_PLANT_KEY
                PidConstants.IDENTIFIER_TYPE.TREE -> HISTORY_TREE_KEY
                PidConstants.IDENTIFIER_TYPE.INSECT -> HISTORY_INSECT_KEY
                PidConstants.IDENTIFIER_TYPE.MUSHROOM -> HISTORY_MUSHROOM_KEY
                PidConstants.IDENTIFIER_TYPE.PLANT_HEALTH -> HISTORY_PLANT_HEALTH_KEY
            }
        }

        private fun setHistoryList(
            historyArrayList: ArrayList<PidHistory>,
            identifierType: PidConstants.IDENTIFIER_TYPE
        ) {
            // A new wrapper is built on every call; no wrapper instance is kept between calls.
            val sharedPref = SharedPrefUtils(ImageIdentifierApp.instance?.settings!!)
            sharedPref.setArrayList(
                getKey(identifierType),
                historyArrayList
            )
        }

        fun getHistoryList(identifierType: PidConstants.IDENTIFIER_TYPE): MutableList<PidHistory> {
            val sharedPref = SharedPrefUtils(ImageIdentifierApp.instance?.settings!!)
            // toMutableList returns a separate list, so editing it changes nothing stored until a
            // set method writes it back.
            return sharedPref.getList<PidHistory>(getKey(identifierType), listTypeHistory).toMutableList()
        }

        // Replaces any entry with the same photo URI, then appends the new one
        fun addHistory(pidHistory: PidHistory?, identifierType: PidConstants.IDENTIFIER_TYPE) {
            // A null entry is ignored and nothing is written.
            if (pidHistory == null) {
                return
            }
            val historyList = getHistoryList(identifierType)
            val result = mutableListOf<PidHistory>()
            historyList.forEach {
                if (it.photoUriString != pidHistory.photoUriString) {
                    result.add(it)
                }
            }
            // Appending last keeps the newest entry at the end. For example, [A(uri1), B(uri2)]
            // plus C(uri1) becomes [B, C].
            result.add(pidHistory)
            setHistoryList(ArrayList(result), identifierType)
        }

        fun deleteHistory(pidHistory: PidHistory, identifierType: PidConstants.IDENTIFIER_TYPE) {
            val historyList = getHistoryList(identifierType)
            // Returns without writing when there is nothing stored for this type.
            if (historyList.isEmpty()) {
                return
            }
            val result = mutableListOf<PidHistory>()
            historyList.forEach {
                // Matching is by date, not URI, so every entry whose date equals the given one is
                // removed.
                if (it.date != pidHistory.date) {
                    result.add(it)
                }
            }
            setHistoryList(
                ArrayList(result),
                identifierType
            )
        }

        // Reminder sharePref Utils
        private fun setReminderList(reminderArrayList: ArrayList<PidReminder>) {
            val sharedPref = SharedPrefUtils(ImageIdentifierApp.instance?.settings!!)
            sharedPref.setArrayList(
                REMINDER_KEY,
                reminderArrayList
            )
        }

        fun getReminderList(): MutableList<PidReminder> {
            val sharedPref = SharedPrefUtils(ImageIdentifierApp.instance?.settings!!)
            return sharedPref.getList<PidReminder>(REMINDER_KEY, listTypeReminder).toMutableList()
        }

        fun addReminder(reminder: PidReminder?) {
            if (reminder == null) {
                return
            }
            val reminderList = getReminderList()
            // No plantIndex check is made here. A duplicate index would later be replaced or
            // removed together with its twin by updateReminder and deleteReminder.
            reminderList.add(reminder)
            setReminderList(ArrayList(reminderList))
        }

        /**
         * Replaces every stored reminder with the same plantIndex and keeps list order. If none
         * match, the list is rewritten unchanged and the reminder is not added.
         */
        fun updateReminder(reminder: PidReminder) {
            val reminderList = getReminderList()
            val result = mutableListOf<PidReminder>()
            reminderList.forEach {
                if (it.plantIndex == reminder.plantIndex) {
                    result.add(reminder)
                } else {
                    result.add(it)
                }
            }
            setReminderList(
                ArrayList(
                    result
                )
            )
        }

        /**
         * Returns the highest stored index plus one, so indexes stay unique after a delete; an
         * empty list gives 1.
         */
        fun getReminderIndex(): Int {
            val reminderList = getReminderList()
            return if (reminderList.isNotEmpty()) {
                // With stored indexes 1 and 4, this returns 5 even though 2 and 3 are free.
                reminderList.maxOf { it.plantIndex } + 1
            } else {
                1
            }
        }

        /**
         * Matches by plantIndex, so another reminder for the same plant stays (with its alarms).
         */
        fun deleteReminder(reminder: PidReminder) {
            val reminderList = getReminderList()
            // Nothing is written when the list is already empty.
            if (reminderList.isEmpty()) {
                return
            }
            val result = mutableListOf<PidReminder>()
            reminderList.forEach {
                // Removing index 3 from [1, 3, 5] leaves [1, 5]; any entries sharing index 3 all
                // go.
                if (it.plantIndex != reminder.plantIndex) {
                    result.add(it)
                }
            }
            setReminderList(
                ArrayList(
                    result
                )
            )
        }

        // First Key
        fun isFirstKey(context: Context?): Boolean{
            // Reads from the app-wide settings rather than the passed context, and returns false
            // until setFirstKey has stored a value.
            val sharedPref = SharedPrefUtils(ImageIdentifierApp.instance?.settings!!)
            return sharedPref.getBoolean(FIRST_QUERY_KEY, false)
        }

        fun setFirstKey(value: Boolean){
            val sharedPref = SharedPrefUtils(ImageIdentifierApp.instance?.settings!!)
            // Overwrites the single shared flag; it is not tied to any identifier type.
            sharedPref.setBoolean(FIRST_QUERY_KEY, value)
        }

    }

}
