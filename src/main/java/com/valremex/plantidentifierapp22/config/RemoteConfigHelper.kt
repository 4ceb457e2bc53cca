/*
 * Serves typed settings from a default map, or from a Configs subclass installed in configs. The
 * defaults are guarded by this object's lock. init() only keeps a context, which useTestIds()
 * needs, and completes its listener at once.
 */
package com.valremex.plantidentifierapp22.config

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Tasks
import com.valremex.plantidentifierapp22.core.MymUtils

/**
 * The app's remote settings. Values come from the defaults that RemoteConfigApp installs; a
 * [Configs] subclass (AdmostRemoteConfig) can be installed to override them. The Firebase Remote
 * Config service can't be had here, so init activates no fetched values and the defaults stay in
 * force.
 */
object RemoteConfigHelper {

    const val ADS_ENABLED = "ads_enabled"

    /**
     * Written and read only under synchronized(this), so a read sees the map either before or
     * after a full replacement, never halfway.
     */
    private val defaults = HashMap<String, Any>()
    private var appContext: Context? = null

    /**
     * The JvmName lets Java see configs() and configs(x), because a generated getConfigs() would
     * clash with the explicit getConfigs() below.
     */
    @get:JvmName("configs")
    @set:JvmName("configs")
    var configs: Configs = Configs()

    @JvmStatic
    fun getConfigs(): Configs = configs

    internal fun setDefaults(values: Map<String, Any>?) {
        synchronized(this) {
            defaults.clear()
            values?.let { defaults.putAll(it) }
        }
    }

    private fun value(key: String): Any? = synchronized(this) { defaults[key] }

    @JvmStatic
    fun init(context: Context) {
        // The application context is kept, so this object holds no activity. The given context is
        // the fallback when that is null.
        appContext = context.applicationContext ?: context
    }

    /** Calls the listener once, with true, after the values are ready. */
    @JvmStatic
    fun init(context: Context, listener: OnCompleteListener<Boolean>?) {
        init(context)
        // Completes synchronously with an already-finished task, before init returns.
        listener?.onComplete(Tasks.forResult(true))
    }

    /** RemoteConfigApp defaults ads_enabled to true; the app's defaults may turn it off. */
    @JvmStatic
    fun areAdsEnabled(): Boolean = configs.getBoolean(ADS_ENABLED)

    /** Test ad ids are used in a debuggable build. */
    @JvmStatic
    fun useTestIds(): Boolean = appContext?.let { MymUtils.isDebugApk(it) } ?: false

    /**
     * Reads a value by key, converting as Firebase Remote Config does; a missing key gives false,
     * 0, 0.0 or "".
     */
    open class Configs {

        /**
         * For example, "Yes " and 2 read true, while "0", "no" and 0.5 read false, since 0.5
         * truncates to 0.
         */
        open fun getBoolean(key: String): Boolean = when (val v = value(key)) {
            is Boolean -> v
            is Number -> v.toLong() != 0L
            is String -> v.trim().lowercase() in setOf("1", "true", "t", "yes", "y", "on")
            else -> false
        }

        open fun getDouble(key: String): Double = when (val v = value(key)) {
            is Number -> v.toDouble()
            is String -> v.trim().toDoubleOrNull() ?: 0.0
            else -> 0.0
        }

        open fun getLong(key: String): Long = when (val v = value(key)) {
            is Number -> v.toLong()
            is String -> v.trim().toLongOrNull() ?: v.trim().toDoubleOrNull()?.toLong() ?: 0L
            else -> 0L
        }

        /**
         * Non-string values give their toString(), so true reads as "true".
         */
        open fun getString(key: String): String = value(key)?.toString() ?: ""
    }
}
