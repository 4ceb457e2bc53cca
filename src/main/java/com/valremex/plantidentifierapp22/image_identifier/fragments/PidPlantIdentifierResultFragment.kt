/*
 * Runs image classification on the picture passed in the arguments and shows the best matches. The
 * image URI, identifier type and query flag are read in onCreate. onViewCreated loads the picture,
 * shows the loading layout and starts the TensorFlow manager with the model and label names for
 * that type. The manager reports back through tensorFlowCallback. Success stores the list in
 * plantList, swaps the loading layout for the result layout, and either opens the not-found screen
 * or shows up to five results and saves history. Failure and cancel swap the layouts and show a
 * toast.
 */
package com.valremex.plantidentifierapp22.image_identifier.fragments

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.valremex.plantidentifierapp22.apputils.NavigationUtils
import com.valremex.plantidentifierapp22.core.isContextInvalid
import com.valremex.plantidentifierapp22.extensions.setOnScaleClickListener
import com.valremex.plantidentifierapp22.image_identifier.R
import com.valremex.plantidentifierapp22.image_identifier.activities.ImageIdentifierActivity
import com.valremex.plantidentifierapp22.image_identifier.databinding.PidFragmentPlantIdentifierResultBinding
import com.valremex.plantidentifierapp22.image_identifier.models.PidHistory
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidConstants
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidSharedPrefUtils
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidUtils
import com.valremex.plantidentifierapp22.tensor_lite.listeners.MYMTensorFlowCallback
import com.valremex.plantidentifierapp22.tensor_lite.manager.impl.MYMTensorFlowManagerImpl
import com.valremex.plantidentifierapp22.tensor_lite.model.MYMTensorFlowRecognition
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Needs arguments "identifier_type_name", "imageUri" and "query_name"; the buttons cast the host
 * activity to ImageIdentifierActivity.
 */
class PidPlantIdentifierResultFragment : Fragment() {

    //region VARIABLES
    private val viewModel by activityViewModels<PidViewModel>()
    /**
     * Set in onCreateView; the callbacks write to it only after the context checks pass.
     */
    private lateinit var binding: PidFragmentPlantIdentifierResultBinding

    /**
     * Stays null when the type argument is missing; addHistory then saves nothing.
     */
    private var identifierType: PidConstants.IDENTIFIER_TYPE? = null
    private var imageUri: Uri? = null
    /**
     * When true, successCompletion shows the results but does not add them to history.
     */
    private var query = false
    /**
     * Starts as an empty ArrayList and is replaced by each successful result;
     * gotoPlantListFragment casts it to ArrayList for the bundle.
     */
    private var plantList: List<MYMTensorFlowRecognition> = ArrayList()

    /**
     * onLoading does nothing, so the loading layout shown in getPlantInfo stays up until success,
     * failure or cancel. Each of those calls tensorCompleted to hide it.
     */
    private val tensorFlowCallback = object : MYMTensorFlowCallback {
        override fun onLoading() {}
        override fun onSuccess(recognitionList: List<MYMTensorFlowRecognition>) {
            successCompletion(recognitionList)
        }

        override fun onFailure(e: Exception) {
            tensorCompleted()
            showFailureMessage(e)
        }

        override fun onCancel() {
            tensorCompleted()
            showCancelMessage()
        }
    }

    //endregion

