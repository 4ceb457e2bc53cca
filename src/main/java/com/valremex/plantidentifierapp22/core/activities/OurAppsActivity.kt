/*
 * Shows a list of other apps for a chosen group. start() puts the group, a test flag and a toolbar
 * icon type into the intent, and onCreate sets the layout before initView reads them back.
 * initView then binds an OurAppsAdapter and asks MymOtherApps for the group's apps. Results arrive
 * through a listener, and loadListData removes the current app before handing the list to the
 * adapter. Styling comes from MymOurAppsManager's shared settings, and each setting is applied
 * only when it is non-null.
 */
package com.valremex.plantidentifierapp22.core.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.valremex.plantidentifierapp22.base.R
import com.valremex.plantidentifierapp22.core.adapters.OurAppsAdapter
import com.valremex.plantidentifierapp22.core.othersapps.GroupType
import com.valremex.plantidentifierapp22.core.othersapps.MYMAppsListener
import com.valremex.plantidentifierapp22.core.othersapps.MymApps
import com.valremex.plantidentifierapp22.core.othersapps.MymOtherApps
import com.valremex.plantidentifierapp22.core.othersapps.MymOurAppsManager
import com.valremex.plantidentifierapp22.extensions.coverStatusBar
import com.valremex.plantidentifierapp22.extensions.gone
import com.valremex.plantidentifierapp22.extensions.setCustomNavigationBarColor
import com.valremex.plantidentifierapp22.extensions.setOnScaleClickListener
import com.valremex.plantidentifierapp22.extensions.show
import com.valremex.plantidentifierapp22.utils.MymColorUtils
import com.valremex.plantidentifierapp22.utils.MymDrawableUtils

class OurAppsActivity : AppCompatActivity() {

    /**
     * Returns the first capture after "id=" up to the next '&' or the end of the string, or null
     * when there is none; for example, "...details?id=com.a.b&hl=en" gives "com.a.b".
     */
    private fun extractPackageNameFromUrl(url: String): String? {
        val regex = Regex("id=([^&]*)")
        val matchResult = regex.find(url)
        return matchResult?.groups?.get(1)?.value
    }

