/*
 * Base remote-config helper for ads. It gathers default values by reflecting over the MymConfig
 * fields declared on the runtime class. It also provides factories for interstitial, rewarded,
 * banner, native and native-banner ads. Each factory creates its object from the config and passes
 * it to an open configure hook, which is empty here, so a subclass can adjust it. Loaders are then
 * loaded at once, while builders are returned for the caller to build.
 */
package com.valremex.plantidentifierapp22.core

import android.app.Activity
import android.util.Log
import android.widget.LinearLayout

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
            // Reads only fields declared on the runtime class itself, not inherited ones.
            // get(null) expects static fields. A non-static field throws, the catch below stops
            // the loop, and defaults already gathered are still kept.
            for (f in this.javaClass.declaredFields) {
                if (MymConfig::class.java.isAssignableFrom(f.type)) {
                    f.isAccessible = true
                    val config = f.get(null) as MymConfig
                    // writeToDefaults fills the shared map and returns the keys it reports as
                    // missing.
                    missingDefaults.addAll(config.writeToDefaults(map))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        defaultsParam.putAll(map)
        // Drops any key that another config did supply. A key missing in one config but set in
        // another is therefore not logged.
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
    fun createAdHelperBuilder(activity: Activity, config: MymConfigInters): AdHelperBuilder {
        val builder = AdHelperBuilder(activity)
        // The config's adapter goes through add's !!, so a null adapter throws here.
        builder.add(config.getAdapter(activity))
        configureAdHelper(config, activity, builder)
        return builder
    }

    open fun configureAdHelper(
        config: MymConfigInters,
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
        config: MymConfigBanner
    ): BannerLoader<*> {
        // The hook runs before load(), so its changes apply to the first request.
        val loader = config.createBanner(activity, container)
        configureBanner(
            config,
            activity,
            loader
        )
        loader.load()
        return loader
    }

    open fun configureBanner(config: MymConfigBanner, activity: Activity, bannerLoader: BannerLoader<*>) {}

    /**
     * Загружает нативную рекламу
     */
    fun loadNative(
        activity: Activity,
        container: LinearLayout,
        config: MymConfigNative
    ): NativeLoader<*> {
        val loader = config.createNative(activity, container)
        configureNative(
            config,
            activity,
            loader
        )
        loader.load()
        return loader
    }

    open fun configureNative(config: MymConfigNative, activity: Activity, nativeLoader: NativeLoader<*>) {
    }

    /**
     * Загружает нативный баннер
     */
    fun loadNativeBanner(
        activity: Activity,
        container: LinearLayout,
        config: MymConfigNativeBanner
    ): NativeLoader<*> {
        val loader = config.createNativeBanner(activity, container)
        configureNativeBanner(
            config,
            activity,
            loader
        )
        loader.load()
        return loader
    }

    open fun configureNativeBanner(
        config: MymConfigNativeBanner,
        activity: Activity,
        nativeLoader: NativeLoader<*>
    ) {
    }

    open fun configureRewardedAdHelper(
        config: MymConfigRewarded?,
        activity: Activity?,
        adHelperBuilder: AdHelperBuilder?
    ) {
    }

    /**
     * Создаёт билдер рекламы с вознаграждением
     */
    fun createAdHelperBuilder(activity: Activity, config: MymConfigRewarded): AdHelperBuilder {
        val builder = AdHelperBuilder(activity)
        // The rewarded adapter is given the config's own userRewardedListener.
        builder.add(
            config
                .getRewardedAdapter(activity, config.userRewardedListener)
        )
        configureRewardedAdHelper(
            config,
            activity,
            builder
        )
        return builder
    }
}
