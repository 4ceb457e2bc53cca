package com.valremex.plantidentifierapp22.extensions

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.ColorRes
import androidx.core.view.WindowInsetsControllerCompat
import com.valremex.plantidentifierapp22.utils.MymColorUtils
import java.util.concurrent.atomic.AtomicInteger

/** Colours the status bar; [lightBar] gives dark icons for a light colour. */
fun Activity.setCustomStatusBarColor(@ColorRes colorRes: Int, lightBar: Boolean) {
    window.statusBarColor = MymColorUtils.getColor(this, colorRes)
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightBar
}

/** Colours the navigation bar; [lightBar] gives dark buttons for a light colour. */
fun Activity.setCustomNavigationBarColor(@ColorRes colorRes: Int, lightBar: Boolean = false) {
    window.navigationBarColor = MymColorUtils.getColor(this, colorRes)
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = lightBar
}

/** Lays the content out under a transparent status bar. */
fun Activity.coverStatusBar() {
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    window.statusBarColor = Color.TRANSPARENT
}

fun Activity.fullScreenStatusAndHideNavigationBar() = window.fullScreenStatusAndHideNavigationBar()

private val resultKeys = AtomicInteger()

/**
 * Registers for one activity result at any point of the lifecycle (registerForActivityResult
 * only works before STARTED) and unregisters once the result has come.
 */
fun <I, O> ComponentActivity.registerActivityResultLauncher(
    contract: ActivityResultContract<I, O>,
    callback: (O) -> Unit
): ActivityResultLauncher<I> {
    var launcher: ActivityResultLauncher<I>? = null
    launcher = activityResultRegistry.register("mym_result_${resultKeys.incrementAndGet()}", contract) {
        launcher?.unregister()
        callback(it)
    }
    return launcher
}
