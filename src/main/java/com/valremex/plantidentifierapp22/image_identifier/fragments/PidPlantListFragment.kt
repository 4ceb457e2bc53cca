/*
 * Shows the recognition results passed in the arguments as a RecyclerView list, with the action
 * bar titled for the identifier type. onCreate turns the bundle's parcelable list into
 * MYMTensorFlowRecognition items. onCreateView sets up the list's layout. onViewCreated adds up
 * every score and gives the list and that total to PidRecognitionListAdapter.
 */
package com.valremex.plantidentifierapp22.image_identifier.fragments

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.image_identifier.adapters.PidRecognitionListAdapter
import com.valremex.plantidentifierapp22.image_identifier.databinding.PidFragmentPlantListBinding
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidConstants
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidUtils
import com.valremex.plantidentifierapp22.tensor_lite.model.MYMTensorFlowRecognition

class PidPlantListFragment : Fragment() {
    private var recognitionList: MutableList<MYMTensorFlowRecognition> = ArrayList()
    private var identifierType: PidConstants.IDENTIFIER_TYPE? = null
    private var plantAdapter: PidRecognitionListAdapter? = null
    private var binding: PidFragmentPlantListBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read arguments.
        identifierType = requireArguments().getString("identifier_type_name")?.let {
            // A missing identifier_type_name leaves identifierType null, and that null is passed
            // to PidUtils.getIdentifierListName.
            PidConstants.IDENTIFIER_TYPE.toEnum(it)
        }

        val bundle = requireArguments()
        // From API 33 the typed overload is used; older versions use the untyped one. Both read
        // elements as Parcelable.
        val parcelables = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelableArrayList(RECOGNITION_LIST_KEY, Parcelable::class.java)
        } else {
            bundle.getParcelableArrayList<Parcelable>(RECOGNITION_LIST_KEY)
        }
        // filterIsInstance drops any element that is not a MYMTensorFlowRecognition, so the list
        // can be shorter than the stored one.
        recognitionList = parcelables?.filterIsInstance<MYMTensorFlowRecognition>() as MutableList<MYMTensorFlowRecognition>
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = PidFragmentPlantListBinding.inflate(inflater, container, false)
        // Setup list.
        binding?.plantRecyclerview?.setHasFixedSize(true)
        // The layout manager is attached only when the context check passes; without one, the
        // RecyclerView lays out no rows.
        if(!MymUtils.isContextInvalid(context)){
            binding?.plantRecyclerview?.layoutManager = LinearLayoutManager(requireContext())
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(MymUtils.isContextInvalid(context)) return
        val title = PidUtils.getIdentifierListName(requireContext(), identifierType)
        activity?.let{
            (it as AppCompatActivity).supportActionBar?.title = title
        }
        // The sum goes to the adapter along with the list. For example, scores 0.6, 0.3 and 0.1
        // give a totalScore of about 1.0.
        var totalScore = 0f
        for (recognition in recognitionList) {
            totalScore += recognition.score
        }
        // The adapter is built only after the context check above. If that check returns early,
        // the list has no adapter.
        plantAdapter = PidRecognitionListAdapter(recognitionList, totalScore)
        binding?.plantRecyclerview?.adapter = plantAdapter
    }

    companion object {
        /**
         * Key under which callers must store the recognition list as a parcelable ArrayList.
         */
        const val RECOGNITION_LIST_KEY = "pid_recognition_list_key"
    }
}
