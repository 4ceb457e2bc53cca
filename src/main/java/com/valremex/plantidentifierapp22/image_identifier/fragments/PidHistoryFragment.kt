/*
 * Shows the saved identification history for one identifier type as a list and lets the user open
 * an entry's result or delete it. The type comes from the fragment arguments in onCreate.
 * onViewCreated builds the adapter from the list read through PidSharedPrefUtils, and that read
 * also pushes the list into the view model, whose observer switches between the empty layout and
 * the list. Taps on an entry's image or text area go through the host activity's showInters, then
 * navigate to the result screen with the photo URI while a loading layout is shown. Taps on the
 * delete area open a confirmation dialog that removes the entry from storage and from the adapter.
 */
package com.valremex.plantidentifierapp22.image_identifier.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.valremex.plantidentifierapp22.apputils.AdapterItemClickListener
import com.valremex.plantidentifierapp22.apputils.NavigationUtils
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.image_identifier.R
import com.valremex.plantidentifierapp22.image_identifier.activities.ImageIdentifierActivity
import com.valremex.plantidentifierapp22.image_identifier.adapters.PidHistoryAdapter
import com.valremex.plantidentifierapp22.image_identifier.databinding.PidFragmentHistoryBinding
import com.valremex.plantidentifierapp22.image_identifier.dialogs.PidDeleteDialog
import com.valremex.plantidentifierapp22.image_identifier.listeners.PidDeleteListener
import com.valremex.plantidentifierapp22.image_identifier.models.PidHistory
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidConstants
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidSharedPrefUtils
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PidHistoryFragment : Fragment() {
    private val viewModel by viewModels<PidHistoryViewModel>()


    /**
     * Stays null when the arguments carry no "identifier_type_name". Loading history, deleting
     * from storage and building the delete dialog all need it set.
     */
    private var identifierType: PidConstants.IDENTIFIER_TYPE? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so every view access uses safe calls and
     * does nothing once the view is gone.
     */
    private var binding: PidFragmentHistoryBinding? = null
    private var historyAdapter: PidHistoryAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments. The key matches
        // the one gotoResultFragment writes for the result screen.
        val identifierTypeName = requireArguments().getString(
            "identifier_type_name"
        )
        identifierType = identifierTypeName?.let { PidConstants.IDENTIFIER_TYPE.toEnum(it) };

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PidFragmentHistoryBinding.inflate(inflater, container, false)
        binding?.historyRecyclerview?.setHasFixedSize(true)
        if (!MymUtils.isContextInvalid(context)) {
            binding?.historyRecyclerview?.layoutManager = LinearLayoutManager(requireContext())
        }

        // The observer is tied to the view lifecycle, so it is removed with the view. It is
        // registered before onViewCreated reads historyArrayList, so the first setHistoryList call
        // already reaches controlHistoryList.
        viewModel.historyList.observe(viewLifecycleOwner, ::controlHistoryList)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (context == null) return
        val identifierHistoryName =
            PidUtils.getIdentifierHistoryName(requireContext(), identifierType)

        // The title is set only while an activity is attached, and the host is cast to
        // AppCompatActivity.
        val appCompatActivity = if (activity != null) (requireActivity() as AppCompatActivity)
        else null
        if (appCompatActivity != null) {
            appCompatActivity.supportActionBar?.title = identifierHistoryName
        }

        // Reading historyArrayList here loads the list from storage and publishes it to the view
        // model, and that choice of list versus empty layout follows from it.
        historyAdapter = PidHistoryAdapter(
            historyArrayList,
            object : AdapterItemClickListener {
                override fun onItemClick(v: View?, position: Int) {
                    // A negative position is ignored before any adapter lookup.
                    if (position < 0) return

                    if ((v?.id == R.id.image_layout) || (v?.id == R.id.text_layout)) {
                        // Navigation runs inside the runnable handed to the host activity, so it
                        // happens only when that activity calls it back.
                        showInters {
                            gotoPlantIdentifierResultFragment(position)
                        }
                    } else if (v?.id == R.id.delete_layout) {
                        showDeleteDialog(position)
                    }
                }

            }
        )

        binding?.historyRecyclerview?.adapter = historyAdapter
    }


    /**
     * Null entries inside a non-empty list still count as content. Only a null or empty list shows
     * the empty layout.
     */
    private fun controlHistoryList(historyList: List<PidHistory?>?) {
        if (historyList.isNullOrEmpty()) {
            showHistoryEmptyLayout()
        } else {
            showHistoryLayout()
        }
    }

    private fun deleteHistory(position: Int) {
        if (MymUtils.isContextInvalid(context)) return;
        if (MymUtils.isContextInvalid(this)) return;

        // If getItem returns null for the position, nothing is deleted.
        val historyDetails = historyAdapter!!.getItem(position) ?: return
        val identifierType = this.identifierType;
        if (identifierType != null) {
            // Without an identifier type the storage delete is skipped, but the row is still
            // removed from the adapter below.
            PidSharedPrefUtils.deleteHistory(historyDetails, identifierType)
        }
        historyAdapter!!.remove(position)
        historyArrayList
    }

    /**
     * Reverses startGotoResultFragment by hiding the loading layout and showing the list again.
     */
    internal fun finishGotoResultFragment() {
        if (MymUtils.isContextInvalid(context)) return;
        if (MymUtils.isContextInvalid(this)) return;

        binding?.loadingLayout?.visibility = View.GONE
        binding?.historyRecyclerview?.visibility = View.VISIBLE
    }

    /**
     * Each read queries PidSharedPrefUtils again and updates the view model, so it does more than
     * return a field.
     */
    private val historyArrayList: MutableList<PidHistory>
        get() {
            val identifierType = this.identifierType;
            val historyList =
                if (identifierType != null) PidSharedPrefUtils.getHistoryList(identifierType) else null

            // The same list reference is handed to the view model and returned to the caller.
            viewModel.setHistoryList(historyList!!)
            return historyList
        }

    private fun gotoPlantIdentifierResultFragment(position: Int) {
        if (MymUtils.isContextInvalid(this)) return
        if (MymUtils.isContextInvalid(context)) return

        val history = historyAdapter?.getItem(position)
        if (history != null) {
            // Shows the loading layout and hides the list before the URI is parsed.
            startGotoResultFragment()

            // The parse runs in a new scope on the default dispatcher, and the UI work switches
            // back to the main thread through withContext.
            CoroutineScope(SupervisorJob()).launch {
                val uri = Uri.parse(history.photoUriString)
                withContext(Dispatchers.Main) {
                    if (uri == null) {
                        if (!MymUtils.isContextInvalid(context)) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.pid_no_image_found),
                                Toast.LENGTH_SHORT
                            ).show()
                            // After the toast, this return leaves the withContext block before
                            // finishGotoResultFragment is reached.
                            return@withContext
                        }
                    } else {
                        gotoResultFragment(uri)
                    }
                    // Runs after navigation is requested and hides the loading layout again.
                    finishGotoResultFragment()
                }
            }
        }
    }

    internal fun gotoResultFragment(imageUri: Uri) {

        if (MymUtils.isContextInvalid(context)) return;
        if (MymUtils.isContextInvalid(this)) return;
        val bundle = Bundle()
        // The enum's toString, or "null" when the type is unset, goes under the same key this
        // fragment reads in onCreate.
        bundle.putString("identifier_type_name", identifierType.toString())
        bundle.putParcelable("imageUri", imageUri)
        bundle.putBoolean("query_name", true)


        NavigationUtils.navigateSafely(
            NavHostFragment.findNavController(this),
            R.id.pid_history_to_plant_result,
            R.id.nav_pid_history,
            bundle
        )
    }


    private fun showDeleteDialog(position: Int) {
        val activity = activity
        if (MymUtils.isContextInvalid(activity)) return;
        if (context == null) return;

        val identifierType = this.identifierType
        var deleteDialog: PidDeleteDialog? = null
        // The dialog is built only when both an activity and an identifier type exist. Otherwise
        // deleteDialog stays null and nothing is shown.
        if (activity != null && identifierType != null) {
            deleteDialog = PidDeleteDialog(
                activity, identifierType,
                activity.getString(R.string.pid_delete_history),
                activity.getString(R.string.pid_are_you_sure_to_delete_history),
                object : PidDeleteListener {
                    override fun closed() {
                    }

                    // Deletes at the position captured when the dialog was opened.
                    override fun deleted() {
                        deleteHistory(position)
                    }
                }
            )
        }
        deleteDialog?.show()
    }

    /**
     * The empty layout and the list are mutually exclusive. Both this method and showHistoryLayout
     * also hide the loading layout.
     */
    private fun showHistoryEmptyLayout() {
        if (MymUtils.isContextInvalid(context)) return;
        if (MymUtils.isContextInvalid(this)) return;

        binding?.historyEmptyLayout?.visibility = View.VISIBLE
        binding?.historyRecyclerview?.visibility = View.GONE
        binding?.loadingLayout?.visibility = View.GONE
    }

    private fun showHistoryLayout() {
        if (MymUtils.isContextInvalid(context)) return;
        if (MymUtils.isContextInvalid(this)) return;

        binding?.historyEmptyLayout?.visibility = View.GONE
        binding?.historyRecyclerview?.visibility = View.VISIBLE
        binding?.loadingLayout?.visibility = View.GONE
    }

    private fun showInters(runnable: Runnable) {
        if (activity == null) return
        // Only an ImageIdentifierActivity host can run the runnable. Under any other host the tap
        // does nothing.
        if (activity !is ImageIdentifierActivity) return
        (activity as ImageIdentifierActivity).showInters(runnable)
    }

    /**
     * Hides the list while navigation to the result screen is prepared. finishGotoResultFragment
     * undoes this.
     */
    private fun startGotoResultFragment() {
        if (MymUtils.isContextInvalid(context)) return;
        if (MymUtils.isContextInvalid(this)) return;

        binding?.loadingLayout?.visibility = View.VISIBLE
        binding?.historyRecyclerview?.visibility = View.GONE
    }


}
