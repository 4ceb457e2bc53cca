/*
 * Builds a plain-text ACTION_SEND intent that shares the app, uses the app's label as the subject,
 * and launches it through a system chooser. Any exception thrown while building or launching it is
 * swallowed, so callers get no signal of failure.
 */
package com.valremex.plantidentifierapp22.core

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.valremex.plantidentifierapp22.utils.R
import kotlin.jvm.JvmOverloads

object ShareUtils {
    @JvmOverloads
    fun shareApp(context: Context, text: String?, appendStoreUrl: Boolean = true) {
        try {
            val shareText = if (appendStoreUrl) {
                // listOfNotNull drops a null text, so "Try it" becomes "Try it\n" plus the store
                // URL, and a null text leaves only the URL.
                listOfNotNull(text, "https://play.google.com/store/apps/details?id=${context.packageName}")
                    .joinToString("\n")
            } else text
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            val packageManager =
                context.applicationContext.packageManager
            var applicationInfo: ApplicationInfo? = null
            // This subject is kept when the package lookup throws NameNotFoundException.
            var applicationLabel = "(unknown)"
            try {
                applicationInfo = packageManager.getApplicationInfo(
                    context.packageName,
                    0
                )
            } catch (e: PackageManager.NameNotFoundException) {
                // not an error, applicationInfo is null
            }
            if (applicationInfo != null) {
                applicationLabel = packageManager.getApplicationLabel(
                    applicationInfo
                ) as String
            }
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, applicationLabel)
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
            context.startActivity(
                Intent.createChooser(
                    shareIntent,
                    context.getString(R.string.mym_share_app_chooser)
                )
            )
        } catch (e: Exception) {
            // failures while sharing are ignored
        }
    }
}
