/*
 * Keeps one process-wide helper that follows activities through lifecycle callbacks. It checks
 * connectivity on each resume and shows a non-cancelable dialog when the device is offline.
 * Listeners, stored per activity class name, hear when a connection is available.
 * registerInternetChangeCallback must run first, because the other methods work through instance.
 * Each created activity gets a default-network callback that is unregistered when the activity is
 * destroyed. A preferences counter records how often the dialog was shown and is sent as events
 * once the device is online again.
 */
package com.valremex.plantidentifierapp22.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.valremex.plantidentifierapp22.R
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.extensions.setOnClickListener
import java.lang.ref.WeakReference
import java.util.HashMap

class MymConnectionHelper {
    companion object {
        /**
         * This is set only by registerInternetChangeCallback.
         */
        var instance: MymConnectionHelper? = null
            private set
    }

    /**
     * Holds the most recently created activity weakly, so it does not keep that activity alive.
     */
    internal var activity: WeakReference<Activity>? = null
    /**
     * Keyed by class simple name, so every activity of one class shares a single listener, and a
     * later registration replaces the earlier one.
     */
    private var connectListeners: HashMap<String, OnConnectListener>? = null
    /**
     * A value of zero or less means no dialog is shown; showInternetDialog then only notifies the
     * listener.
     */
    private var dialogLayoutRes = 0
    /**
     * Lets onActivityDestroyed find and unregister the callback of that activity.
     */
    private val networkCallbacks = HashMap<Activity, ConnectivityManager.NetworkCallback>()

    interface OnConnectListener {
        fun connectionAvailable()
    }

    /**
     * Each call registers another set of lifecycle callbacks and overwrites the dialog layout.
     */
    fun registerInternetChangeCallback(app: Application, layoutRes: Int): MymConnectionHelper? {
        // The null check and the creation run under one lock, so concurrent callers cannot create
        // two instances.
        synchronized(
            RemoteConfigHelper::class.java
        ) {
            if (instance == null) {
                instance = MymConnectionHelper()
            }
        }
        instance?.dialogLayoutRes = layoutRes
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                instance?.activity = WeakReference(activity)
                registerForInternet(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                // Ad activities are not checked for connectivity
                if (!activity.javaClass.name.contains(".ads.")) checkInternet(activity)
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                // The activity's network callback goes with it.
                instance?.networkCallbacks?.remove(activity)?.let {
                    (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
                }
            }
        })
        return instance
    }

    /**
     * If registerInternetChangeCallback has not run, instance is null and the !! throws a
     * NullPointerException.
     */
    fun setConnectListener(activity: Activity, connectListener: OnConnectListener) {
        if (instance?.connectListeners == null)
            instance?.connectListeners = HashMap()
        instance?.connectListeners!![activity.javaClass.simpleName] = connectListener
    }

    private fun checkInternet(activity: Activity) {
        // The remote flag skips the connectivity check and notifies the listener at once.
        if (RemoteConfigHelper.configs.getBoolean("USE_WITHOUT_INTERNET")) {
            instance?.connectListeners?.get(activity.javaClass.simpleName)?.connectionAvailable()
        } else {
            if (MymUtils.isConnected(activity)) {
                val pref = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                val internetDialogCount = pref.getInt("internet_dialog_count", 0)
                // If the dialog was shown 3 times while offline, 3 "appclosed_internet" events are
                // sent and the counter is reset to 0.
                if (internetDialogCount > 0) {
                    for (x in 0 until internetDialogCount) {
                        MymFirebaseEventUtils.sendEvent(activity, "appclosed_internet", null)
                    }
                    pref.edit().putInt("internet_dialog_count", 0).apply()
                }
                instance?.connectListeners?.get(activity.javaClass.simpleName)?.connectionAvailable()
            }
            else
                showInternetDialog(activity)
        }
    }

    internal fun showInternetDialog(activity: Activity) {
        // This throws if instance is null; a positive layout id is required for the dialog.
        if (instance?.dialogLayoutRes!! > 0) {
            val prefs = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
            prefs.edit().putInt("internet_dialog_count", prefs.getInt("internet_dialog_count", 0) + 1).apply()
            val view = LayoutInflater.from(activity).inflate(instance!!.dialogLayoutRes, null)
            val alert = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.AlertDialogTheme))
                .setView(view)
                .setCancelable(false)
                .create()
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Safe calls allow the layout to omit either button.
            val btnYes = view.findViewById<View>(R.id.btnYes)
            val btnClose = view.findViewById<View>(R.id.btnClose)

            // Yes runs the check again, which opens a new dialog if the device is still offline.
            btnYes?.setOnClickListener("mym_internet_dialog_yes") {
                alert.dismiss()
                checkInternet(activity)
            }
            btnClose?.setOnClickListener("mym_internet_dialog_close") {
                alert.dismiss()
                // Close sends the user to the home screen; the activity itself is left running.
                val homeIntent = Intent(Intent.ACTION_MAIN)
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(homeIntent)
            }
            alert.show()
            // After show, this removes the window's default background, so only the inflated
            // layout draws.
            if (alert.window != null) {
                alert.window!!.setBackgroundDrawable(null)
            }
        } else {
            instance?.connectListeners?.get(activity.javaClass.simpleName)?.connectionAvailable()
        }
    }

    fun registerForInternet(activity: Activity) {
        // Default-network callbacks need API 24; on older versions only the resume checks apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onLost(network: Network) {
                    super.onLost(network)
                    val currentActivity = instance?.activity?.get()
                    // A callback is registered for each created activity, until it is destroyed.
                    // Only the one of the current activity itself reacts, on the main thread.
                    if (currentActivity === activity) {
                        if (!activity.javaClass.name.contains(".ads.")) activity.runOnUiThread { showInternetDialog(activity) }
                    }
                }

            }
            connectivityManager.registerDefaultNetworkCallback(callback)
            instance?.networkCallbacks?.put(activity, callback)
        }
    }
}
