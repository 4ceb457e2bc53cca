/*
 * Base for ad configurations that name one enable key and up to three parameter keys in remote
 * config. Subclasses supply local fallback values through _setDefaults and can exclude parameter
 * indices with setParamAsNotRCId. writeToDefaults then splits the keys into values written into a
 * defaults map and keys still to be fetched. Equality follows a random per-instance UUID, and the
 * builder paths hand the concrete inters or rewarded subtype to AdHelperBaseRCUtils.
 */
package com.valremex.plantidentifierapp22.core

import android.app.Activity
import java.util.UUID

abstract class MymConfig protected constructor(
    val enableKey: String,
    vararg paramKeys: String
) {
    /**
     * Random per instance, so equals and hashCode treat two configs with identical keys as
     * different objects.
     */
    private val id: UUID
    private var enable: Boolean? = null
    /**
     * Fallback values matched to parameterKeys by index; null until _setDefaults is called.
     */
    private var ids: Array<out String?>? = null
    /**
     * Parameter indices that writeToDefaults skips entirely, neither writing a default nor
     * requesting them.
     */
    private var exceptionalParameters: Set<Int?>? = null

    private var parameterKeys: Array<out String?>?

    val adHelperBaseRCUtils: AdHelperBaseRCUtils
        get() = BaseRCUtilsHelper.get() as AdHelperBaseRCUtils

    /**
     * Returns an empty string when there are no keys; a null key becomes the text "null" through
     * Kotlin's nullable toString.
     */
    val param0: String
        get() = if (parameterKeys?.isNotEmpty() == true) {
            parameterKeys!![0].toString()
        } else ""

    protected val param1: String
        get() = if ((parameterKeys?.size ?: 0) > 1) {
            parameterKeys!![1].toString()
        } else ""

    protected val param2: String
        get() = if ((parameterKeys?.size ?: 0) > 2) {
            parameterKeys!![2].toString()
        } else ""

    init {
        this.id = UUID.randomUUID()
        parameterKeys = paramKeys
    }

    /**
     * Index i of ids is the fallback for parameter key i; extra ids beyond the key count are never
     * read.
     */
    protected fun _setDefaults(enable: Boolean, vararg ids: String) {
        this.enable = enable
        this.ids = ids
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val mymConfig = other as MymConfig
        return id == mymConfig.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Replaces any earlier set rather than adding to it; indices refer to positions in
     * parameterKeys.
     */
    protected fun setParamAsNotRCId(vararg indices: Int?) {
        exceptionalParameters = HashSet(indices.toList())
    }

    override fun toString(): String {
        val s0 = if (parameterKeys?.isNotEmpty() == true) " 0:$param0" else ""
        val s1 = if ((parameterKeys?.size ?: 0) > 1) " 1:$param1" else ""
        val s2 = if ((parameterKeys?.size ?: 0) > 2) " 2:$param2" else ""

        return "MymConfig{" +
                "id=" + id +
                this::class.java.simpleName + "  " +
                enableKey +
                s0 + s1 + s2 +
                '}'
    }

    // Puts the known defaults into the map and returns the keys that have none
    fun writeToDefaults(defaults: MutableMap<String, Any>): Set<String> {
        // Example: keys ["a","b","c"], ids ["x"], exceptions {2}, enable true: enableKey→true and
        // a→x are written, b is returned, and c appears nowhere.
        val keysToPull = HashSet<String>()
        if (enable == null) {
            keysToPull.add(enableKey)
        } else {
            defaults[enableKey] = enable!!
        }
        parameterKeys?.indices?.forEach { i ->
            var ok = false
            // Excluded indices are skipped before the key is read, so they never reach either the
            // map or the returned set.
            if (exceptionalParameters?.contains(i) == true) return@forEach

            val paramKey = parameterKeys!![i]
            if (paramKey != null) {
                // A shorter ids array or a null entry leaves the key without a default, so it is
                // added to the pull set.
                if (ids != null && ids!!.size > i) {
                    if (ids!![i] != null) {
                        defaults[paramKey] = ids!![i]!!
                        ok = true
                    }
                }
                if (!ok) {
                    keysToPull.add(paramKey)
                }
            }
        }
        return keysToPull
    }

    fun createBuilder(activity: Activity, mymConfigInters: MymConfigInters?): AdHelperBuilder {
        // check throws IllegalStateException when called on another subtype; the argument, not
        // this, is passed on, and a null argument fails at the !! below.
        check(this is MymConfigInters) { "You cannot create without an MymConfigInters" }
        return adHelperBaseRCUtils.createAdHelperBuilder(activity, mymConfigInters!!)
    }

    fun createBuilder(activity: Activity, mymConfigRewarded: MymConfigRewarded?): AdHelperBuilder {
        check(this is MymConfigRewarded) { "You cannot create without an MymConfigInters" }
        return adHelperBaseRCUtils.createAdHelperBuilder(activity, mymConfigRewarded!!)
    }
}
