/*
 * Home screen for one identifier type, which it reads from a PidViewModel shared with the host
 * activity. Tapping the identifier tile goes through showInters and then opens a dialog to pick a
 * photo source. The camera path checks camera permission and starts LiveObjectDetectionActivity.
 * The gallery path opens the system document picker. Both result callbacks end in navigating to
 * the result screen with the image Uri and the identifier type name, or in a toast when no Uri
 * came back.
 */
package com.valremex.plantidentifierapp22.image_identifier.fragments

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.valremex.plantidentifierapp22.apputils.NavigationUtils
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.extensions.setOnScaleClickListener
import com.valremex.plantidentifierapp22.image_identifier.R
import com.valremex.plantidentifierapp22.image_identifier.activities.ImageIdentifierActivity
import com.valremex.plantidentifierapp22.image_identifier.databinding.PidFragmentHomeBinding
import com.valremex.plantidentifierapp22.image_identifier.dialogs.PidSelectPhotoDialog
import com.valremex.plantidentifierapp22.image_identifier.listeners.PidSelectPhotoDialogListener
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidConstants.IDENTIFIER_TYPE
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidUtils
import com.valremex.plantidentifierapp22.object_detection.LiveObjectDetectionActivity
import com.valremex.plantidentifierapp22.utils.MymFirebaseEventUtils
import com.valremex.plantidentifierapp22.utils.MymPermissionUtils
import java.util.Locale

class PidHomeFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every access uses safe calls, so a
     * callback arriving outside that window changes no views.
     */
    private var binding: PidFragmentHomeBinding? = null
    /**
     * Set only by the ViewModel observer in onViewCreated and null before it fires; a null value
     * reaches the navigation bundles as the string "null" from toString().
     */
    private var identifierType: IDENTIFIER_TYPE? = null
    /**
     * Records the source last chosen in the photo dialog; the camera and gallery choices overwrite
     * it.
     */
    private var action = PhotoAction.CAMERA

    /**
     * Registered as a property initializer so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    private var imagePickerActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            activityResult?.let {
                // The picked document arrives as the result Intent's data; a cancelled picker
                // gives no Uri here, so the warning toast is shown instead.
                val uri = it.data?.data
                if (uri != null) {
                    // Documents picked with ACTION_OPEN_DOCUMENT allow a persistable grant, so the
                    // image URI stays readable after this process ends, not just for the current
                    // session. Only read is asked: a provider may grant no write.
                    activity?.contentResolver?.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )

                    gotoPlantIdentifierResultFragment(uri)
                } else {
                    showNoImageFoundWarning()
                }
            }
        }

    private fun addPhoto() {
        // Returns early when MymUtils reports the context or the fragment itself as invalid, so
        // the picker is not launched in that state.
        if (MymUtils.isContextInvalid(context)) return
        if (MymUtils.isContextInvalid(this)) return

        val openDocumentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "image/*"
        }
        imagePickerActivityResult.launch(openDocumentIntent)
    }

    private var liveObjectDetectionActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (MymUtils.isContextInvalid(this@PidHomeFragment)) return@registerForActivityResult

            val data = result.data
            // The typed getParcelableExtra overload only exists from API 33 on
            val uri: Uri? = if (data != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("imageUri", Uri::class.java)
                } else {
                    // The untyped read is narrowed with as?, so an "imageUri" extra that is not a
                    // Uri becomes null and leads to the warning rather than a cast failure.
                    data.getParcelableExtra<Parcelable>("imageUri") as? Uri
                }
            } else {
                null
            }

            if (uri != null) {
                gotoPlantIdentifierResultFragment(uri)
            } else {
                showNoImageFoundWarning()
            }
        }

    private fun cameraAction() {
        context?.let { context ->
            MymPermissionUtils.checkPermissionForCamera(
                context,
                object : MymPermissionUtils.MymPermissionListener {
                    override fun onPermissionResult(isGranted: Boolean) {
                        // A denied permission ends here with no message and no launch.
                        if (isGranted) showCameraWithObjectDetection()
                    }
                })
        }
    }

    private fun galleryAction() {
        context?.let { context ->
            MymPermissionUtils.checkPermissionForGallery(
                context,
                object : MymPermissionUtils.MymPermissionListener {
                    override fun onPermissionResult(isGranted: Boolean) {
                        // isGranted is not checked, so the picker opens whether or not the gallery
                        // permission was given.
                        addPhoto()
                    }
                })
        }
    }

    private fun gotoHistoryFragment() {
        if (MymUtils.isContextInvalid(this)) return
        if (MymUtils.isContextInvalid(context)) return

        val data = Bundle().apply {
            // The receiving screen gets the type as a string under "identifier_type_name", the
            // same key the result navigation uses.
            putString("identifier_type_name", identifierType.toString())
        }
        // Uses the same helper and home destination id as the other two navigation methods; only
        // the action id and the bundle differ.
        NavigationUtils.navigateSafely(
            NavHostFragment.findNavController(this),
            R.id.pid_home_to_history,
            R.id.nav_pid_home,
            data
        )
    }

    private fun gotoPlantIdentifierResultFragment(imageUri: Uri?) {
        if (MymUtils.isContextInvalid(this)) return
        if (MymUtils.isContextInvalid(context)) return

        val data = Bundle().apply {
            putString("identifier_type_name", identifierType.toString())
            // Stored under "imageUri", the same key under which LiveObjectDetectionActivity
            // returns its captured image.
            putParcelable("imageUri", imageUri)
        }
        NavigationUtils.navigateSafely(
            NavHostFragment.findNavController(this),
            R.id.pid_home_to_identifier_result,
            R.id.nav_pid_home,
            data
        )
    }

    private fun gotoWaterReminderFragment() {
        if (MymUtils.isContextInvalid(this)) return
        if (MymUtils.isContextInvalid(context)) return

        NavigationUtils.navigateSafely(
            NavHostFragment.findNavController(this),
            R.id.pid_home_to_water_reminder,
            R.id.nav_pid_home
        )
    }

    private fun showCameraWithObjectDetection() {
        val intent = Intent(context, LiveObjectDetectionActivity::class.java)
        liveObjectDetectionActivityResultLauncher.launch(intent)
    }

    /**
     * Runs the runnable only through ImageIdentifierActivity.showInters; with no host or any other
     * activity type it returns without running it, so the tapped tile does nothing.
     */
    private fun showInters(runnable: Runnable) {
        if (activity == null) return
        if (activity !is ImageIdentifierActivity) return
        (activity as ImageIdentifierActivity).showInters(runnable)
    }

    private fun showNoImageFoundWarning() {
        // requireContext would throw without a valid context, so the toast is skipped in that
        // case.
        if (!MymUtils.isContextInvalid(context)) {
            Toast.makeText(
                requireContext(),
                getString(R.string.pid_no_image_found),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun showSelectPhotoDialog() {
        if (MymUtils.isContextInvalid(activity)) return

        // The dialog is built only when both the activity and identifierType are non-null;
        // otherwise photoDialog stays null and nothing is shown.
        val photoDialog = activity?.let { activity ->
            identifierType?.let {
                PidSelectPhotoDialog(
                    activity,
                    it,
                    object : PidSelectPhotoDialogListener {
                        override fun closed() {
                            //do nothing
                        }

                        override fun selectCamera() {
                            action = PhotoAction.CAMERA

                            // The event name is the value IDENTIFIER_TYPE.toEnum returns for the
                            // lowercased type name, interpolated into a string and followed by
                            // _take_photo; the camera and gallery choices send the same name.
                            val analyticEvent =
                                "${IDENTIFIER_TYPE.toEnum(identifierType.toString().lowercase(Locale.ROOT))}_take_photo"

                            MymFirebaseEventUtils.sendEvent(
                                requireContext(),
                                analyticEvent
                            )
                            cameraAction()
                        }

                        override fun selectGallery() {
                            action = PhotoAction.GALLERY

                            val analyticEvent =
                                "${IDENTIFIER_TYPE.toEnum(identifierType.toString().lowercase(Locale.ROOT))}_take_photo"

                            MymFirebaseEventUtils.sendEvent(requireContext(), analyticEvent)
                            galleryAction()
                        }
                    })
            }
        }
        photoDialog?.show()
    }

    private fun updateIdentifier() {
        if (MymUtils.isContextInvalid(context)) return

        // The same name labels the identifier tile and becomes the action bar title.
        val name = PidUtils.getIdentifierName(requireContext(), identifierType)
        binding?.identifierTextview?.text = name

        if (activity != null) {
            (requireActivity() as AppCompatActivity).supportActionBar?.title = name
        }

        // PLANT and TREE show the watering reminder tile, and INSECT, MUSHROOM and PLANT_HEALTH
        // hide it; a null type leaves the views as inflated.
        when (identifierType) {
            IDENTIFIER_TYPE.PLANT -> {
                binding?.identifierLayout?.setBackgroundResource(R.drawable.pid_btn_identifier_plant)
                binding?.identifierImageview?.setImageResource(R.drawable.pid_ic_plant)
                binding?.wateringReminderLayout?.visibility = View.VISIBLE
            }

            IDENTIFIER_TYPE.TREE -> {
                binding?.identifierLayout?.setBackgroundResource(R.drawable.pid_btn_identifier_tree)
                binding?.identifierImageview?.setImageResource(R.drawable.pid_ic_tree)
                binding?.wateringReminderLayout?.visibility = View.VISIBLE
            }

            IDENTIFIER_TYPE.INSECT -> {
                binding?.identifierLayout?.setBackgroundResource(R.drawable.pid_btn_identifier_insect)
                binding?.identifierImageview?.setImageResource(R.drawable.pid_ic_insect)
                binding?.wateringReminderLayout?.visibility = View.GONE
            }

            IDENTIFIER_TYPE.MUSHROOM -> {
                binding?.identifierLayout?.setBackgroundResource(R.drawable.pid_btn_identifier_mushroom)
                binding?.identifierImageview?.setImageResource(R.drawable.pid_ic_mushroom)
                binding?.wateringReminderLayout?.visibility = View.GONE
            }

            IDENTIFIER_TYPE.PLANT_HEALTH -> {
                binding?.identifierLayout?.setBackgroundResource(R.drawable.pid_btn_identifier_plant_health)
                binding?.identifierImageview?.setImageResource(R.drawable.pid_ic_plant_health)
                binding?.wateringReminderLayout?.visibility = View.GONE
            }

            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PidFragmentHomeBinding.inflate(inflater, container, false)

        // The event names are built once here, from identifierType as it is when the view is
        // created. On a first creation that comes before the observer in onViewCreated has set it,
        // and later type changes do not rename them.
        binding?.identifierLayout?.setOnScaleClickListener(
            "${IDENTIFIER_TYPE.toEnum(identifierType.toString().lowercase(Locale.ROOT))}_identifier_click"
        ) {
            showInters { showSelectPhotoDialog() }
        }
        binding?.wateringReminderLayout?.setOnScaleClickListener(
            "${IDENTIFIER_TYPE.toEnum(identifierType.toString().lowercase(Locale.ROOT))}_watering_click"
        ) {
            showInters { gotoWaterReminderFragment() }
        }
        binding?.historyLayout?.setOnScaleClickListener(
            "${IDENTIFIER_TYPE.toEnum(identifierType.toString().lowercase(Locale.ROOT))}_history_click"
        ) {
            showInters { gotoHistoryFragment() }
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references when the view is destroyed; the observers bound to
        // viewLifecycleOwner stop at the same point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping the provider to the activity gives this fragment the same PidViewModel instance
        // the activity and its other fragments get. LiveData hands its latest value to each new
        // observer, so updateIdentifier runs again every time the view is recreated.
        with(ViewModelProvider(requireActivity())) {
            get(PidViewModel::class.java).apply {
                identifierType.observe(viewLifecycleOwner) { type ->
                    this@PidHomeFragment.identifierType = type
                    updateIdentifier()
                }
                waterReminder.observe(viewLifecycleOwner) { isWaterReminder ->
                    if (isWaterReminder) {
                        // A true value navigates straight to the water reminder screen, the same
                        // route as the watering tile but without going through showInters.
                        gotoWaterReminderFragment()
                    }
                }
            }
        }
    }

    /**
     * The two photo sources the dialog offers, stored in action when the user picks one.
     */
    private enum class PhotoAction {
        CAMERA, GALLERY
    }
}
