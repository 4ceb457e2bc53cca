package com.valremex.plantidentifierapp22.shared

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valremex.plantidentifierapp22.core.MymUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class MymUtilsTest {

    @Test
    fun contextIsInvalidOnceItsScreenIsGone() {
        val controller = Robolectric.buildActivity(Activity::class.java).create()
        val activity = controller.get()
        assertFalse(MymUtils.isContextInvalid(activity))
        assertFalse(MymUtils.isContextInvalid(ApplicationProvider.getApplicationContext<android.content.Context>()))
        assertTrue(MymUtils.isContextInvalid(null as android.content.Context?))
        assertTrue(MymUtils.isContextInvalid(Fragment()))
        controller.destroy()
        assertTrue(MymUtils.isContextInvalid(activity))
        // A dialog's themed context over that screen is gone with it.
        assertTrue(MymUtils.isContextInvalid(android.view.ContextThemeWrapper(activity, 0)))
    }

    @Test
    fun isTodayComparesCalendarDays() {
        val now = System.currentTimeMillis()
        assertTrue(MymUtils.isToday(now))
        assertFalse(MymUtils.isToday(now - 24L * 60 * 60 * 1000))
        // 0 is what an unset "last shown" time reads as.
        assertFalse(MymUtils.isToday(0L))
    }
}
