/*
 * Shows the numbered light meter tips and routes the OK button by how the screen was opened. On
 * view creation it reads the from_toolbar_menu argument, sets the shared shown flag, builds one
 * styled text block from eight string resources, and binds it to tvInfo. The OK button either pops
 * back to the caller or replaces this screen with the start screen.
 */
package com.valremex.plantidentifierapp22.lightmeter.view

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.valremex.plantidentifierapp22.lightmeter.R
import com.valremex.plantidentifierapp22.lightmeter.databinding.LmFragmentInfoBinding
import core.BindingFragment
import extensions.setSafeClickListener

class LmInfoFragment : BindingFragment<LmFragmentInfoBinding>(LmFragmentInfoBinding::inflate) {

    /**
     * Stays false when no arguments are passed or the key is absent.
     */
    private var fromToolbarMenu: Boolean = false

    companion object {
        /**
         * Set to true each time the view is created and never reset in this class; only this class
         * can write it.
         */
        var shown = false
            private set
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            fromToolbarMenu = it.getBoolean("from_toolbar_menu")
        }

        shown = true
        val infoResIds = listOf(
            R.string.light_meter_info_1,
            R.string.light_meter_info_2,
            R.string.light_meter_info_3,
            R.string.light_meter_info_4,
            R.string.light_meter_info_5,
            R.string.light_meter_info_6,
            R.string.light_meter_info_7,
            R.string.light_meter_info_8
        )

        val spannableContent = SpannableStringBuilder()

        // Each line is the number prefix followed directly by the text, e.g. index 0 gives "1."
        // and then the first string.
        infoResIds.forEachIndexed { index, resId ->
            val number = "${index + 1}."
            val fullLine = "$number${getString(resId)}"
            spannableContent.append(fullLine)
            // The bold span covers just the number: if the builder held 40 chars and a 30-char
            // line starting "2." is appended, the length becomes 70 and the span runs 40 to 42.
            spannableContent.setSpan(
                StyleSpan(Typeface.BOLD),
                spannableContent.length - fullLine.length,
                spannableContent.length - fullLine.length + number.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // A newline follows every line, the last one included.
            spannableContent.append("\n")
        }

        binding.tvInfo.text = spannableContent


        binding.btnOk.setSafeClickListener {
            if (fromToolbarMenu) {
                findNavController().navigateUp()
            } else {
                // Popping info_fragment inclusively removes this screen from the back stack, so
                // Back from the start screen does not return here.
                findNavController().navigate(
                    R.id.start_fragment,
                    null,
                    NavOptions.Builder()
                        .setPopUpTo(R.id.info_fragment, true)
                        .build()
                )
            }
        }


    }
}
