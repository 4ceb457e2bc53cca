/*
 * Shows one tutorial page. newInstance stores a TutorialPage in the fragment arguments, and
 * onCreateView reads it back and inflates one of two layouts chosen by a remote config flag.
 * onViewCreated then binds the views, reorders them for top button positions, and fills up to four
 * text lines and an image. All styling comes from the hosting BaseTutorialActivity's design
 * object, so the fragment only works inside that activity type. A text id of null or 0 hides its
 * line, and design values of 0 or less keep the layout defaults.
 */
package com.valremex.plantidentifierapp22.core.fragments

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.valremex.plantidentifierapp22.base.R
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.core.activities.BaseTutorialActivity
import com.valremex.plantidentifierapp22.core.configurations.TutorialDesignConfiguration
import com.valremex.plantidentifierapp22.core.configurations.TutorialPage

class TutorialFragment : Fragment() {

    private lateinit var designTutorial: TutorialDesignConfiguration
    /**
     * Nullable because the arguments may be missing or hold another type. Every use is null-safe,
     * so with no page all four lines end up hidden and the image keeps its layout drawable.
     */
    private var tutorialPage: TutorialPage? = null

    private lateinit var pageRootLayout: LinearLayout
    private lateinit var textLayout: LinearLayout

    private lateinit var image: ImageView
    /**
     * Nullable and always used with safe calls, so a layout lacking one of these ids skips that
     * line instead of crashing.
     */
    private var text1: TextView? = null
    private var text2: TextView? = null
    private var text3: TextView? = null
    private var text4: TextView? = null

    companion object {

        fun newInstance(tutorialPage: TutorialPage?): TutorialFragment {
            return TutorialFragment().apply {
                val args = Bundle().apply {

                    // This key must match the one read in onCreateView. A null page is stored as
                    // null.
                    putParcelable(
                        "tutorialPage",
                        tutorialPage,
                    )
                }
                arguments = args
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    private fun changeTextLocation() {
        val buttonLocation =
            RemoteConfigHelper.configs.getString("tutorial_button_location")

        // Only these two values move the image to index 0 and the text block to index 1, putting
        // the image above the text. Any other value keeps the inflated order.
        if (buttonLocation == "top_right" || buttonLocation == "top_left") {
            pageRootLayout.removeView(image)
            pageRootLayout.addView(image, 0)
            pageRootLayout.removeView(textLayout)
            pageRootLayout.addView(textLayout, 1)
        }
    }

    private fun initViews(view: View) {
        pageRootLayout = view.findViewById(R.id.tutorial_page_container)
        textLayout = view.findViewById(R.id.tutorial_text_layout)
        image = view.findViewById(R.id.tutorial_image)
        text1 = view.findViewById(R.id.tutorial_text_1)
        text2 = view.findViewById(R.id.tutorial_text_2)
        text3 = view.findViewById(R.id.tutorial_text_3)
        text4 = view.findViewById(R.id.tutorial_text_4)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The pre-33 branch uses as?, so a parcelable of another type yields null rather than
        // throwing.
        if (arguments != null) {
            val bundle = requireArguments()
            // The typed getParcelable overload exists only from API 33 on
            tutorialPage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("tutorialPage", TutorialPage::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("tutorialPage") as? TutorialPage
            }
        }

        // Both layouts must contain the ids that initViews assigns to lateinit fields, or the
        // first access of those fields fails.
        return if (RemoteConfigHelper.configs.getBoolean("tutorial_without_native")) {
            inflater.inflate(
                R.layout.fragment_base_tutorial_without_native,
                container,
                false
            )
        } else {
            inflater.inflate(
                R.layout.fragment_base_tutorial,
                container,
                false
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        // This cast fails if the fragment is hosted by any other activity, so it is attached only
        // to BaseTutorialActivity subclasses.
        designTutorial = (activity as BaseTutorialActivity).design
        // This runs after initViews because it moves the bound image and text layout.
        changeTextLocation()
        // takeIf turns id 0 into null so getString is never called with it. For example, text2Res
        // = 0 gives null text, and the check below sets that line to GONE.
        text1?.text = tutorialPage?.text1Res?.takeIf { it != 0 }?.let { getString(it) }
        text2?.text = tutorialPage?.text2Res?.takeIf { it != 0 }?.let { getString(it) }
        text3?.text = tutorialPage?.text3Res?.takeIf { it != 0 }?.let { getString(it) }
        text4?.text = tutorialPage?.text4Res?.takeIf { it != 0 }?.let { getString(it) }

        if (tutorialPage?.text1Res == null || tutorialPage?.text1Res == 0)
            text1?.visibility = View.GONE
        else
            text1?.visibility = View.VISIBLE

        if (tutorialPage?.text2Res == null || tutorialPage?.text2Res == 0)
            text2?.visibility = View.GONE
        else
            text2?.visibility = View.VISIBLE

        if (tutorialPage?.text3Res == null || tutorialPage?.text3Res == 0)
            text3?.visibility = View.GONE
        else
            text3?.visibility = View.VISIBLE

        if (tutorialPage?.text4Res == null || tutorialPage?.text4Res == 0)
            text4?.visibility = View.GONE
        else
            text4?.visibility = View.VISIBLE

        // When the design uses the image as a background, the ImageView keeps whatever the layout
        // set.
        if (!designTutorial.useImageAsBackground())
                tutorialPage?.imageRes?.let { image.setImageResource(it) }

        // The gate checks the ...ColorRes id, while the value applied is the matching ...Color
        // property.
        if (designTutorial.text1ColorRes > 0) text1?.setTextColor(designTutorial.text1Color)
        if (designTutorial.text2ColorRes > 0) text2?.setTextColor(designTutorial.text2Color)
        if (designTutorial.text3ColorRes > 0) text3?.setTextColor(designTutorial.text3Color)
        if (designTutorial.text4ColorRes > 0) text4?.setTextColor(designTutorial.text4Color)

        // The textSize property interprets the value as sp, so a value of 18 gives 18sp text.
        if (designTutorial.text1SizeInDp > 0) text1?.textSize = designTutorial.text1SizeInDp.toFloat()
        if (designTutorial.text2SizeInDp > 0) text2?.textSize = designTutorial.text2SizeInDp.toFloat()
        if (designTutorial.text3SizeInDp > 0) text3?.textSize = designTutorial.text3SizeInDp.toFloat()
        if (designTutorial.text4SizeInDp > 0) text4?.textSize = designTutorial.text4SizeInDp.toFloat()

        // If the fragment has no context, the typeface is set to null, which falls back to the
        // default font.
        if (designTutorial.text1Font > 0)
            text1?.typeface = context?.let { ResourcesCompat.getFont(it, designTutorial.text1Font) }
        if (designTutorial.text2Font > 0)
            text2?.typeface = context?.let { ResourcesCompat.getFont(it, designTutorial.text2Font) }
        if (designTutorial.text3Font > 0)
            text3?.typeface = context?.let { ResourcesCompat.getFont(it, designTutorial.text3Font) }
        if (designTutorial.text4Font > 0)
            text4?.typeface = context?.let { ResourcesCompat.getFont(it, designTutorial.text4Font) }
    }
}
