/*
 * Hands text to other apps through the system chooser, and can be called from any context.
 */
package com.valremex.plantidentifierapp22.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

object MymShareUtils {

    /** Offers [text] to the apps that take plain text; empty subject or title are left out. */
    fun shareText(context: Context, subject: String?, text: String?, chooserTitle: String?) {
        // A null text is sent as an empty string, so the send intent always carries EXTRA_TEXT.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text ?: "")
        if (!subject.isNullOrEmpty()) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        // A null or empty title falls back to the chooser title from the app's strings.
        val title = if (chooserTitle.isNullOrEmpty()) context.getString(R.string.mym_share_app_chooser) else chooserTitle
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start
            // the chooser.
            context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // no app takes text
        }
    }
}
