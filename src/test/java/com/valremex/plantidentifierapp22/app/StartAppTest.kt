/*
 * Runs the first start from end to end. The launcher intent starts the splash, and nextStarted
 * waits for onboarding, pressing any consent prompt along the way. Three Next clicks page through
 * onboarding and finish it, and main opens on home. reached gives each screen the next number from
 * the screen counter and saves it through savePng, so the file names sort in the order the screens
 * were visited. NATIVE graphics mode has Robolectric draw with real Android graphics, so the saved
 * images show the screens.
 */
package com.valremex.plantidentifierapp22.app

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valremex.plantidentifierapp22.R
import com.valremex.plantidentifierapp22.activities.MainActivity
import com.valremex.plantidentifierapp22.activities.OnboardingActivity
import com.valremex.plantidentifierapp22.activities.SplashActivity
import com.valremex.plantidentifierapp22.app.AppRun.idle
import com.valremex.plantidentifierapp22.app.AppRun.launch
import com.valremex.plantidentifierapp22.app.AppRun.nextStarted
import com.valremex.plantidentifierapp22.app.AppRun.savePng
import com.valremex.plantidentifierapp22.core.activities.BaseOnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The start job, run as a phone would: the app is created, the manifest's launcher activity
 * starts, and time passes until the app moves on. Each screen reached is printed and saved as
 * target/screens/<n>_<Activity>.png. The README's start command runs this class.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    /**
     * JUnit creates a new instance for each test, so numbering starts again at zero.
     */
    private var screen = 0

    private fun reached(activity: FragmentActivity, suffix: String = "") {
        // For example, the second screen reached, page 1 of onboarding, is saved as
        // 2_OnboardingActivity_page1.png.
        val name = "${++screen}_${activity.javaClass.simpleName}$suffix"
        println("screen: ${activity.javaClass.name}$suffix -> ${savePng(activity, name)}")
    }

    @Test
    fun firstStartGoesSplashOnboardingMain() {
        val splash = launch<SplashActivity>(AppRun.launcherIntent())
        reached(splash)

        val toOnboarding = nextStarted()!!
        assertEquals(OnboardingActivity::class.java.name, toOnboarding.component!!.className)
        val onboarding = launch<OnboardingActivity>(toOnboarding)
        idle()
        // Each click advances one page. The third click, on the last page, starts main instead of
        // paging.
        repeat(3) { page ->
            assertEquals(page, onboarding.viewPager.currentItem)
            reached(onboarding, "_page${page + 1}")
            nextButton(onboarding).performClick()
            idle(1000)
        }

        val toMain = nextStarted()!!
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        // Onboarding finishes itself when it starts main, so back cannot return to it.
        assertTrue(onboarding.isFinishing)
        val main = launch<MainActivity>(toMain)
        idle()
        assertEquals(R.id.nav_home, main.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id)
        reached(main)
    }

    private fun nextButton(onboarding: BaseOnboardingActivity): View {
        // Finds the current page's fragment by ViewPager2's f<position> tag and checks that its
        // button is visible before the test clicks it.
        val page = onboarding.supportFragmentManager.findFragmentByTag("f${onboarding.viewPager.currentItem}")!!
        return page.requireView().findViewById<View>(com.valremex.plantidentifierapp22.base.R.id.tutorial_button)!!
            .also { assertEquals(View.VISIBLE, it.visibility) }
    }
}