    private fun initView() {
        val toolbarIconType = intent.getStringExtra("our_apps_toolbar_icon_type")

        // On API 33 and above the typed getSerializableExtra overload is used; older releases use
        // the untyped one with a safe cast. A missing or mismatched extra falls back to APPWEST.
        val groupType = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("groupType", GroupType::class.java)
        } else {
            intent.getSerializableExtra("groupType") as? GroupType
        }) ?: GroupType.APPWEST
        // The same version split applies here; Boolean::class.javaObjectType is needed because the
        // extra is stored as a boxed Boolean. A missing extra means false.
        val isTest = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("isTest", Boolean::class.javaObjectType)
        } else {
            intent.getSerializableExtra("isTest") as? Boolean
        }) ?: false
        // Passed to the adapter; it is true only for the NEGRONI group with the random icon type.
        val isToolbarRandom = groupType == GroupType.NEGRONI && toolbarIconType == MymOurAppsManager.ICON_RANDOM

        // The !! on these lookups makes the activity fail at startup if the layout lacks one of
        // these ids.
        val ourAppsRecyclerView =
            findViewById<RecyclerView>(R.id.design_recycler_view_others_apps)!!
        val toolbarBack = findViewById<ImageButton>(R.id.our_apps_toolbar_back)!!
        val toolbarTitle = findViewById<TextView>(R.id.our_apps_toolbar_title)!!
        val toolbarAd = findViewById<TextView>(R.id.our_apps_toolbar_ad)!!
        val description = findViewById<TextView>(R.id.our_apps_description)!!
        // Looked up without !!, so this view may be absent; later uses go through ?.
        val descriptionSub = findViewById<TextView>(R.id.our_apps_description_sub)
        // For NEGRONI, the ad label is shown for the gift icon and hidden for the random icon, and
        // any other icon type keeps the layout's default visibility. For APPWEST the label is
        // always shown.
        if (groupType == GroupType.NEGRONI) {
            if (toolbarIconType == MymOurAppsManager.ICON_GIFT) {
                toolbarAd.show()
            } else if (toolbarIconType == MymOurAppsManager.ICON_RANDOM) {
                toolbarAd.gone()
            }
        } else if (groupType == GroupType.APPWEST) {
            toolbarAd.show()
        }
        val appsAdapter = OurAppsAdapter(this, groupType, isToolbarRandom)

        ourAppsRecyclerView.adapter = appsAdapter

        // This call comes before getApps below, so the test state it sets is in place when the
        // apps are requested.
        if (isTest) {
            MymOurAppsManager.withTest()
        }
        // Init MyMApps
        MymOtherApps().apply {
            setListener(object : MYMAppsListener {
                override fun onLoading() {
                    Log.d("MymOtherApps", "onLoading: ")
                }

                override fun onSuccessful(apps: List<MymApps>) {
                    Log.d("MymOtherApps", "onSuccessful: $apps")
                    // Results go through loadListData so that the current app is removed before
                    // the adapter sees them.
                    loadListData(appsAdapter, apps)
                }

                override fun onFailed(message: String) {
                    // Failures are only logged, and the adapter keeps whatever data it already
                    // had.
                    Log.d("MymOtherApps", "onFailed: $message")
                }
            })
            getApps(groupType)
        }

        toolbarBack.setOnScaleClickListener(MymOurAppsManager.getClickEvent(), onClick = {
            finish()
        })
        // A custom window background also makes the navigation bar transparent, so the background
        // shows behind it.
        if (MymOurAppsManager.getBackground() != null) {
            window.setBackgroundDrawable(MymOurAppsManager.getBackground())
            setCustomNavigationBarColor(android.R.color.transparent)
        }

        if (MymOurAppsManager.getToolbarTitle() != null) {
            toolbarTitle.text = MymOurAppsManager.getToolbarTitle()
        }

        // One configured colour tints the title, the back icon and the ad label, and the label is
        // then dimmed to 60% opacity.
        if (MymOurAppsManager.getToolbarColor() != null) {
            toolbarTitle.setTextColor(
                MymColorUtils.getColor(
                    this,
                    MymOurAppsManager.getToolbarColor()!!
                )
            )

            toolbarBack.setColorFilter(
                MymColorUtils.getColor(
                    this,
                    MymOurAppsManager.getToolbarColor()!!
                )
            )

            toolbarAd.setTextColor(
                MymColorUtils.getColor(
                    this,
                    MymOurAppsManager.getToolbarColor()!!
                )
            )
            toolbarAd.alpha = 0.6f
        }

        // The description colour also applies to the sub-description when that view exists.
        if (MymOurAppsManager.getDescriptionTextColor() != null) {
            description.setTextColor(
                MymColorUtils.getColor(
                    this,
                    MymOurAppsManager.getDescriptionTextColor()!!
                )
            )

            descriptionSub?.setTextColor(
                MymColorUtils.getColor(
                    this,
                    MymOurAppsManager.getDescriptionTextColor()!!
                )
            )
        }

        if (MymOurAppsManager.getDescriptionBackgroundDrawable() != null) {
            description.background =
                MymDrawableUtils.getDrawable(
                    this,
                    MymOurAppsManager.getDescriptionBackgroundDrawable()!!
                )
        }

    }

    private fun loadListData(
        appsAdapter: OurAppsAdapter,
        data: List<MymApps>
    ) {
        // The package name comes from the context held by MymOurAppsManager. If that context is
        // null, the result is null, so only entries whose URL has no "id=" are dropped.
        val packageName = MymOurAppsManager.getContext()?.packageName
        val filteredList = data.filter { extractPackageNameFromUrl(it.appStoreUrl) != packageName }
        appsAdapter.updateData(filteredList)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coverStatusBar()
        // The layout must be set before initView, or its findViewById calls return null and the !!
        // throws.
        setContentView(R.layout.activity_base_others_apps)
        initView()
    }

    companion object {
        /**
         * The extra keys here must match the ones initView reads. A null iconType leaves the ad
         * label's visibility unchanged for NEGRONI.
         */
        fun start(context: Context, groupType: GroupType, iconType: String?, isTest: Boolean = false) {
            val intent = Intent(context, OurAppsActivity::class.java)
            intent.putExtra("groupType", groupType)
            intent.putExtra("isTest", isTest)
            intent.putExtra("our_apps_toolbar_icon_type", iconType)
            context.startActivity(intent)
        }
    }
}
