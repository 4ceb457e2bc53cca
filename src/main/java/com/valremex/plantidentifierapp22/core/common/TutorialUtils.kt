/*
 * Builds one rounded horizontal progress bar for the tutorial screens, sized to share a row with
 * sibling bars inside a horizontal LinearLayout.
 */
package com.valremex.plantidentifierapp22.core.common

import android.content.Context
import android.widget.LinearLayout

import com.google.android.material.progressindicator.LinearProgressIndicator

class TutorialUtils {
    companion object {

        fun createProgressIndicator(
            context: Context,
            progressBarIndicatorColor: Int,
            progressBarBgColor: Int?,
        ): LinearProgressIndicator = LinearProgressIndicator(
            context
        ).apply {
            trackCornerRadius = 100
            max = 100

            // Zero width plus weight 1 makes several bars split the row evenly, so with three bars
            // each gets a third of the width minus its margins.
            layoutParams = LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1.0f
                setMargins(20, 20, 20, 20)
            }

            setIndicatorColor(progressBarIndicatorColor)
            // When no background colour is given, the bar keeps its default background.
            progressBarBgColor?.let(::setBackgroundColor)
        }
    }
}
