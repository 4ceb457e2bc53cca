/*
 * Shows apps in a RecyclerView from a list handed to updateData, with each row's name, an icon
 * loaded by Glide behind a shimmer placeholder, and an ad badge whose visibility is fixed for the
 * whole adapter. A tap on a row, and for the APPWEST group also on its download controls, opens an
 * OpenAppDialog for that app's package and store URL. For APPWEST the row also switches between an
 * open state and a download state by asking the PackageManager whether the package is installed.
 * Optional colors from MymOurAppsManager are applied on every bind.
 */
package com.valremex.plantidentifierapp22.core.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valremex.plantidentifierapp22.base.R
import com.valremex.plantidentifierapp22.core.configurations.OpenAppDesignConfiguration
import com.valremex.plantidentifierapp22.core.dialogs.OpenAppDialog
import com.valremex.plantidentifierapp22.core.othersapps.GroupType
import com.valremex.plantidentifierapp22.core.othersapps.MymApps
import com.valremex.plantidentifierapp22.core.othersapps.MymOurAppsManager
import com.valremex.plantidentifierapp22.extensions.gone
import com.valremex.plantidentifierapp22.extensions.hide
import com.valremex.plantidentifierapp22.extensions.setOnScaleClickListener
import com.valremex.plantidentifierapp22.extensions.show
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import com.valremex.plantidentifierapp22.utils.MymColorUtils

