/*
 * Reads typed Parcelable, Parcelable list and Serializable values from a Bundle or an Intent,
 * returning null when the container is null. Every method uses the class-checked getter on API 33
 * (TIRAMISU) and later. Below that it falls back to the untyped getter, and any Throwable it
 * throws becomes null. The Bundle and Intent overloads are paired and share the same logic, and
 * @JvmStatic lets Java call them as static methods.
 */
package com.valremex.plantidentifierapp22.apputils

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * Utilities to unmarshall "simple" data types from either a Bundle or an Intent.
 */
object ExtraUtilsJava {

    /**
     * Below API 33, clazz is not consulted, so the element type of the returned list is not
     * checked against it.
     */
    @JvmStatic
    fun <T : Parcelable> getParcelableArrayListSafely(
        bundle: Bundle?, key: String?,
        clazz: Class<T>
    ): ArrayList<T>? {
        // Inside run the bundle is the receiver, and each return exits the whole function. If the
        // try throws, control falls through to the final return null.
        bundle?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return getParcelableArrayList(key, clazz)
            } else try {
                return getParcelableArrayList(key)
            } catch (ignored: Throwable) {
            }
        }
        return null
    }


    @JvmStatic
    fun <T : Parcelable> getParcelableSafely(bundle: Bundle?, key: String?,
                                             clazz: Class<T>): T? {
        // Here the if/else is an expression, so the catch branch's null is returned directly
        // instead of falling through.
        bundle?.run {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(key, clazz)
            } else try {
                getParcelable(key)
            } catch (ignored: Throwable) {
                null
            }
        }
        return null
    }

    @JvmStatic
    fun <T : java.io.Serializable?> getSerializableSafely(bundle: Bundle?, key: String?,
                                                          clazz: Class<T>): T? {
        bundle?.run {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(key, clazz)
            } else try {
                // The cast to T? is unchecked because of type erasure, so a value of the wrong
                // type is not caught here and can fail later where the caller uses it.
                getSerializable(key) as T?
            } catch (ignored: Throwable) {
                null
            }
        }
        return null
    }

    @JvmStatic
    fun <T : Parcelable> getParcelableArrayListSafely(
        intent: Intent?, key: String?,
        clazz: Class<T>
    ): ArrayList<T>? {
        // Works the same way as the Bundle overload: a caught Throwable falls through to return
        // null.
        intent?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return getParcelableArrayListExtra(key, clazz)
            } else try {
                return getParcelableArrayListExtra(key)
            } catch (ignored: Throwable) {
            }
        }
        return null
    }

    @JvmStatic
    fun <T : Parcelable> getParcelableSafely(intent: Intent?, key: String?,
                                             clazz: Class<T>): T? {
        // Mirrors the Bundle version, with getParcelableExtra in place of getParcelable.
        intent?.run {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(key, clazz)
            } else try {
                getParcelableExtra(key)
            } catch (ignored: Throwable) {
                null
            }
        }
        return null
    }

    @JvmStatic
    fun <T : java.io.Serializable?> getSerializableSafely(intent: Intent?, key: String?,
                                                          clazz: Class<T>): T? {
        // The pre-33 cast is unchecked here as well, just as in the Bundle variant.
        intent?.run {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializableExtra(key, clazz)
            } else try {
                getSerializableExtra(key) as T?
            } catch (ignored: Throwable) {
                null
            }
        }
        return null
    }
}
