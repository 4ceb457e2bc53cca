/*
 * Wraps a single SharedPreferences instance with typed getters and setters. Lists go through Gson,
 * so any type Gson can serialize can be stored, and reading one back needs its full generic list
 * type.
 */
package com.valremex.plantidentifierapp22.apputils

import android.content.SharedPreferences
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Typed access to one SharedPreferences file; lists are stored as Gson JSON.
 */
class SharedPrefUtils(private val prefs: SharedPreferences) {

    fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)

    fun setLong(key: String, value: Long) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        prefs.edit().putLong(key, value).apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun setBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun <T> setArrayList(key: String, list: ArrayList<T>) {
        prefs.edit().putString(key, gson.toJson(list)).apply()
    }

    /** The list stored under [key], read as [type] (a list type); empty when nothing is stored. */
    fun <T> getList(key: String, type: Type): List<T> {
        val json = prefs.getString(key, null) ?: return emptyList()
        // Gson returns null for the JSON literal null, which also reads as an empty list.
        return gson.fromJson<List<T>>(json, type) ?: emptyList()
    }

    private companion object {
        /**
         * One Gson instance is shared by every SharedPrefUtils.
         */
        val gson = Gson()
    }
}
