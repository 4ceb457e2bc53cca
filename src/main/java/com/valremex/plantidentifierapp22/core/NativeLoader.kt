/*
 * Base class for native ad loaders: a subclass implements load() and passes the rendered ad view
 * to initContainer, which places it inside the caller's LinearLayout with optional top and bottom
 * border strips, a margin and a gravity. The chained with* setters return the subclass type L.
 * They only store values, which loadPlaceholders reads when it builds the layout, so they should
 * run before the ad is placed. The remote-config enable key and the subscription state decide
 * whether anything is shown; otherwise the container is hidden, or after an error when no ad view
 * is held. Lifecycle callbacks are registered against the current activity and move with it when
 * changeContainer brings a different activity.
 */
package com.valremex.plantidentifierapp22.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.valremex.plantidentifierapp22.base.R
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.utils.MymDimensionUtils
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionUtils
import java.util.Calendar
import kotlin.jvm.JvmOverloads

/**
 * L is the concrete subclass itself, so the fluent setters can return `this as L` and chaining
 * keeps the subclass type.
 */
abstract class NativeLoader<L : NativeLoader<L>>(activity: Activity, private val adapterName: String, adContainer: LinearLayout?, var enableKey: String?) {

    interface Listener {
        fun loaded()
        fun error(error: String?)
    }

    interface ClickListener {
        fun clicked(adapterName: String?)
    }

    interface ImpressionListener {
        fun impression(adapterName: String?, revenue: Double?)
    }

    companion object {
        @ColorRes
        val DEFAULT_BORDER_COLOR = R.color.colorPrimary
        const val DEFAULT_BORDER_SIZE = 2
    }

    /**
     * Outer layout owned by the caller; loadPlaceholders puts one wrapper LinearLayout at child
     * index 0 and reuses it on later calls.
     */
    var container: LinearLayout? = null
        protected set
    var listener: Listener? = null
        private set
    private var clickListener: ClickListener? = null
    private var impressionListener: ImpressionListener? = null
    private var margin = 0

    /**
     * A border strip is drawn only when both its size and its color are non-null, because
     * addBorderView returns early otherwise.
     */
    private var topSizeDp: Int? = null
    private var topColor: Int? = null
    private var bottomSizeDp: Int? = null
    private var bottomColor: Int? = null
    /**
     * Ad view handed over by initContainer; while it is null only the reserved placeholder height
     * is shown.
     */
    private var loadedAd: View? = null

    @ColorRes
    protected var bgColorRes = android.R.color.transparent

    @ColorRes
    protected var borderColorRes = android.R.color.transparent

    @ColorRes
    protected var textColorRes = android.R.color.black

    @ColorRes
    protected var adAttributionTextColorRes = 0

    @ColorRes
    protected var installButtonTextColorRes = 0

    @ColorRes
    protected var installButtonBgColors: IntArray? = null
    protected var installButtonCornerRadius = 0f
    /**
     * Added to pixel amounts in setContainerInitialHeight, so it is in pixels; negative values are
     * passed through unchanged.
     */
    protected var initialHeight = 0
    private var gravity = Gravity.BOTTOM
    /**
     * Once set, loadPlaceholders hides the container unless an ad view is already held.
     */
    protected var gotError = false
    protected var activity: Activity?

