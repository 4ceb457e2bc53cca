/*
 * Renders one onboarding page from an OnboardingPage and a layout id stored in the fragment
 * arguments. newInstance writes these arguments and onCreateView reads them to inflate the page.
 * onViewCreated then binds the views, fills texts, image, background, button label and Lottie
 * animation, and asks the host BaseOnboardingActivity for last-page and navigation state. The host
 * can call controlNavigationVisibility again later to switch between the loading dots and the next
 * button.
 */
package com.valremex.plantidentifierapp22.core.fragments

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.airbnb.lottie.LottieAnimationView
import com.valremex.plantidentifierapp22.base.R
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.core.activities.BaseOnboardingActivity
import com.valremex.plantidentifierapp22.core.configurations.OnboardingDesignConfiguration
import com.valremex.plantidentifierapp22.core.configurations.OnboardingPage
import com.valremex.plantidentifierapp22.extensions.setOnScaleClickListener
import com.razzaghimahdi78.dotsloading.linear.LoadingFady
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

open class CommonOnboardingFragment : BaseOnboardingFragment() {

    /**
     * Stays null until onCreateView reads the arguments.
     */
    private var layoutId: Int? = null
    var onboardingPage: OnboardingPage? = null
        private set
    /**
     * Assigned in onViewCreated from the host activity; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var designOnboarding: OnboardingDesignConfiguration

    private var pageContainer: View? = null
    private var image: ImageView? = null
    private var text1: TextView? = null
    private var text2: TextView? = null
    private var text3: TextView? = null
    private var button: Button? = null
    private var dotsLoader: LoadingFady? = null
    private var dotsIndicator: DotsIndicator? = null
    private var lottieAnimationView: LottieAnimationView? = null

    /**
     * Does nothing while the activity is invalid or is not a BaseOnboardingActivity, so a detached
     * fragment never queries the host.
     */
    private fun controlNavigationVisibility() {
        if (!MymUtils.isContextInvalid(activity) && activity is BaseOnboardingActivity) {
            controlNavigationVisibility(
                isLastPage = (activity as BaseOnboardingActivity).isLastPage(),
                navigationEnabled = (activity as BaseOnboardingActivity).getEnableNavigation()
            )
        }
    }

    /**
     * Any id missing from the inflated layout leaves its field null, and later code reaches every
     * view with ?.
     */
    private fun initViews(view: View) {
        pageContainer = view.findViewById(R.id.tutorial_page_container)
        image = view.findViewById(R.id.tutorial_image)
        text1 = view.findViewById(R.id.tutorial_text_1)
        text2 = view.findViewById(R.id.tutorial_text_2)
        text3 = view.findViewById(R.id.tutorial_text_3)
        button = view.findViewById(R.id.tutorial_button)
        dotsLoader = view.findViewById<LoadingFady>(R.id.tutorial_loading)
        dotsIndicator = view.findViewById<DotsIndicator>(R.id.tutorial_dots_indicator)
        lottieAnimationView = view.findViewById<LottieAnimationView>(R.id.tutorial_lottie_view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (arguments != null) {
            val bundle = requireArguments()
            // From API 33 the typed getParcelable is used; older versions read an untyped
            // Parcelable and a safe cast turns a wrong type into null.
            onboardingPage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("onboardingPage", OnboardingPage::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("onboardingPage") as? OnboardingPage
            }

            // getInt returns 0 for a missing key and never null, so the fallback on the next line
            // applies only when the fragment has no arguments bundle at all.
            layoutId = bundle.getInt("layout")
        }
        layoutId = layoutId ?: R.layout.fragment_base_onboarding
        return inflater.inflate(layoutId!!, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // The cast assumes the host is a BaseOnboardingActivity and throws ClassCastException
        // otherwise.
        designOnboarding = (activity as BaseOnboardingActivity).design
        button?.setOnScaleClickListener { nextButtonClick() }


        // A null or 0 text resource gives a null text; the checks below then hide that view with
        // GONE. For example, text2Res = 0 hides text2 while text1 and text3 stay shown.
        text1?.text =
            if (onboardingPage?.text1Res != null && onboardingPage?.text1Res != 0) getString(onboardingPage?.text1Res!!) else null
        text2?.text =
            if (onboardingPage?.text2Res != null && onboardingPage?.text2Res != 0) getString(onboardingPage?.text2Res!!) else null
        text3?.text =
            if (onboardingPage?.text3Res != null && onboardingPage?.text3Res != 0) getString(onboardingPage?.text3Res!!) else null

        if (onboardingPage?.text1Res == null ||
            onboardingPage?.text1Res == 0
        ) {
            text1?.visibility = View.GONE
        } else text1?.visibility = View.VISIBLE
        if (onboardingPage?.text2Res == null ||
            onboardingPage?.text2Res == 0
        ) {
            text2?.visibility = View.GONE
        } else text2?.visibility = View.VISIBLE
        if (onboardingPage?.text3Res == null ||
            onboardingPage?.text3Res == 0
        ) {
            text3?.visibility = View.GONE
        } else text3?.visibility = View.VISIBLE

        // The page image is skipped when the design uses the image as a background.
        if (!designOnboarding.useImageAsBackground() && onboardingPage?.imageRes != null)
            onboardingPage?.imageRes?.let {
                image?.setImageResource(it)
            }
        if (onboardingPage?.backgroundRes != null)
            onboardingPage?.backgroundRes?.let {
                pageContainer?.setBackgroundResource(it)
            }
        // A null buttonTextRes clears the button label instead of keeping the layout's text.
        button?.text =
            if (onboardingPage?.buttonTextRes != null) getString(onboardingPage?.buttonTextRes!!) else null

        controlNavigationVisibility()

        // The dots follow the host's shared ViewPager2, so every page shows the same position
        // indicator.
        dotsIndicator?.setViewPager2(
            (activity as BaseOnboardingActivity).viewPager
        )

        if (onboardingPage?.lottieRes != null)
            onboardingPage?.lottieRes?.let {
                lottieAnimationView?.setAnimation(
                    it
                )
            }
    }

    /**
     * When navigation is disabled, the loading dots appear and the button becomes INVISIBLE rather
     * than GONE, so it keeps its space in the layout.
     */
    override fun controlNavigationVisibility(isLastPage: Boolean, navigationEnabled: Boolean) {
        Log.d("OnboardTut", "isLastPage=$isLastPage, navigationEnabled=$navigationEnabled")
        if (!MymUtils.isContextInvalid(activity) && activity is BaseOnboardingActivity) {
            dotsLoader?.visibility = if (navigationEnabled) View.GONE else View.VISIBLE
            button?.visibility = if (navigationEnabled) View.VISIBLE else View.INVISIBLE
        }
    }

    companion object {
        /**
         * A null page is stored as is; the fragment then hides all three texts and sets no image,
         * background or animation.
         */
        fun newInstance(
            onboardingPage: OnboardingPage?,
            @LayoutRes layout: Int
        ): CommonOnboardingFragment {
            val args = Bundle()
            args.putParcelable("onboardingPage", onboardingPage)
            args.putInt("layout", layout)
            val fragment = CommonOnboardingFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
