/*
 * Answers and requests Android runtime permissions for media, storage, camera, microphone,
 * location, contacts, phone state and notifications, picking the permission set from
 * Build.VERSION.SDK_INT. Most features come as an overload pair: a no-argument check that returns
 * a Boolean from MymPermissionChecker.isGranted, and a (Context, MymPermissionListener?) version
 * that builds the same array for each API level and passes it to the three-argument
 * checkPermission. That central method folds the checker's granted and denied callbacks into one
 * onPermissionResult(Boolean). Where a level needs no permission, the request version reports true
 * at once without calling the checker. The object holds no state besides its log tag, so nothing
 * here depends on call order.
 */
package com.valremex.plantidentifierapp22.utils

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log

object MymPermissionUtils {
    /**
     * Read only by the log call on the notification request path below API 33.
     */
    private const val TAG = "MYM_PermissionUtils"

    /**
     * The spread operator passes the array to isGranted as separate vararg arguments. An empty
     * array becomes a call with no arguments, and the answer then depends only on isGranted.
     */
    fun checkPermission(permissions: Array<String>): Boolean {
        return MymPermissionChecker.isGranted(*permissions)
    }

    // permission check functions

    fun checkPermissionForContact(): Boolean {
        // Both contact permissions are checked together on every API level, with no version gate.
        return MymPermissionChecker.isGranted(
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS
        )
    }

