/*
 * Checks MymPermissionUtils' notification-permission request on ComponentActivity hosts. The
 * shadow records each request, the test answers it by calling onRequestPermissionsResult itself,
 * and the listener reports every outcome.
 */
package com.valremex.plantidentifierapp22.shared

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valremex.plantidentifierapp22.utils.MymPermissionUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PermissionCheckerTest {

    @Test
    fun notificationPermissionIsAskedOnceUnlessForced() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        val results = mutableListOf<Boolean>()
        val listener = object : MymPermissionUtils.MymPermissionListener {
            override fun onPermissionResult(isGranted: Boolean) {
                results.add(isGranted)
            }
        }

        // The splash asks with askAnyWay = false: the first time the system dialog comes up.
        MymPermissionUtils.checkPostNotificationPermission(activity, listener, false)
        // lastRequestedPermission holds the newest requestPermissions call; nothing is granted
        // until the test answers it.
        val request = shadow.lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Answers with the request's own code and permissions, as the system would; a denial
        // reaches the listener as false.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        assertEquals(listOf(false), results)

        // Asked before and refused: the next start goes on at once, without a dialog.
        MymPermissionUtils.checkPostNotificationPermission(activity, listener, false)
        // The same request object still being last shows that no new request was made.
        assertSame(request, shadow.lastRequestedPermission)
        assertEquals(listOf(false, false), results)

        // The "always ask" form asks again (here from the next screen), and a grant is reported.
        val next = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        MymPermissionUtils.checkPostNotificationPermission(next, listener)
        val again = shadowOf(next).lastRequestedPermission
        next.onRequestPermissionsResult(
            again.requestCode, again.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        assertEquals(listOf(false, false, true), results)
    }
}
