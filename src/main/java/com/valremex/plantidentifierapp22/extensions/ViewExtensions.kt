package com.valremex.plantidentifierapp22.extensions

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.valremex.plantidentifierapp22.utils.MymFirebaseEventUtils

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

private fun logClick(context: Context?, eventName: String?, bundle: Bundle?) {
    if (context == null || eventName.isNullOrEmpty()) return
    MymFirebaseEventUtils.sendEvent(context, eventName, bundle)
}

/**
 * A click that logs [componentName] as an analytics event, then runs [clickListener] and [onClick].
 */
fun View.setOnClickListener(
    componentName: String,
    bundle: Bundle? = null,
    clickListener: View.OnClickListener? = null,
    onClick: (() -> Unit)? = null
) {
    setOnClickListener { v ->
        logClick(v.context, componentName, bundle)
        clickListener?.onClick(v)
        onClick?.invoke()
    }
}

/** A click that plays a short press-scale animation, logs [eventName] and runs [onClick]. */
fun View.setOnScaleClickListener(eventName: String? = null, onClick: () -> Unit) {
    setOnScaleClickListener(eventName, null, onClick)
}

fun View.setOnScaleClickListener(eventName: String?, bundle: Bundle? = null, callback: () -> Unit) {
    setOnClickListener { v ->
        v.animate().scaleX(0.94f).scaleY(0.94f).setDuration(SCALE_DURATION_MS).withEndAction {
            v.animate().scaleX(1f).scaleY(1f).setDuration(SCALE_DURATION_MS).start()
        }.start()
        logClick(v.context, eventName, bundle)
        callback()
    }
}

/** Like setOnClickListener with an event name, but ignores a click that comes too soon after the last. */
fun View.setOnSingleClickListener(eventName: String?, callback: () -> Unit) {
    var lastClick = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < SINGLE_CLICK_INTERVAL_MS) return@setOnClickListener
        lastClick = now
        logClick(v.context, eventName, null)
        callback()
    }
}

private const val SCALE_DURATION_MS = 80L
private const val SINGLE_CLICK_INTERVAL_MS = 600L
