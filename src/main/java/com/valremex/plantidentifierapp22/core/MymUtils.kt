/*
 * Stateless helpers for context checks, intents, units, dates, links, the clipboard, the build
 * type and connectivity. Every helper takes nullable input and returns a neutral result, or does
 * nothing, when it is null. The two extension functions at the end forward to the context checks.
 */
package com.valremex.plantidentifierapp22.core

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.util.TypedValue
import androidx.fragment.app.Fragment
import java.util.Calendar

/**
 * Small helpers shared by every screen.
 */
object MymUtils {

    /** True for a null context, or one whose activity is finishing or destroyed. */
    @JvmStatic
    fun isContextInvalid(context: Context?): Boolean {
        context ?: return true
        var base: Context? = context
        // Unwraps ContextWrappers until an Activity or a plain context is reached. A theme wrapper
        // around an activity is judged by that activity; an application context counts as valid.
        while (base is ContextWrapper && base !is Activity) base = base.baseContext
        return base is Activity && (base.isFinishing || base.isDestroyed)
    }

    /** True for a null fragment, or one that is not added, is detached or has no valid activity. */
    @JvmStatic
    fun isContextInvalid(fragment: Fragment?): Boolean {
        fragment ?: return true
        // A fragment without an activity passes null down and is invalid.
        return !fragment.isAdded || fragment.isDetached || isContextInvalid(fragment.activity)
    }

    @JvmStatic
    fun isActivityEquals(activity: Activity?, clz: Class<*>?): Boolean =
        activity != null && clz != null && activity.javaClass == clz

    /** An intent for [cls] that carries the extras of [activity]'s current intent on. */
    @JvmStatic
    fun intentTransfer(activity: Activity, cls: Class<*>?): Intent {
        // A null class gives an intent with no target component.
        val intent = if (cls != null) Intent(activity, cls) else Intent()
        activity.intent?.extras?.let { intent.putExtras(it) }
        return intent
    }

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Float {
        // A null context returns dp unscaled.
        context ?: return dp
        // For example, 8 dp at density 2.0 gives 16 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Float = dpToPx(context, dp.toFloat())

    /** True when [timeMillis] falls on the current calendar day. */
    @JvmStatic
    fun isToday(timeMillis: Long): Boolean {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = timeMillis }
        // Both dates are compared in the default time zone, so Dec 31 and Jan 1 differ by year
        // even when they share a day-of-year count.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }

    @JvmStatic
    fun isInteger(text: String?): Boolean = text?.trim()?.toIntOrNull() != null

    /** Opens the store page of [packageName], in the store app or else in the browser. */
    @JvmStatic
    fun openApp(context: Context?, packageName: String) {
        context ?: return
        try {
            // NEW_TASK lets a non-activity context start the activity.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            // Without an app for market links, the store's web page is opened instead.
            openLink(context, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    @JvmStatic
    fun openLink(context: Context?, url: String?) {
        // A blank URL does nothing.
        if (context == null || url.isNullOrBlank()) return
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            // no app can open it
        }
    }

    @JvmStatic
    fun setClipboard(context: Context?, label: String?, text: String?) {
        context ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        // A null label or text is stored as an empty string.
        clipboard.setPrimaryClip(ClipData.newPlainText(label ?: "", text ?: ""))
    }

    @JvmStatic
    fun isDebugApk(context: Context?): Boolean =
        context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // No service and no active network both give false.
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }

    /** PendingIntent flags that update an existing intent; immutable, as Android 12 requires. */
    @JvmStatic
    fun getFlagUpdateCurrent(): Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
}

/**
 * The receiver is nullable, so the call also works on null and returns true.
 */
fun Context?.isContextInvalid(): Boolean = MymUtils.isContextInvalid(this)

fun Fragment?.isContextInvalid(): Boolean = MymUtils.isContextInvalid(this)
