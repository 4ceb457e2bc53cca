/*
 * Shows a list of other apps for a group named in the intent, styled by settings held in
 * MymOurAppsManager. setupView reads the group, icon type and test flag from the intent and sets
 * the message visibility. It attaches an OurAppsAdapter and starts MymAppsLoader for that group.
 * On success the loaded list is passed on without the entry whose store-URL id equals this app's
 * package. The back icon, window background, title, colors and label background are then applied,
 * each only when the manager returns a non-null value.
 */
package com.valremex.plantidentifierapp22.base.activities

import core.LayoutIds
import core.ViewIds
import adapters.OurAppsAdapter
import extensions.applyStatusBarColor
import extensions.bindIcon
import extensions.hide
import extensions.setupWindow
import extensions.show
import utils.ColorResolver
import utils.DrawableFactory
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.valremex.plantidentifierapp22.base.othersapps.AppGroup
import com.valremex.plantidentifierapp22.base.othersapps.MymApps
import com.valremex.plantidentifierapp22.base.othersapps.MymAppsListener
import com.valremex.plantidentifierapp22.base.othersapps.MymAppsLoader
import com.valremex.plantidentifierapp22.base.othersapps.MymOurAppsManager

class OurAppsActivity : AppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is set up before the layout is inflated.
        setupWindow()
        setContentView(LayoutIds.activityOurApps)
        setupView()
    }


    private fun setupView() {
        val iconType = intent.getStringExtra("our_apps_toolbar_icon_type")
        // Falls back to APPWEST when the extra is missing or is not an AppGroup.
        val group = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("groupType", AppGroup::class.java)
        } else {
            intent.getSerializableExtra("groupType") as? AppGroup
        }) ?: AppGroup.APPWEST
        // The boxed Boolean class matches the serialized value; the flag is true only when the
        // extra is exactly true, and absent means false.
        val isTest = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("isTest", Boolean::class.javaObjectType)
        } else {
            intent.getSerializableExtra("isTest") as? Boolean
        }) == true
        // True only for the NEGRONI group with the icon_random type; the adapter receives it.
        val isNegroni = (group == AppGroup.NEGRONI && iconType == "icon_random")

        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
        val backBtn = findViewById<ImageButton>(ViewIds.backButton)
        val appTitle = findViewById<TextView>(ViewIds.appTitle)
        val appMessage = findViewById<TextView>(ViewIds.appMessage)
        val appLabel = findViewById<TextView>(ViewIds.appLabel)
        val appLabel2 = findViewById<TextView>(ViewIds.appLabel2)

        // NEGRONI with icon_gift shows the message, and with icon_random hides it; other icon
        // types keep the layout's visibility. APPWEST always shows it, and other groups leave it
        // untouched.
        if(group == AppGroup.NEGRONI){
            if(iconType == "icon_gift"){
                appMessage.show()
            } else if(iconType == "icon_random"){
                appMessage.hide()
            }
        } else if(group == AppGroup.APPWEST){
            appMessage.show()
        }

        val adapter = OurAppsAdapter(this, group, isNegroni)
        recyclerView.adapter = adapter
        // Test mode is switched on before the loader is created and started.
        if (isTest){
            MymOurAppsManager.enableTestMode()
        }
        val loader = MymAppsLoader()
        // The listener is attached before load is called.
        loader.setListener(object : MymAppsListener {
            override fun onLoading() {
                Log.d("MymOtherApps", "onLoading: ")
            }

            override fun onSuccessful(myApps: List<MymApps>) {
                Log.d("MymOtherApps", "onSuccessful: $myApps")
                submitFilteredApps(adapter, myApps)
            }

            // A failure is only logged; nothing is submitted to the adapter.
            override fun onFailed(error: String) {
                Log.d("MymOtherApps", "onFailed: $error")
            }
        })
        loader.load(group)
        backBtn.bindIcon(MymOurAppsManager.getBackIcon()) { finish() }

        // With a custom window background, the status bar is made transparent so the background
        // shows behind it.
        MymOurAppsManager.getBackground()?.let {
            window.setBackgroundDrawable(it)
            applyStatusBarColor(android.R.color.transparent)
        }

        MymOurAppsManager.getTitle()?.let {
            appTitle.text = it
        }
        // One primary color tints the title, the back icon and the message, and the message is
        // then dimmed to 60% opacity.
        MymOurAppsManager.getPrimaryColor()?.let {
            appTitle.setTextColor(ColorResolver.resolveColor(this, it))
            backBtn.setColorFilter(ColorResolver.resolveColor(this, it))
            appMessage.setTextColor(ColorResolver.resolveColor(this, it))
            appMessage.alpha = 0.6f
        }
        MymOurAppsManager.getLabelColor()?.let {
            appLabel.setTextColor(ColorResolver.resolveColor(this, it))
            appLabel2?.setTextColor(ColorResolver.resolveColor(this, it))
        }

        MymOurAppsManager.getLabelBackground()?.let {
            appLabel.background = DrawableFactory.createBackground(this, it)
        }
    }

    private fun submitFilteredApps(adapter: OurAppsAdapter, myApps: List<MymApps>) {
        // Null when the manager has no context; then only apps whose URL has no id are equal to it
        // and dropped.
        val currentId = MymOurAppsManager.getContext()?.packageName

        // Removes the entry that points to this app itself, e.g. a store URL containing
        // id=com.example.app&hl=en is dropped when the package is com.example.app.
        val filtered = myApps.filter { app ->
            val appId = extractAppId(app.getStoreUrl())
            appId != currentId
        }

        adapter.setApps(filtered)
    }

    /**
     * Takes the first id= parameter up to the next & or the end of the string; returns null when
     * there is none.
     */
    private fun extractAppId(url: String): String? {
        val regex = Regex("id=([^&]*)")
        return regex.find(url)?.groups?.get(1)?.value
    }

    companion object
}
