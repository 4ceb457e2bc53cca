/*
 * Collects settings for one AdHelper made from the given activity and hands it over through
 * build(). Adapters, the timecap, the pause check and the next intent are passed into the helper
 * as soon as they are set. The three listeners wait in fields until build() passes them to
 * adHelper.build, so set them before calling build(). Every setter returns this builder, so calls
 * can be chained.
 */
package com.valremex.plantidentifierapp22.core

import android.app.Activity
import android.content.Intent

/**
 * Организация демонстрации рекламы
 */
class AdHelperBuilder(activity: Activity) {
    var intent: Intent? = null
        private set
    /**
     * Held here until build(). A listener set after build() is not passed to that helper.
     */
    private var listener: AdHelper.Listener? = null
    private var clickListener: AdHelper.ClickListener? = null
    private var impressionListener: AdHelper.ImpressionListener? = null
    private val adHelper: AdHelper

    init {
        this.adHelper = AdHelper(activity)
    }

    /**
     * Добавляет рекламный адаптер в список
     */
    fun add(adapter: Adapter?): AdHelperBuilder {
        // The !! means a null adapter throws a NullPointerException here rather than adding
        // nothing.
        adHelper.add(adapter!!)
        return this
    }

    fun build(): AdHelper {
        return adHelper.build(listener, clickListener, impressionListener)
    }

    fun clickListener(clickListener: AdHelper.ClickListener?): AdHelperBuilder {
        this.clickListener = clickListener
        return this
    }

    fun disablePauseCheck(): AdHelperBuilder {
        adHelper.pauseCheck = false
        return this
    }

    fun impressionListener(impressionListener: AdHelper.ImpressionListener?): AdHelperBuilder {
        this.impressionListener = impressionListener
        return this
    }

    fun listener(listener: AdHelper.Listener?): AdHelperBuilder {
        this.listener = listener
        return this
    }

    /**
     * The intent is kept for the public getter and is also pushed into the helper right away.
     */
    fun thenStart(intent: Intent?): AdHelperBuilder {
        this.intent = intent
        adHelper.setIntent(intent)
        return this
    }

    fun timecap(timeCap: Int): AdHelperBuilder {
        adHelper.setTimeCap(timeCap)
        return this
    }

   fun thenStart(nextActivityClass: Class<*>?): AdHelperBuilder {
        // The Intent takes the helper's activity as its context. A null class still produces an
        // Intent, just one with no target component.
        return thenStart(Intent(adHelper.activity, nextActivityClass))
    }
}
