/*
 * Loads the list of other apps for a group and reports it through MYMAppsListener, taking it from
 * the shared preferences cache when that is fresh and from the network otherwise. Callers chain
 * setListener and setIconListener before getApps or getAppsRandomToolbarIcon, because both fire
 * callbacks as soon as they are invoked. A network download is filtered to drop this app's own
 * package and saved with a new timestamp through MymOurAppsManager. One random icon is then loaded
 * with Glide and handed to MYMAppsIconListener. The context is read from MymOurAppsManager once,
 * when the instance is created.
 */
package com.valremex.plantidentifierapp22.core.othersapps

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MymOtherApps {

    private var listener: MYMAppsListener? = null
    private var iconListener: MYMAppsIconListener? = null
    /**
     * Captured at construction, so a context set on the manager later is not seen; while this is
     * null the filter keeps nothing and no icon loads.
     */
    val context = MymOurAppsManager.getContext()

    private fun getRemoteApps(groupType: GroupType) {
        // A new Retrofit instance is built from the shared builder on each call; on Android,
        // Retrofit delivers these callbacks on the main thread.
        OurAppsApiClient.retrofitClient.build().create(OurAppsApiService::class.java)
            .getApps(groupType = groupType.value())
            .enqueue(object : Callback<List<MymApps>> {
                override fun onResponse(
                    call: Call<List<MymApps>>,
                    response: Response<List<MymApps>>
                ) {
                    if (response.isSuccessful) {
                        val appsList = response.body()
                        Log.d(TAG, "onResponse: $appsList")
                        // A successful response with a null or empty body is reported as a failure
                        // and nothing is saved, so the cache and its timestamp stay as they were.
                        if (appsList.isNullOrEmpty()) {
                            listener?.onFailed("MymOtherApps our apps is null")
                        } else {
                            onRemoteSuccess(appsList)
                        }
                    } else {
                        listener?.onFailed("MymOtherApps HTTP ${response.code()}")
                    }
                }

                override fun onFailure(call: Call<List<MymApps>>, t: Throwable) {
                    Log.e(TAG, "onFailure: ${t.message}")
                    // When the throwable has no message, the listener receives the text "null".
                    listener?.onFailed(t.message.toString())
                }
            })
    }

    /**
     * Drops entries with this app's own package, saves the rest (not when they come from the
     * cache), then loads one random icon, if any is left.
     */
    private fun onRemoteSuccess(appsList: List<MymApps>, fromCache: Boolean = false) {
        val filteredApps = mutableListOf<MymApps>()
        val packageName = context?.packageName
        appsList.forEach {
            // A null package name fails this check for every entry, so without a context the
            // result is empty.
            if (packageName != null && it.appPackageName != packageName) {
                filteredApps.add(it)
            }
        }
        // Saving also records the current time as the last download, which restarts the one-day
        // freshness window.
        if (!fromCache) MymOurAppsManager.saveApps(filteredApps)
        listener?.onSuccessful(filteredApps)

        val iconUrls = filteredApps.map { it.appIconUrl }
        // Returns before Glide when filtering left no apps, so the icon listener is not called.
        val iconUrl = iconUrls.randomOrNull() ?: return
        context?.let {
            Glide.with(it).asDrawable().load(iconUrl)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // The count is of the filtered list: for example, 5 downloaded apps with
                        // one being this app gives 4.
                        iconListener?.onSuccessful(resource, filteredApps.size)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) { }
                })
        }
    }

    fun getApps(groupType: GroupType): MymOtherApps {
        // Fires synchronously before any lookup, so a listener set after this call misses it.
        listener?.onLoading()
        val appsList = MymOurAppsManager.getApps()
        // The cached list was already filtered before saving, so it goes to the listener as it is;
        // reading the cache throws if the manager has no context.
        if (appsList.isNullOrEmpty() || MymOurAppsManager.isUpdateRequired()) {
            getRemoteApps(groupType)
        } else {
            listener?.onSuccessful(appsList)
        }
        return this
    }

    fun getAppsRandomToolbarIcon(groupType: GroupType): MymOtherApps {
        // Unlike getApps, this sends no onLoading; both branches end in onRemoteSuccess when a
        // non-empty list is available, so the icon listener is called on either path.
        val appsList = MymOurAppsManager.getApps()
        if (appsList.isNullOrEmpty() || MymOurAppsManager.isUpdateRequired()) {
            getRemoteApps(groupType)
        } else {
            // The cached path runs the same filter, so it also notifies the listener, but it does
            // not save again: the update clock keeps the time of the last download.
            onRemoteSuccess(appsList, fromCache = true)
        }
        return this
    }

    fun setIconListener(iconListener: MYMAppsIconListener): MymOtherApps {
        this.iconListener = iconListener
        return this
    }
    
    fun setListener(listener: MYMAppsListener): MymOtherApps {
        this.listener = listener
        return this
    }
}
