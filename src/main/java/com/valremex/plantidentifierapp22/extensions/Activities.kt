package com.valremex.plantidentifierapp22.extensions

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import com.valremex.plantidentifierapp22.utils.MymFirebaseEventUtils

/** Non-extension forms of the Activity extensions, as the start screen calls them. */
fun setCustomStatusBarColor(activity: Activity, @ColorRes colorRes: Int, iconDark: Boolean) =
    activity.setCustomStatusBarColor(colorRes, iconDark)

fun setCustomNavigationBarColor(activity: Activity, @ColorRes colorRes: Int, iconDark: Boolean) =
    activity.setCustomNavigationBarColor(colorRes, iconDark)

fun fullScreenStatusAndHideNavigationBar(activity: Activity) = activity.fullScreenStatusAndHideNavigationBar()

/** Swallows Back on [owner] and logs [eventName] each time it is pressed. */
fun disableBackButtonWithFirebaseEvent(activity: Activity, owner: ComponentActivity, eventName: String, bundle: Bundle?) {
    owner.onBackPressedDispatcher.addCallback(owner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            MymFirebaseEventUtils.sendEvent(activity, eventName, bundle)
        }
    })
}