internal class OurAppsAdapter(
    private val activity: Activity, private val groupType: GroupType, private val isAdIconVisibility: Boolean
) : RecyclerView.Adapter<OurAppsAdapter.ViewHolder>() {
    /**
     * Null until updateData runs; until then getItemCount reports zero and no rows are bound.
     */
    private var itemList: List<MymApps?>? = null
    private var shimmerEffect: Shimmer? = null

    init {
        // Built once and shared by every row, because each bind wraps it in its own new
        // ShimmerDrawable. It sweeps left to right over 1800 ms and starts by itself, running the
        // dark shimmer color as a highlight over the light base color.
        shimmerEffect = Shimmer.ColorHighlightBuilder()
            .setBaseColor(
                MymColorUtils.getColor(activity, R.color.mym_pt_light_shimmer)
            )
            .setBaseAlpha(0.9f)
            .setHighlightColor(
                MymColorUtils.getColor(activity, R.color.mym_pt_dark_shimmer)
            )
            .setHighlightAlpha(0.8f)
            .setDuration(1800)
            .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
            .setAutoStart(true)
            .build()
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private fun downloadApp(item: MymApps) {
        val appStoreUrl = item.appStoreUrl
        val appPackageName = item.appPackageName

        /**
         * Every tap path ends here, whether or not the app is installed. The dialog gets the
         * package name and store URL, with a black blur and the yes-button color taken from
         * resources.
         */
        val openAppDesignConfiguration = OpenAppDesignConfiguration(activity)
            .setBlurColorRes(android.R.color.black, 200)
            .setYesButtonColorsRes(R.color.design_aw_open_app_yes_button_color)

        val openAppDialog = OpenAppDialog(
            activity,
            appPackageName,
            openAppDesignConfiguration,
            appStoreUrl
        )

        openAppDialog.show()

    }


    override fun getItemCount(): Int {
        return itemList?.size ?: 0
    }

    /**
     * Replaces the whole list and redraws every row, since no per-item changes are worked out.
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun updateData(list: List<MymApps?>) {
        this.itemList = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        itemList?.let {
            // A null entry returns before any view is set, so the holder keeps whatever it showed
            // before.
            val item = it[position] ?: return

            val shimmerDrawable = ShimmerDrawable()
            shimmerDrawable.setShimmer(shimmerEffect)

            // Each view is looked up by id and may be missing from the layout, so every use below
            // is guarded by a null check.
            val appName: TextView? = holder.itemView.findViewById(R.id.our_apps_item_app_name)
            val downloadButtonText: TextView? = holder.itemView.findViewById(R.id.our_apps_item_app_download_text)
            val appIcon: ImageView? = holder.itemView.findViewById(R.id.our_apps_item_app_icon)
            val adIcon: ImageView? = holder.itemView.findViewById(R.id.our_apps_item_ad_icon)
            val downloadCardView: CardView? = holder.itemView.findViewById(R.id.our_apps_item_app_download_card)
            val downloadedView: ImageView? = holder.itemView.findViewById(R.id.our_apps_item_app_downloaded_icon)


            if (appName != null) {
                appName.text = item.appName
            }

            // The whole row always opens the dialog. For APPWEST, the three listeners below attach
            // the same action and the same tag string to the download card, the downloaded icon
            // and the button text.
            holder.itemView.setOnScaleClickListener("our_apps_click_${item.appName}"){
                downloadApp(item)
            }

            if (groupType == GroupType.APPWEST){
                if (downloadCardView != null){
                    downloadCardView.setOnScaleClickListener("our_apps_click_${item.appName}"){
                        downloadApp(item)
                    }
                }

                if (downloadedView != null){
                    downloadedView.setOnScaleClickListener("our_apps_click_${item.appName}"){
                        downloadApp(item)
                    }
                }

                if (downloadButtonText != null){
                    downloadButtonText.setOnScaleClickListener("our_apps_click_${item.appName}"){
                        downloadApp(item)
                    }
                }

                val packageName = item.appPackageName
                // Installed rows get the open text and the downloaded icon, and their card is
                // removed; rows whose app is not installed get the reverse. Outside APPWEST, these
                // three views are not touched.
                if (isPackageInstalled(packageName)) {
                    // App is installed
                    if (downloadButtonText != null) {
                        downloadButtonText.text = activity.getString(R.string.design_open)
                    }
                    if (downloadedView != null) {
                        downloadedView.show()
                    }
                    if (downloadCardView != null) {
                        downloadCardView.gone()
                    }
                } else {
                    // App is NOT installed
                    if (downloadButtonText != null) {
                        downloadButtonText.text = activity.getString(R.string.design_download)
                    }
                    if (downloadedView != null) {
                        downloadedView.gone()
                    }
                    if (downloadCardView != null) {
                        downloadCardView.show()
                    }
                }
            }

            // Driven only by the constructor flag, so every row shows or hides the ad icon alike.
            if (isAdIconVisibility) {
                if (adIcon != null) {
                    adIcon.show()
                }
            } else {
                if (adIcon != null) {
                    adIcon.hide()
                }
            }


            if (appIcon != null) {
                // Loaded through the application context, so the request is not tied to the
                // activity's lifecycle. The shimmer shows until the image arrives.
                Glide.with(activity.applicationContext).load(item.appIconUrl)
                    .placeholder(shimmerDrawable)
                    .into(appIcon)
            }

            // When MymOurAppsManager returns no color, the layout's text color stays. The same
            // holds for the download card background below.
            if (MymOurAppsManager.getAppNameTextColor() != null) {
                if (appName != null) {
                    appName.setTextColor(MymColorUtils.getColor(activity,MymOurAppsManager.getAppNameTextColor()!!))
                }
            }

            if (MymOurAppsManager.getDownloadButtonColor() != null) {
                if (downloadCardView != null) {
                    downloadCardView.setCardBackgroundColor(MymColorUtils.getColor(activity,MymOurAppsManager.getDownloadButtonColor()!!))
                }
            }


        }
    }

    private fun isPackageInstalled(packageName: String): Boolean {
        val packageManager = activity.packageManager
        return try {
            // Flags 0 asks only whether the package exists. A missing package throws
            // NameNotFoundException, which is the not-installed answer; any other exception
            // propagates.
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_others_apps, parent, false
        )
        return ViewHolder(view)
    }
}