    fun checkPermissionForAudio(): Boolean {
        // Branches are tried from the top and the thresholds descend (33, 29, 23), so each device
        // matches exactly one. An API 30 device skips the first branch and checks
        // READ_EXTERNAL_STORAGE alone. An API 26 device checks read plus write. API 22 or lower
        // returns true without calling the checker.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                MymPermissionChecker.isGranted(Manifest.permission.READ_MEDIA_AUDIO)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                MymPermissionChecker.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                MymPermissionChecker.isGranted(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }

            else -> true
        }
    }

    fun checkPermissionForVideo(): Boolean {
        return when {
            // Same level ladder as the audio check, with READ_MEDIA_VIDEO as the API 33 and up
            // permission.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                MymPermissionChecker.isGranted(Manifest.permission.READ_MEDIA_VIDEO)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                MymPermissionChecker.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                MymPermissionChecker.isGranted(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }

            else -> true
        }
    }

    fun checkPermissionForImage(): Boolean {
        return when {
            // Same ladder again, with READ_MEDIA_IMAGES from API 33.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                MymPermissionChecker.isGranted(Manifest.permission.READ_MEDIA_IMAGES)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                MymPermissionChecker.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                MymPermissionChecker.isGranted(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }

            else -> true
        }

    }

    fun checkPermissionForGallery(): Boolean {
        return when {
            // From API 33 the gallery check returns true outright and checks no media permission,
            // where the image check asks for READ_MEDIA_IMAGES on the same level.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                true
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                MymPermissionChecker.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                MymPermissionChecker.isGranted(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }

            else -> true
        }
    }

    fun checkPermissionForReadContact(): Boolean {
        return MymPermissionChecker.isGranted(Manifest.permission.READ_CONTACTS)
    }

    fun checkPermissionForCamera(): Boolean {
        // Two gated tiers: from API 29 the camera permission alone, and from 23 to 28 the camera
        // plus both storage permissions. Below 23 the result is true.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                MymPermissionChecker.isGranted(Manifest.permission.CAMERA)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                MymPermissionChecker.isGranted(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }

            else -> true
        }
    }

    fun checkPermissionForRecordAudio(): Boolean {
        return when {
            // Each tier pairs RECORD_AUDIO with the storage or media permission of that level. On
            // API 33 it is RECORD_AUDIO with READ_MEDIA_AUDIO, and on API 26 it is RECORD_AUDIO
            // with both storage permissions.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                MymPermissionChecker.isGranted(
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO
                )
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                MymPermissionChecker.isGranted(
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                MymPermissionChecker.isGranted(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }

            else -> true
        }
    }

    fun checkPermissionForLocation(): Boolean {
        // Fine and coarse location are checked together from API 23. Lower levels report true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MymPermissionChecker.isGranted(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        } else true
    }

    fun checkPermissionForReadPhoneState(): Boolean {
        // No version gate, so isGranted is asked on every API level.
        return MymPermissionChecker.isGranted(Manifest.permission.READ_PHONE_STATE)
    }

    fun checkPermissionForFullScreenIntent(context: Context): Boolean {
        // UPSIDE_DOWN_CAKE (34) is the API level where NotificationManager.canUseFullScreenIntent()
        // first exists. Below that level the call is never made and the check reports true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The system is asked on each call, and nothing here caches the answer.
            notificationManager.canUseFullScreenIntent()
        } else true
    }

    fun checkPostNotificationPermission(): Boolean {
        // POST_NOTIFICATIONS is checked only from API 33. Earlier levels report true, matching the
        // request overload further down.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            MymPermissionChecker.isGranted(
                Manifest.permission.POST_NOTIFICATIONS
            )
        } else true
    }

    fun checkPermissionForReadExternalStorage(): Boolean {
        // The gate is inverted compared with the media checks: from API 33 the result is true with
        // no check. Every level below 33, including those under 23, sends READ_EXTERNAL_STORAGE to
        // isGranted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            true
        } else MymPermissionChecker.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
    }


    fun checkPermissionForWriteExternalStorage(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            true
        } else MymPermissionChecker.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun checkPermissionForReadAndWriteExternalStorage(
    ): Boolean {
        // Same gate as the two storage checks above, with both storage permissions passed in one
        // isGranted call below API 33.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            true
        } else MymPermissionChecker.isGranted(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Every request overload in this object goes through here, except the notification one that
     * takes askAnyWay. Both checker callbacks map to a single Boolean and deniedPermissions is
     * ignored, so a caller cannot tell which entry of a multi-permission array was refused. A null
     * listener still lets the checker run, but the result reaches no one.
     */
    fun checkPermission(
        context: Context, permissions: Array<String>, listener: MymPermissionListener?
    ) {
        MymPermissionChecker.checkPermission(context,
            permissions,
            object : MymPermissionChecker.AdmPermissionListener {
                override fun onPermissionGranted() {
                    listener?.onPermissionResult(true)
                }

                override fun onPermissionDenied(deniedPermissions: List<String>?) {
                    listener?.onPermissionResult(false)
                }
            })
    }

    // Runtime permissions are only requested from API 23
    fun checkPermissionForLocation(context: Context, listener: MymPermissionListener?) {
        // The array is empty below API 23, so the early return answers true without a request.
        val permissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        } else arrayOf()

        // The empty check sits before checkPermission, so the checker is never handed a
        // zero-length array from this path.
        if (permissions.isEmpty()) {
            listener?.onPermissionResult(true)
            return
        }

        // The anonymous listener forwards isGranted unchanged. The caller's listener may be null,
        // hence the safe call.
        checkPermission(context, permissions, object : MymPermissionListener {
            override fun onPermissionResult(isGranted: Boolean) {
                listener?.onPermissionResult(isGranted)
            }
        })
    }

    fun checkPermissionForCamera(context: Context, listener: MymPermissionListener?) {
        val permissions: Array<String> =
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> arrayOf(Manifest.permission.CAMERA)

                // Below Android 10 storage access is requested along with the camera
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )

                else -> {
                    // Below API 23 nothing is requested and the listener hears true straight away.
                    arrayOf()
                }
            }

        if (permissions.isEmpty()) {
            listener?.onPermissionResult(true)
            return
        }

        checkPermission(context, permissions, object : MymPermissionListener {

            override fun onPermissionResult(isGranted: Boolean) {
                listener?.onPermissionResult(isGranted)
            }

        })
    }

    // Write permission only for devices below Android 10 (29)
    fun checkPermissionForGallery(context: Context, listener: MymPermissionListener?) {

        val permissions: Array<String> =
            when {
                // From API 33 no permission is requested at all, and the listener gets true
                // immediately.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    arrayOf()
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                }

                // This branch is reached only for API 23 to 28, because the two branches above
                // take every level from 29 up. The upper bound therefore never decides the
                // outcome.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }

                else -> arrayOf()

            }

        if (permissions.isEmpty()) {
            listener?.onPermissionResult(true)
            return
        }

        checkPermission(context, permissions, object : MymPermissionListener {

            override fun onPermissionResult(isGranted: Boolean) {
                listener?.onPermissionResult(isGranted)
            }

        })

    }

    fun checkPermissionForAudio(context: Context, listener: MymPermissionListener?) {

        // The tiers match the Boolean checkPermissionForAudio, so both overloads agree on one
        // device. A change to one list has to be mirrored in the other, or a passed check could be
        // followed by a different request.
        val permissions: Array<String> = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            else -> arrayOf()
        }

        if (permissions.isEmpty()) {
            listener?.onPermissionResult(true)
            return
        }

        checkPermission(context, permissions, object : MymPermissionListener {
            override fun onPermissionResult(isGranted: Boolean) {
                listener?.onPermissionResult(isGranted)
            }

        })
    }

    fun checkPermissionForImage(context: Context, listener: MymPermissionListener?) {

        // API 33 and up requests READ_MEDIA_IMAGES, API 29 to 32 requests read storage, and API 23
        // to 28 requests read and write storage. Lower levels get the empty array and an immediate
        // true.
        val permissions: Array<String> = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            else -> arrayOf()
        }

        if (permissions.isEmpty()) {
            listener?.onPermissionResult(true)
            return
        }

        checkPermission(context, permissions, object : MymPermissionListener {
            override fun onPermissionResult(isGranted: Boolean) {
                listener?.onPermissionResult(isGranted)
            }

        })
    }

    fun checkPermissionForVideo(context: Context, listener: MymPermissionListener?) {

        // Same tiers as the image request, with READ_MEDIA_VIDEO on API 33 and up.
        val permissions: Array<String> = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            else -> arrayOf()
        }

        if (permissions.isEmpty()) {
            listener?.onPermissionResult(true)
            return
        }

        checkPermission(context, permissions, object : MymPermissionListener {
            override fun onPermissionResult(isGranted: Boolean) {
                listener?.onPermissionResult(isGranted)
            }

        })
    }

    fun checkPermissionForContact(context: Context, listener: MymPermissionListener?) {
        // No empty check follows because this array is never empty. The request goes to the
        // checker on every API level, including below 23.
        val permissions: Array<String> =
            arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)

        checkPermission(context, permissions, object : MymPermissionListener {
            override fun onPermissionResult(isGranted: Boolean) {
                listener?.onPermissionResult(isGranted)
            }

        })
    }

    fun checkPermissionForReadContact(context: Context, listener: MymPermissionListener?) {
        // Like the contact request, this always goes through the checker, whatever the API level.
        val permissions: Array<String> = arrayOf(Manifest.permission.READ_CONTACTS)

        checkPermission(context, permissions, object : MymPermissionListener {
            override fun onPermissionResult(isGranted: Boolean) {
                listener?.onPermissionResult(isGranted)
            }

        })
    }

    fun checkPermissionForRecordAudio(context: Context, listener: MymPermissionListener?) {

        // For example, an API 31 device requests RECORD_AUDIO and READ_EXTERNAL_STORAGE in one
        // call. Whatever the checker reports for the pair arrives as one Boolean, because the
        // denied list is dropped in checkPermission.
        val permissions: Array<String> = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }

            else -> arrayOf()
        }

        if (permissions.isEmpty()) {
            listener?.onPermissionResult(true)
            return
        }

        checkPermission(context, permissions, object : MymPermissionListener {
            override fun onPermissionResult(isGranted: Boolean) {
                listener?.onPermissionResult(isGranted)
            }

        })

    }

    fun checkPermissionForReadPhoneState(context: Context, listener: MymPermissionListener?) {
        // The array is never empty and has no version gate, so the checker is always called.
        val permissions: Array<String> = arrayOf(Manifest.permission.READ_PHONE_STATE)

        checkPermission(context, permissions, object : MymPermissionListener {
            override fun onPermissionResult(isGranted: Boolean) {
                listener?.onPermissionResult(isGranted)
            }

        })
    }

    fun checkPermissionForReadExternalStorage(context: Context, listener: MymPermissionListener?) {
        // Only API 33 and up yields the empty array, so even below API 23 the request goes through
        // the checker. This matches the Boolean overload.
        val permissions: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf()
            } else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

        if (permissions.isEmpty()) {
            listener?.onPermissionResult(true)
            return
        }

        checkPermission(context, permissions, object : MymPermissionListener {
            override fun onPermissionResult(isGranted: Boolean) {
                listener?.onPermissionResult(isGranted)
            }

        })

    }

    fun checkPermissionForWriteExternalStorage(context: Context, listener: MymPermissionListener?) {
        // Same gate as the read request, with WRITE_EXTERNAL_STORAGE below API 33.
        val permissions: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf()
            } else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (permissions.isEmpty()) {
            listener?.onPermissionResult(true)
            return
        }

        checkPermission(context, permissions, object : MymPermissionListener {
            override fun onPermissionResult(isGranted: Boolean) {
                listener?.onPermissionResult(isGranted)
            }

        })

    }

    fun checkPermissionForReadAndWriteExternalStorage(
        context: Context,
        listener: MymPermissionListener?
    ) {
        // Below API 33 both storage permissions go to the checker in a single request, and one
        // Boolean comes back for the pair.
        val permissions: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf()
            } else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (permissions.isEmpty()) {
            listener?.onPermissionResult(true)
            return
        }

        checkPermission(context, permissions, object : MymPermissionListener {
            override fun onPermissionResult(isGranted: Boolean) {
                listener?.onPermissionResult(isGranted)
            }

        })

    }

    fun checkPostNotificationPermission(
        context: Context, listener: MymPermissionListener?, askAnyWay: Boolean
    ) {
        // Below API 33 there is no runtime notification permission to ask for, so the else branch
        // logs and reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // askAnyWay is handed to MymPermissionChecker unchanged. This method never reads it
            // itself.
            MymPermissionChecker.checkPermission(
                context, arrayOf(
                    Manifest.permission.POST_NOTIFICATIONS
                ), object : MymPermissionChecker.AdmPermissionListener {
                    override fun onPermissionGranted() {
                        // NotificationUtils.setNotifications runs before the listener hears true,
                        // so whatever the listener does comes after that call. It is not called on
                        // denial.
                        NotificationUtils.setNotifications(context)
                        listener?.onPermissionResult(true)
                    }

                    override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
                        // The denied list is not passed on, so the listener only sees false.
                        listener?.onPermissionResult(false)
                    }

                }, askAnyWay
            )
        } else {
            Log.d(TAG, "not need for post notification permission")
            listener?.onPermissionResult(true)
        }
    }


    // Always asks, even if the permission was asked before
    fun checkPostNotificationPermission(context: Context, listener: MymPermissionListener?) {
        checkPostNotificationPermission(context, listener, true)
    }

    // Interface of listener of permission
    interface MymPermissionListener {
        /**
         * Called with a single Boolean per request. When one request covers several permissions,
         * it carries no detail for each permission.
         */
        fun onPermissionResult(isGranted: Boolean)
    }

}
