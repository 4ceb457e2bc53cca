/*
 * Lets the user choose a plant photo from the camera or the gallery and hands its Uri to the
 * result screen. Creating the view opens the source chooser, whose callbacks record actionType and
 * then either check storage permissions or go straight on. When permissions are missing, a prompt
 * leads to mPermissionResult, which resumes the branch stored in actionType once everything is
 * approved. Camera shots come back through cameraPickerActivityResult and are saved to a file
 * first, while gallery picks arrive as a Uri. Both paths end in gotoPlantIdentifierResultFragment,
 * which sends the Uri and identifierType as navigation arguments.
 */
package com.valremex.plantidentifierapp22.image_identifier.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.valremex.plantidentifierapp22.apputils.AppFileUtils
import com.valremex.plantidentifierapp22.apputils.NavigationUtils
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.image_identifier.R
import com.valremex.plantidentifierapp22.image_identifier.activities.ImageIdentifierActivity
import com.valremex.plantidentifierapp22.image_identifier.databinding.PidFragmentPlantIdentifierBinding
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidConstants

import gun0912.tedimagepicker.builder.TedImagePicker

import n8.h_2

class PidPlantIdentifierFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws if it is read outside that span.
     */
    private var _binding: PidFragmentPlantIdentifierBinding? = null
    private val binding get() = _binding!!

    /**
     * Parsed from the arguments in onCreate and sent back with the navigation bundle; stays null
     * when that argument is absent.
     */
    private var identifierType: PidConstants.IDENTIFIER_TYPE? = null
    private var imageUri: Uri? = null
    /**
     * Remembers the chosen source so the permission callback can resume it after the system prompt
     * returns.
     */
    private var actionType = ActionType.CAMERA

    private enum class ActionType {
        CAMERA, GALLERY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment was created without arguments, so callers must
        // always supply a bundle.
        requireArguments().let {
            identifierType = it.getString("identifier_type_name")?.let { typeName ->
                PidConstants.IDENTIFIER_TYPE.toEnum(typeName)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PidFragmentPlantIdentifierBinding.inflate(inflater, container, false)

        val view = binding.root

        // The chooser opens every time the view is created, so returning to this fragment shows it
        // again; the button reopens it on demand.
        showSelectPhotoDialog()

        binding.selectSourceButton.setOnClickListener {
            showSelectPhotoDialog()
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment from keeping the destroyed view tree alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!MymUtils.isContextInvalid(context)) {
            // The title is derived from identifierType, which may still be null at this point.
            val title = q8.c_2.a.d(requireContext(), identifierType)

            // The cast requires the host to be an AppCompatActivity; any other host makes it
            // throw.
            if (activity != null) {
                (requireActivity() as AppCompatActivity).supportActionBar?.title = title
            }
        }
    }

    private fun addPhoto() {
        if (MymUtils.isContextInvalid(context))
            return

        context?.let { ctx ->
            TedImagePicker.a.a(ctx)
                .g0 {
                    // The picked image arrives here as a Uri and is forwarded unchanged.
                    gotoPlantIdentifierResultFragment(it)
                }
        }
    }

    private fun cameraAction() {
        if (!checkPermissionForCamera())
            showPermissionDialog()
        else
            showCamera()
    }

    // Storage permissions are only checked at runtime between API 23 and API 28.
    private fun checkPermissionForCamera(): Boolean {
        val hasCamera: Boolean

        if (MymUtils.isContextInvalid(context)) {
            hasCamera = false
        } else {
            val readPermission: Boolean
            val writePermission: Boolean

            // Only the two storage permissions are queried; for example, on API 26 both must be
            // granted, while on API 30 or API 21 the method returns true.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                readPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                writePermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            } else {
                readPermission = true
                writePermission = true
            }

            hasCamera = writePermission && readPermission
        }

        return hasCamera
    }

    private fun checkPermissionForGallery(): Boolean {
        val hasGallery: Boolean

        if (MymUtils.isContextInvalid(context)) {
            hasGallery = false
        } else {
            // From API 29 only read access is needed, from API 23 to 28 both read and write, and
            // below API 23 the result is always true.
            hasGallery = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    val writePermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    val readPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

                    writePermission && readPermission
                }

                else -> {
                    true
                }
            }
        }

        return hasGallery
    }

    private fun firebaseEvent(eventName: String) {

        if (activity == null)
            return

        // Events are reported only when the host is ImageIdentifierActivity; any other host drops
        // them silently.
        if (activity !is ImageIdentifierActivity)
            return

        (activity as ImageIdentifierActivity).firebaseEvent(eventName)
    }

    /**
     * Created as a property initializer, so registration happens before the fragment reaches
     * CREATED, as registerForActivityResult requires.
     */
    private val mPermissionResult =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            // An empty result (an interrupted request) or any refusal counts as denied.
            if (result.isEmpty() || result.containsValue(false)) {
                if (!MymUtils.isContextInvalid(context))
                    Toast.makeText(context, getString(R.string.pid_permission_denied), Toast.LENGTH_SHORT).show()
            } else {
                if (!MymUtils.isContextInvalid(context))
                    Toast.makeText(context, getString(R.string.pid_permission_granted), Toast.LENGTH_SHORT).show()

                // actionType was set before the request, so approval continues with the source the
                // user picked.
                when (actionType) {
                    ActionType.GALLERY -> addPhoto()
                    ActionType.CAMERA -> showCamera()
                }
            }
        }

    private fun showPermissionDialog() {
        if (MymUtils.isContextInvalid(activity)) {
            return
        }
        // The callback's a() launches the system request and b() does nothing, so declining leaves
        // the user here with no further prompt.
        val requestPermissionDialog = h_2(requireActivity(), object : p8.b {
            override fun a() {
                requestPermission()
            }

            override fun b() {}
        })
        requestPermissionDialog.d()
    }

    private fun requestPermission() {
        // Camera permission is requested along with both storage permissions, and
        // mPermissionResult needs every one granted.
        mPermissionResult.launch(
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        )
    }

    private fun showSelectPhotoDialog() {
        if (MymUtils.isContextInvalid(activity)) {
            return
        }
        val selectPhotoDialog = n8.l_2(requireActivity(), object : p8.c_2 {
            override fun b() {
                // actionType is written before the action runs because a permission request may
                // defer the action to mPermissionResult.
                actionType = ActionType.CAMERA
                cameraAction()
                firebaseEvent("take_photo")
            }

            override fun c() {
                actionType = ActionType.GALLERY
                photoAction()
                firebaseEvent("select_photo")
            }

            // a() is empty, so that choice ends the flow without any action.
            override fun a() {}
        })
        selectPhotoDialog.d()
    }

    private fun photoAction() {
        if (!checkPermissionForGallery())
            showPermissionDialog()
        else
            addPhoto()
    }

    private var cameraPickerActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

            // A capture that returns no extras, as a cancelled one usually does, leads to no
            // action at all.
            if (it?.data?.extras != null) {
                // Without an output Uri in the intent, ACTION_IMAGE_CAPTURE returns only a small
                // thumbnail bitmap under the "data" extra.
                val photo = it.data!!.extras!!.get("data") as Bitmap?
                val name = System.currentTimeMillis().toString() + ".jpg"

                // The file name is the current epoch milliseconds plus ".jpg"; a null bitmap or a
                // null result from saveImage leaves imageUri null and shows the no-image toast.
                imageUri = photo?.let { bitmap ->
                    AppFileUtils.saveImage(bitmap, requireContext(), "PlantIdentifier", name)
                }
                val uri = imageUri
                if (uri != null) {
                    gotoPlantIdentifierResultFragment(uri)
                } else if (!MymUtils.isContextInvalid(context)) {
                    Toast.makeText(requireContext(), getString(R.string.pid_no_image_found), Toast.LENGTH_SHORT).show()
                }
            }
        }

    private fun showCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraPickerActivityResult.launch(intent)
    }

    private fun gotoPlantIdentifierResultFragment(uri: Uri) {
        // Navigation proceeds only when both the fragment and its context pass the validity
        // checks.
        if (MymUtils.isContextInvalid(this))
            return

        if (MymUtils.isContextInvalid(context))
            return

        val bundle = Bundle()
        // Uses the same key that onCreate reads; a null identifierType is written as the text
        // "null".
        bundle.putString("identifier_type_name", identifierType.toString())
        bundle.putParcelable("imageUri", uri)
        val controller = NavHostFragment.findNavController(this)
        // The helper receives the action id and this screen's destination id together with the
        // bundle.
        NavigationUtils.navigateSafely(
            controller,
            R.id.pid_plant_identifier_to_plant_result,
            R.id.nav_pid_plant_identifier,
            bundle
        )
    }
}
