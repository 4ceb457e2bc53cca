/*
 * Runs the scanning screen. Once the view exists, it adds a history menu item and asks for camera
 * permission. If permission is granted, it builds a CodeScanner on the layout's scanner view; each
 * decoded text is saved to history with a timestamp and passed as a string argument to the result
 * destination. If permission is denied, it shows a toast and finishes the host activity. The
 * scanner exists only after permission is granted, so the resume and pause hooks act only from
 * then on, and the binding lives from onCreateView to onDestroyView.
 */
package com.valremex.plantidentifierapp22.qrcodereader.fragments

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.budiyev.android.codescanner.CodeScanner
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.valremex.plantidentifierapp22.apputils.NavigationUtils
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.extensions.setOnScaleClickListener
import com.valremex.plantidentifierapp22.qrcodereader.R
import com.valremex.plantidentifierapp22.qrcodereader.activities.QRCodeReaderActivity
import com.valremex.plantidentifierapp22.qrcodereader.databinding.QrFragmentHomeBinding
import com.valremex.plantidentifierapp22.qrcodereader.dialogs.QRWarnDialog
import com.valremex.plantidentifierapp22.qrcodereader.listeners.QRWarnListener
import com.valremex.plantidentifierapp22.qrcodereader.models.QRHistory
import com.valremex.plantidentifierapp22.qrcodereader.utilities.QRConstants
import com.valremex.plantidentifierapp22.qrcodereader.utilities.QRSharedPrefUtils

import java.util.Calendar

class QRHomeFragment : Fragment() {
    /**
     * Held only between onCreateView and onDestroyView, so view access goes through safe calls and
     * does nothing once the view is gone.
     */
    private var binding: QrFragmentHomeBinding? = null
    /**
     * Stays null until the permission grant reaches showCamera, so onResume and onPause do nothing
     * before that.
     */
    private var codeScanner: CodeScanner? = null

    private fun addMenu() {
        // Tying the provider to viewLifecycleOwner at RESUMED shows the item only while this view
        // is resumed and removes it with the view, so a recreated view does not add a second copy.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.qr_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_history -> {
                        // The navigation runs inside showInters, which runs it only when the host
                        // is a QRCodeReaderActivity.
                        showInters(Runnable {
                            gotoHistoryFragment()
                        })
                        return true
                    }
                }
                // Returning false for other ids leaves them to other menu providers.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
    private fun checkPermission() {
        val permissionListener: PermissionListener = object : PermissionListener {
            override fun onPermissionGranted() {
                // The listener is called after the permission UI closes, possibly after this
                // fragment has gone, so the context is checked before touching the view.
                if (MymUtils.isContextInvalid(context)) {
                    return
                }
                showCamera()
            }

            // On denial, a toast is shown and the reader is closed so it is not left without a
            // camera.
            override fun onPermissionDenied(deniedPermissions: List<String>) {
                if (MymUtils.isContextInvalid(context)) {
                    return
                }
                Toast.makeText(
                    context, getString(R.string.qr_permission_denied, deniedPermissions.toString()),
                    Toast.LENGTH_SHORT
                ).show()
                gotoBack()
            }
        }

        // The denied message is passed to the library along with the single CAMERA permission, and
        // one of the two callbacks above receives the outcome.
        TedPermission.create()
            .setPermissionListener(permissionListener)
            .setDeniedMessage(getString(R.string.qr_camera_permission_denied_message))
            .setPermissions(Manifest.permission.CAMERA)
            .check()
    }

    private fun gotoBack() {
        if (MymUtils.isContextInvalid(context)) {
            return
        }

        if (MymUtils.isContextInvalid(this)) return
        activity?.finish()
    }

    private fun gotoHistoryFragment() {
        if (MymUtils.isContextInvalid(this)) {
            return
        }
        if (MymUtils.isContextInvalid(context)) {
            return
        }
        val bundle = Bundle()
        NavigationUtils.navigateSafely(
            findNavController(),
            R.id.qr_home_to_history, R.id.nav_qr_home, bundle
        )
    }

    private fun gotoResultFragment(text: String) {
        if (MymUtils.isContextInvalid(this)) {
            return
        }
        if (MymUtils.isContextInvalid(context)) {
            return
        }
        // Every decoded text is stored before navigating, stamped with the current epoch
        // milliseconds.
        QRSharedPrefUtils.addHistory(QRHistory(text, Calendar.getInstance().timeInMillis))
        val bundle = Bundle()
        bundle.putString(QRConstants.RESULT_TEXT_NAME, text)
        NavigationUtils.navigateSafely(
            findNavController(),
            R.id.qr_home_to_result, R.id.nav_qr_home, bundle
        )
    }

    private fun showCamera() {
        if (MymUtils.isContextInvalid(activity)) {
            return
        }
        // Null if the binding was already cleared, in which case decoding and the preview tap
        // below do nothing.
        codeScanner = binding?.scannerView?.let { CodeScanner(requireActivity(), it) }
        codeScanner?.setDecodeCallback { result ->
            activity?.runOnUiThread {
                gotoResultFragment(result.text)
            }
        }

        binding?.scannerView?.let {
            // Tapping the scanner view starts the preview again.
            it.setOnScaleClickListener("qr_start_preview") {
                codeScanner!!.startPreview()
            }
        }

        // The warning dialog appears only while the stored flag reports it has not been shown.
        if (!QRSharedPrefUtils.isShowedWarnDialog()) {
            showWarnDialog()
        }
    }

    private fun showInters(runnable: Runnable) {
        if (activity == null) {
            return
        }
        if (activity !is QRCodeReaderActivity) {
            return
        }
        (activity as QRCodeReaderActivity).showInters(runnable)
    }

    private fun showWarnDialog() {
        if (MymUtils.isContextInvalid(activity)) {
            return
        }
        if (context == null) {
            return
        }
        // launchWhenResumed waits until this fragment is resumed, because the grant can arrive
        // while the permission UI still covers the screen.
        lifecycleScope.launchWhenResumed {
            var dialog: QRWarnDialog? = null
            val currentActivity = activity
            if (currentActivity != null) {
                // The closed callback does nothing, so dismissing the dialog does not change the
                // scanner.
                dialog = QRWarnDialog(currentActivity, object : QRWarnListener {
                    override fun closed() {
                    }
                })
            }
            if (dialog != null) {
                dialog.show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = QrFragmentHomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // Releases the camera before the pause completes, and onResume starts the preview again on
        // the same scanner.
        codeScanner?.releaseResources()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        codeScanner?.startPreview()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addMenu()
        checkPermission()
    }
}