    //region FRAGMENT LIFECYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing type string skips toEnum and leaves identifierType null.
        identifierType = requireArguments().getString(
            "identifier_type_name"
        )?.let { PidConstants.IDENTIFIER_TYPE.toEnum(it) }
        val arguments = requireArguments()
        // From API 33 the typed getParcelable is used. Older versions use the deprecated untyped
        // call, where the safe cast turns a non-Uri value into null.
        imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("imageUri", Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable("imageUri") as? Uri
        }
        // A missing key reads as false, so history is saved by default.
        query = requireArguments().getBoolean("query_name")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PidFragmentPlantIdentifierResultBinding.inflate(inflater, container, false)
        // Shows the activity's interstitial first and finishes the activity in its completion
        // block.
        binding.homeButton.setOnScaleClickListener {
            val activity = activity as ImageIdentifierActivity
            activity.showInters {
                gotoAppHome()
            }
        }
        binding.moreInfoButton.setOnScaleClickListener {
            val activity = activity as ImageIdentifierActivity
            // The placement is "result_more_" plus the lowercased text of the enum that toEnum
            // returns for the current type's name.
            val placement = "result_more_${
                PidConstants.IDENTIFIER_TYPE.toEnum(identifierType.toString()).toString()
                    .lowercase(Locale.ROOT)
            }}"
            // Navigation to the full list happens only in the dialog's completion block.
            activity.showSubscriptionDialog(placement) {
                gotoPlantListFragment()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar title is the identifier's display name, set only while the context is valid.
        if (!context.isContextInvalid()) {
            val title = PidUtils.getIdentifierName(requireContext(), identifierType)
            activity?.let { activity ->
                (activity as AppCompatActivity).supportActionBar?.title = title
            }
        }
        // Without an image URI no classification runs and the result layout keeps its inflated
        // visibility.
        imageUri?.let { getPlantInfo(it) }
    }
    //endregion

    //region QUERY
    private fun getPlantInfo(imageUri: Uri) {
        if (!context.isContextInvalid()) {
            // The picture and loading state are set before the model and label names are looked
            // up.
            loadImage(imageUri)
            binding.loadingLayout.visibility = View.VISIBLE
            binding.plantLayout.visibility = View.GONE
            val modelName = PidUtils.getModelName(identifierType)
            if (modelName.isEmpty()) {
                return
            }
            val labelName = PidUtils.getLabelName(identifierType)
            if (labelName.isEmpty()) {
                return
            }
            if (activity == null) {
                return
            }
            // Up to 12 results are requested. showRecognitions uses only the first five, but
            // plantList keeps them all for the list screen.
            MYMTensorFlowManagerImpl(requireActivity(), tensorFlowCallback, maxResults = 12).runWithFirebaseModelUri(
                imageUri, modelName, labelName
            )
        }
    }
    //endregion

    //region NAVIGATION
    private fun gotoAppHome() {
        // Finishing the activity leaves this whole identifier flow rather than popping a single
        // fragment.
        if (!activity.isContextInvalid()) {
            if (!context.isContextInvalid()) {
                (activity as ImageIdentifierActivity).finish()
            }
        }
    }

    private fun gotoPlantListFragment() {
        if (!this.isContextInvalid()) {
            if (!context.isContextInvalid()) {
                val bundle = Bundle()
                // The enum's toString gives its name; a null type becomes the text "null".
                bundle.putString("identifier_type_name", identifierType.toString())
                bundle.putParcelableArrayList(
                    "pid_recognition_list_key", plantList as ArrayList<MYMTensorFlowRecognition>
                )
                NavigationUtils.navigateSafely(
                    NavHostFragment.findNavController(this),
                    R.id.pid_plant_identifier_result_to_plant_list,
                    R.id.nav_pid_plant_identifier_result,
                    bundle
                )
            }
        }
    }

    private fun gotoPlantNotFoundFragment() {
        if (!this.isContextInvalid()) {
            if (!context.isContextInvalid()) {
                val bundle = Bundle()
                bundle.putString("identifier_type_name", identifierType.toString())
                bundle.putParcelable("imageUri", imageUri)
                // popUpTo with inclusive true removes this result screen from the back stack, so
                // Back from the not-found screen does not return here.
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.nav_pid_plant_identifier_result, true).build()
                NavigationUtils.navigateSafely(
                    NavHostFragment.findNavController(this),
                    R.id.pid_plant_identifier_result_to_plant_not_found,
                    R.id.nav_pid_plant_identifier_result,
                    bundle,
                    navOptions
                )
            }
        }
    }
    //endregion

    //region UI
    private fun loadImage(imageUri: Uri) {
        if (!context.isContextInvalid()) {
            // The image is cached on disk, fitted inside the view with CenterInside, then given
            // corners of radius 20 pixels, without a fade.
            val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(MultiTransformation(CenterInside(), RoundedCorners(20))).dontAnimate()
            context?.let {
                Glide.with(it).load(imageUri).apply(requestOptions).into(binding.plantImageview)
            }
        }
    }

    private fun showCancelMessage() {
        if (!this.isContextInvalid()) {
            if (!context.isContextInvalid()) {
                Toast.makeText(
                    context, getString(R.string.pid_downloading_cancelled), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun showFailureMessage(e: Exception) {
        if (!this.isContextInvalid()) {
            if (!context.isContextInvalid()) {
                val message = getString(R.string.pid_download_failure) + "\n" + e.message
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * String.format uses the default locale, so the decimal separator follows the device setting.
     */
    @SuppressLint("SetTextI18n", "DefaultLocale")
    private fun showRecognitions(recognitionList: List<MYMTensorFlowRecognition>) {
        if (!this.isContextInvalid()) {
            if (!context.isContextInvalid()) {
                if (recognitionList.isEmpty()) {
                    return
                }
                // Scores are shown relative to the sum over all results
                var sumConfidence = 0f
                for (
                recognition in recognitionList
                ) {
                    // The summed scores are the denominator for every displayed percentage.
                    sumConfidence += recognition.score
                }
                val recognition: MYMTensorFlowRecognition = recognitionList[0]
                binding.plantName.text = recognition.displayName
                // Example: scores 0.5, 0.25 and 0.25 sum to 1.0, so the top result shows "%
                // 50.00". With scores 0.5 and 0.25 alone the sum is 0.75, so it shows "% 66.67". A
                // sum of zero gives NaN.
                binding.plantScore.text =
                    "% " + String.format("%.2f", recognition.score / sumConfidence * 100)
                // The English name row is filled only for the PLANT and TREE types.
                if (identifierType == PidConstants.IDENTIFIER_TYPE.PLANT || identifierType == PidConstants.IDENTIFIER_TYPE.TREE) {
                    // Falls back to the first entry when the label is not in the list
                    val labelIndex = viewModel.plantLabelList.indexOfFirst { predictName ->

                        predictName == recognition.displayName
                    }.coerceAtLeast(0)
                    // The label list and the English list are matched by index. The size check
                    // skips the English name when that list is shorter.
                    if (labelIndex < viewModel.plantLabelEnglishList.size) {
                        binding.plantNameEnglish
                            .text = viewModel.plantLabelEnglishList[labelIndex]
                        binding.layoutAlsoKnownAs.visibility = View.VISIBLE
                    }
                }
                // Slots two to five are filled only when that many results exist; slots without a
                // result keep their layout text.
                if (recognitionList.size >= 2) {
                    val recognition2 = recognitionList[1]
                    binding.plant2Name.text = recognition2.displayName
                    binding.plant2Score.text =
                        "% " + String.format("%.2f", recognition2.score / sumConfidence * 100)
                }
                if (recognitionList.size >= 3) {
                    val recognition3 = recognitionList[2]
                    binding.plant3Name.text = recognition3.displayName
                    binding.plant3Score.text =
                        "% " + String.format("%.2f", recognition3.score / sumConfidence * 100)
                }
                if (recognitionList.size >= 4) {
                    val recognition4 = recognitionList[3]
                    binding.plant4Name.text = recognition4.displayName
                    binding.plant4Score.text =
                        "% " + String.format("%.2f", recognition4.score / sumConfidence * 100)
                }
                if (recognitionList.size >= 5) {
                    val recognition5 = recognitionList[4]
                    binding.plant5Name.text = recognition5.displayName
                    binding.plant5Score.text =
                        "% " + String.format("%.2f", recognition5.score / sumConfidence * 100)
                }
            }
        }
    }

    /**
     * Swaps the loading layout for the result layout. The success, failure and cancel paths all
     * call it before doing anything else with the views.
     */
    fun tensorCompleted() {
        if (!this.isContextInvalid()) {
            if (!context.isContextInvalid()) {
                binding.loadingLayout.visibility = View.GONE
                binding.plantLayout.visibility = View.VISIBLE
            }
        }
    }

    //endregion

    //region TENSORFLOW
    private fun successCompletion(recognitionList: List<MYMTensorFlowRecognition>) {
        if (!context.isContextInvalid()) {
            // plantList is stored and the layouts are swapped before the "invalid" check, so both
            // happen even when the screen then navigates away.
            plantList = recognitionList
            tensorCompleted()
            if (plantList.isNotEmpty()) {
                // A top label of "invalid" sends the user to the not-found screen. The return
                // skips both the result display and the history entry.
                if (plantList.first().displayName == "invalid") {
                    gotoPlantNotFoundFragment()
                    return
                }
            }
            showRecognitions(recognitionList)
            // History is written only on the first identification, not when query is true, and
            // only when an image URI exists.
            if (!query) {
                imageUri?.let { addHistory(it, recognitionList) }
            }
        }
    }

    //endregion

    //region HELPER_FUNCTIONS
    private fun addHistory(
        imageUri: Uri, results: List<MYMTensorFlowRecognition>
    ) {
        if (!this.isContextInvalid()) {
            if (!context.isContextInvalid()) {
                // An empty result list saves nothing.
                if (results.isEmpty()) {
                    return
                }
                // The history entry holds the top result's name, its raw score rather than the
                // percentage shown, the image URI as text and the current time in milliseconds.
                val topRecognition = results[0]
                // A null type is skipped here, so no history is written for it.
                if (identifierType != null) {
                    PidSharedPrefUtils.addHistory(
                        PidHistory(
                            topRecognition.displayName,
                            topRecognition.score,
                            imageUri.toString(),
                            Calendar.getInstance().timeInMillis
                        ), identifierType!!
                    )
                }
            }
        }
    }
    //endregion
}