    private val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                // The application lets go of this loader once its activity is gone.
                if (isActivityEquals(activity)) activity.application?.unregisterActivityLifecycleCallbacks(this)
            }
        }

    private var logTag: String = "MYM_NativeLoader"

    init {
        // Config is set up before anything reads it, since isEnabled and useTestIds query
        // RemoteConfigHelper.
        RemoteConfigHelper.init(activity)
        this.activity = activity
        container = adContainer
        // Android log tags are limited to 23 characters
        logTag = if (logTag.length <= 23) logTag else logTag.substring(0, 23)
        this.activity!!.application?.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    private fun addBorderView(sizeDp: Int?, @ColorRes colorRes: Int?, layoutContainer: LinearLayout) {
        if (colorRes == null || sizeDp == null) return
        val border = LinearLayout(activity)
        val heightPx = MymUtils.dpToPx(activity, sizeDp).toInt()
        border.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, heightPx)
        border.orientation = LinearLayout.VERTICAL
        border.setBackgroundColor(ContextCompat.getColor(activity!!, colorRes))
        layoutContainer.addView(border)
    }

    private fun createContainer(): LinearLayout {
        val container = LinearLayout(activity)
        container.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        container.orientation = LinearLayout.VERTICAL
        return container
    }

    /**
     * Visibility is changed directly on the main thread; from other threads it is posted to the UI
     * thread, and the post is skipped when the activity is missing or finishing.
     */
    private fun hideLayout() {
        if (container == null) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            container!!.visibility = View.GONE
        } else {
            if (activity == null || activity!!.isFinishing) return
            activity!!.runOnUiThread { container!!.visibility = View.GONE }
        }
    }

    /**
     * Compares class names, not instances, so a recreated activity of the same class counts as
     * equal and keeps the existing registration.
     */
    private fun isActivityEquals(activity: Activity) =
        activity.javaClass.name == this.activity!!.javaClass.name

    /**
     * Builds container > wrapper > [top strip, inner layout holding the ad, bottom strip],
     * rebuilding the wrapper's contents on every call.
     */
    private fun loadPlaceholders() {
        Log.d(logTag, "loadPlaceholder")
        // Reads as (no ad and an error) or disabled; a loaded ad is still shown after a later
        // error.
        if (loadedAd == null && gotError || !isEnabled()) {
            hideLayout()
            return
        }
        container!!.visibility = View.VISIBLE
        // The first call creates the wrapper with the reserved initial height; later calls reuse
        // child 0.
        val layoutContainer: LinearLayout = if (container!!.childCount == 0) {
            val child = createContainer()
            if (!isEnabled()) {
                Log.i(logTag, "$adapterName: not enabled")
                hideLayout()
            } else {
                setContainerInitialHeight(child, initialHeight)
            }
            container!!.addView(child)
            child
        } else {
            container!!.getChildAt(0) as LinearLayout
        }
        // Clearing first stops repeated calls from stacking extra border strips and inner layouts.
        layoutContainer.removeAllViews()
        val containerInner = createContainer()
        // The margin goes on the view with id native_root if the ad has one, else on the ad root.
        // Existing params are edited only if they are MarginLayoutParams; missing params are
        // replaced with new LinearLayout params.
        if (margin > 0 && loadedAd != null) {
            val nativeRoot = loadedAd!!.findViewById<View>(R.id.native_root)
                ?: loadedAd!!
            val params = nativeRoot.layoutParams
            val marginPx = MymUtils.dpToPx(activity, margin).toInt()
            if (params != null) {
                if (params is MarginLayoutParams) {
                    params.setMargins(marginPx, marginPx, marginPx, marginPx)
                }
                nativeRoot.layoutParams = params
            } else {
                val newParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                newParams.setMargins(marginPx, marginPx, marginPx, marginPx)
                nativeRoot.layoutParams = newParams
            }
        }
        addBorderView(topSizeDp, topColor, layoutContainer)
        layoutContainer.addView(containerInner)
        addBorderView(bottomSizeDp, bottomColor, layoutContainer)
        if (loadedAd != null) {
            // A view can have only one parent; addView throws IllegalStateException if the ad is
            // still attached elsewhere.
            if (loadedAd!!.parent != null) (loadedAd!!.parent as ViewGroup).removeView(
                loadedAd
            )
            containerInner.addView(loadedAd)
            // The reserved initial height gives way to the ad's own height.
            setContainerHeightToWrapContent(layoutContainer)
            Log.d(logTag, "$adapterName: moved")
        }
    }

    private fun setContainerHeightToWrapContent(container: LinearLayout) {
        container.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        container.gravity = gravity
    }

    /**
     * Reserves room for two margins plus both borders, counting null border sizes as
     * DEFAULT_BORDER_SIZE. For example, margin 4 with no sizes set adds the pixel value of 4+4+2+2
     * = 12 dp to initialHeight.
     */
    private fun setContainerInitialHeight(container: LinearLayout, initialHeight: Int) {
        var height = 0f
        height += 2 * MymUtils.dpToPx(activity, margin)
        height += MymUtils.dpToPx(activity, getBorderSizeDp(bottomSizeDp ?: DEFAULT_BORDER_SIZE))
        height +=
            MymUtils.dpToPx(activity, getBorderSizeDp(topSizeDp ?: DEFAULT_BORDER_SIZE))
        container.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, if (initialHeight >= 0) {
                initialHeight + height.toInt()
            } else {
                initialHeight
            }
        )
    }

    /**
     * Subclasses request the ad here and report back through initContainer on success or error on
     * failure.
     */
    abstract fun load()
    @Deprecated("")
    open fun onResume() {}
    @Deprecated("")
    open fun onPause() {}
    @Deprecated("")
    open fun destroy() {}
    /**
     * Returns early for an invalid activity or a null container. Otherwise it logs the elapsed
     * time since startInMs, switches to the new container and activity, and then lays the ad out
     * again.
     */
    fun changeContainer(activity: Activity?, container: LinearLayout?) {
        if (MymUtils.isContextInvalid(activity)) return
        if (container == null) return
        sendFirebaseEvent(MymFirebaseEvents.AllEvents.AD_SHOWED_NATIVE, Calendar.getInstance().timeInMillis - startInMs)
        this.container = container
        this.container!!.orientation = LinearLayout.VERTICAL
        this.container!!.gravity = gravity
        reRegisterActivity(activity)
        loadPlaceholders()
    }

    fun setListener(listener: Listener?): L {
        this.listener = listener
        // Unchecked cast; it holds only when the subclass passes itself as L.
        return this as L
    }

    protected var startInMs: Long = 0

    protected fun useTestIds(): Boolean {
        return RemoteConfigHelper.useTestIds()
    }

    fun getBorderSizeDp(size: Int) = size

    protected fun loge(message: String) {
        Log.e(logTag, "$adapterName: $message")
    }

    protected fun logv(message: String) {
        Log.v(logTag, "$adapterName: $message")
    }

    /**
     * Logs, marks the failure, hides the container and then notifies the listener, in that order.
     */
    protected fun error(error: String) {
        Log.e(logTag, "$adapterName: $error")
        gotError = true
        hideLayout()
        listener?.error(error)
    }

    /**
     * The reported name joins adapterName and subName, e.g. "native" and "top" give "native_top";
     * a null subName reports adapterName alone.
     */
    protected fun clicked(subName: String? = null) {
        if (clickListener == null) return
        activity!!.runOnUiThread { clickListener!!.clicked(if (subName != null) "${adapterName}_$subName" else adapterName) }
    }

    protected fun impression(subName: String? = null, revenue: Double? = null) {
        if (impressionListener == null) return
        activity!!.runOnUiThread { impressionListener!!.impression(if (subName != null) "${adapterName}_$subName" else adapterName, revenue) }
    }

    /**
     * Stores the view first, so if no container exists yet the ad is kept and placed by a later
     * changeContainer.
     */
    protected fun initContainer(view: View? = null) {
        loadedAd = view
        changeContainer(activity, container ?: return)
    }

    /**
     * True only when ads are enabled globally, enableKey is non-null, its config boolean is true
     * and the user has no subscription.
     */
    protected fun isEnabled(): Boolean {
        val enabled =
            RemoteConfigHelper.areAdsEnabled() && enableKey != null && RemoteConfigHelper.configs.getBoolean(
                enableKey!!
            )
        val subscribed = SubscriptionUtils.hasSubscribed()
        if (!enabled || subscribed) Log.d(logTag, "$adapterName: not enabled")
        return enabled && !subscribed
    }

    fun withMargin(margin: Int): L {
        this.margin = margin
        return this as L
    }

    /**
     * Expects a non-null activity. The callbacks move only when the class differs, being
     * unregistered from the old application before registering on the new one.
     */
    protected fun reRegisterActivity(act: Activity?) {
        if (isActivityEquals(act!!)) return
        activity?.apply { application?.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks) }
        activity = act
        activity?.application?.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    /**
     * Sets both border colors and fills in the default size only for sides with no size yet.
     */
    fun withBorderColor(@ColorRes colorRes: Int): L {
        bottomColor = colorRes
        topColor = colorRes
        borderColorRes = colorRes
        if (topSizeDp == null) topSizeDp = DEFAULT_BORDER_SIZE
        if (bottomSizeDp == null) bottomSizeDp = DEFAULT_BORDER_SIZE
        return this as L
    }

    /**
     * Mirror of withBorderColor: sets both sizes and supplies the default color only where none is
     * set.
     */
    fun withBorderSize(sizeDp: Int?): L {
        topSizeDp = sizeDp
        bottomSizeDp = sizeDp
        if (topColor == null) topColor =
            DEFAULT_BORDER_COLOR
        if (bottomColor == null) bottomColor =
            DEFAULT_BORDER_COLOR
        return this as L
    }

    fun withAdAttributionTextColorRes(@ColorRes textColorRes: Int): L {
        adAttributionTextColorRes = textColorRes
        return this as L
    }

    fun withClickListener(clickListener: ClickListener?): L {
        this.clickListener = clickListener
        return this as L
    }

    fun withImpressionListener(impressionListener: ImpressionListener?): L {
        this.impressionListener = impressionListener
        return this as L
    }

    /**
     * Overwrites both top fields, so passing null for either removes the top strip.
     */
    @JvmOverloads
    fun withBorderTop(topSizeDp: Int? = DEFAULT_BORDER_SIZE, @ColorRes topColor: Int? = DEFAULT_BORDER_COLOR): L {
        this.topSizeDp = topSizeDp
        this.topColor =
            topColor
        return this as L
    }

    @JvmOverloads
    fun withBorderBottom(bottomSizeDp: Int? = DEFAULT_BORDER_SIZE, @ColorRes bottomColor: Int? = DEFAULT_BORDER_COLOR): L {
        this.bottomSizeDp = bottomSizeDp
        this.bottomColor = bottomColor
        return this as L
    }

    fun withBorder(sizeDp: Int?, @ColorRes colorRes: Int?): L {
        withBorderBottom(sizeDp, colorRes)
        return withBorderTop(sizeDp, colorRes)
    }

    fun withBorder(): L {
        withBorderTop(DEFAULT_BORDER_SIZE, DEFAULT_BORDER_COLOR)
        return withBorderBottom(DEFAULT_BORDER_SIZE, DEFAULT_BORDER_COLOR)
    }

    /**
     * Also resets the corner radius from a dimension resource, so call withInstallButtonCorner
     * afterwards to override it.
     */
    fun withInstallButtonBgColors(@ColorRes vararg bgColorRes: Int): L {
        installButtonBgColors = bgColorRes
        installButtonCornerRadius = MymDimensionUtils.getDimension(activity, R.dimen.native_button_corner_radius)
        return this as L
    }

    fun withInstallButtonCorner(cornerRadius: Float): L {
        installButtonCornerRadius = cornerRadius
        return this as L
    }

    /**
     * Applied to the outer container in changeContainer and to the wrapper once the ad is placed.
     */
    fun gravity(gravity: Int): L {
        this.gravity = gravity
        return this as L
    }

    /**
     * cpm defaults to -1.0 when the caller passes none.
     */
    protected fun sendFirebaseEvent(firebaseEvent: MymFirebaseEvents.AllEvents?, time: Long, cpm: Double = -1.0) {
        MymFirebaseEvents.sendEvent(activity, firebaseEvent, time, cpm)
    }
}
