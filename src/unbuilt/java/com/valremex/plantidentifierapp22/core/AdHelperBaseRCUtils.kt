package com.valremex.plantidentifierapp22.core

import android.app.Activity
import android.util.Log
import android.widget.LinearLayout

/**
 * Subclasses declare their ad configs as static MymConfig fields, which appendMoreDefaults
 * collects by reflection.
 */
abstract class AdHelperBaseRCUtils : BaseRCUtils() {
    object TAGS {
        const val MAIN = "main"
        const val EXIT = "exit"
        const val ENJOY = "enjoy"
        const val LIB = "lib"
        const val LIST = "list"
        const val MAIN_3_SEC = "3sec"
        const val S1 = "s1"
        const val S2 = "s2"
    }

    /**
     * Собирает дефолтные значения из всех полей типа MymConfig этого класса
     * и пишет в лог ключи, для которых дефолтные значения не заданы
     */
    override fun appendMoreDefaults(defaultsParam: MutableMap<String, Any?>) {
        val map = HashMap<String, Any?>()
        val missingDefaults = HashSet<String>()
        try {
            // Fields are read with a null receiver, so only static fields work. An instance field
            // throws, and the single catch ends the loop, skipping the remaining fields.
            for (f in this.javaClass.declaredFields) {
                if (MymConfig::class.java.isAssignableFrom(f.type)) {
                    f.isAccessible = true
                    val config = f.get(null) as MymConfig
                    // writeToDefaults fills map and returns the keys it could not give a default.
                    missingDefaults.addAll(config.writeToDefaults(map))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Defaults gathered before a failure are still passed on.
        defaultsParam.putAll(map)
        // A key one config reports as missing is not logged if another config supplied it.
        for ((key) in map) {
            missingDefaults.remove(key)
        }
        val builder = StringBuilder()
        if (missingDefaults.isNotEmpty()) {
            for (s in missingDefaults) {
                builder.append(s).append("\n")
            }
            if (builder.isNotEmpty()) {
                Log.e(
                    "RemoteConfigHelper",
                    "MISSING DEFAULT VALUES (You need to call .setDefaults(...) method for each AdConfig): \n$builder"
                )
            }
        }
    }

    /**
     * Создаёт билдер межстраничной рекламы
     */
    fun createAdHelperBuilder(activity: Activity, c: MymConfigInters): AdHelperBuilder {
        // A new AdHelper is made per call, so builders never share adapters or listeners.
        val builder = AdHelperBuilder(activity)
        // The adapter is added before the hook runs, so overrides see a builder that already holds
        // it.
        builder.add(c.getAdapter(activity))
        configureAdHelper(c, activity, builder)
        return builder
    }

    /**
     * No-op by default; subclasses override it to add listeners, time caps or intents.
     */
    open fun configureAdHelper(
        c: MymConfigInters,
        activity: Activity,
        adHelperBuilder: AdHelperBuilder
    ) {
    }

    /**
     * Загружает баннер
     */
    fun loadBanner(
        activity: Activity,
        container: LinearLayout,
        c: MymConfigBanner
    ): BannerLoader<*> {
        val loader = c.createBanner(activity, container)
        // The hook runs before load(), so its settings apply to the first request.
        configureBanner(
            c,
            activity,
            loader
        )
        // Returned after loading starts so the caller can keep a reference to the loader.
        loader.load()
        return loader
    }

    open fun configureBanner(c: MymConfigBanner, activity: Activity, bannerLoader: BannerLoader<*>) {}

    /**
     * Загружает нативную рекламу
     */
    fun loadNative(
        activity: Activity,
        container: LinearLayout,
        c: MymConfigNative
    ): NativeLoader<*> {
        val loader = c.createNative(activity, container)
        configureNative(
            c,
            activity,
            loader
        )
        loader.load()
        return loader
    }

    open fun configureNative(c: MymConfigNative, activity: Activity, nativeLoader: NativeLoader<*>) {
    }

    /**
     * Загружает нативный баннер
     */
    fun loadNativeBanner(
        activity: Activity,
        container: LinearLayout,
        c: MymConfigNativeBanner
    ): NativeLoader<*> {
        val loader = c.createNativeBanner(activity, container)
        configureNativeBanner(
            c,
            activity,
            loader
        )
        loader.load()
        return loader
    }

    open fun configureNativeBanner(
        c: MymConfigNativeBanner,
        activity: Activity,
        nativeLoader: NativeLoader<*>
    ) {
    }

    open fun configureRewardedAdHelper(
        c: MymConfigRewarded?,
        activity: Activity?,
        adHelperBuilder: AdHelperBuilder?
    ) {
    }

    /**
     * Создаёт билдер рекламы с вознаграждением
     */
    fun createAdHelperBuilder(activity: Activity, c: MymConfigRewarded): AdHelperBuilder {
        val builder = AdHelperBuilder(activity)
        builder.add(
            c
                .getRewardedAdapter(activity, c.userRewardedListener)
        )
        // Mirrors the interstitial builder: adapter first, then the overridable hook.
        configureRewardedAdHelper(
            c,
            activity,
            builder
        )
        return builder
    }
}
