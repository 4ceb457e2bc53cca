/*
 * Lists saved scan history and lets the user open, share, copy or delete each entry. The view
 * binding lives from onCreateView to onDestroyView. onViewCreated loads the list from shared
 * preferences and hands it to a QRHistoryAdapter, whose single click listener dispatches on the
 * tapped view's id. Deletion goes through a confirmation dialog, and only its delete callback
 * removes the entry, from the preferences and from the adapter.
 */
package com.valremex.plantidentifierapp22.qrcodereader.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.valremex.plantidentifierapp22.apputils.AdapterItemClickListener
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.qrcodereader.R
import com.valremex.plantidentifierapp22.qrcodereader.adapters.QRHistoryAdapter
import com.valremex.plantidentifierapp22.qrcodereader.databinding.QrFragmentHistoryBinding
import com.valremex.plantidentifierapp22.qrcodereader.dialogs.QRDeleteDialog
import com.valremex.plantidentifierapp22.qrcodereader.listeners.QRDeleteListener
import com.valremex.plantidentifierapp22.qrcodereader.utilities.QRSharedPrefUtils
import com.valremex.plantidentifierapp22.utils.MymShareUtils

class QRHistoryFragment : Fragment() {

    private var binding: QrFragmentHistoryBinding? = null
    private var historyAdapter: QRHistoryAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = QrFragmentHistoryBinding.inflate(inflater, container, false)

        // Tells the RecyclerView that its own size does not depend on the adapter contents, so
        // adding or removing rows needs no full relayout of the list.
        binding?.historyRecyclerview?.setHasFixedSize(true)

        // Without a valid context no layout manager is set, and the RecyclerView then lays out no
        // rows.
        if (!MymUtils.isContextInvalid(context)) {
            /*Setup Layout Manager*/
            binding?.historyRecyclerview?.layoutManager = LinearLayoutManager(requireContext())
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy once it is destroyed. Later binding?. calls become no-ops
        // rather than touching dead views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This list instance becomes the adapter's backing list, so adapter removals edit the same
        // object.
        val rowItems = QRSharedPrefUtils.getHistoryList()

        /*History Adapter*/
        historyAdapter = QRHistoryAdapter(rowItems, object : AdapterItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Position is -1 when the tapped row's holder is no longer bound to the adapter,
                // so no action runs.
                if (position < 0) {
                    return
                }

                // The id is one of the four action areas inside the row. Taps on other views never
                // reach here, because only those areas carry the listener.
                val id = view?.id
                if (id == R.id.link_layout) {
                    openLink(position)
                } else if (id == R.id.share_layout) {
                    shareText(position)
                } else if (id == R.id.copy_layout) {
                    copyText(position)
                } else if (id == R.id.delete_layout) {
                    showDeleteDialog(position)
                }
            }

        })
        binding?.historyRecyclerview?.adapter = historyAdapter
    }

    private fun gotoBack() {
        if (MymUtils.isContextInvalid(context)) {
            return
        }

        if (MymUtils.isContextInvalid(this)) {
            return
        }

        findNavController().popBackStack()
    }

    private fun openLink(position: Int) {
        if (position < 0) {
            return
        }

        if (context == null) {
            return
        }

        val item = historyAdapter?.getItem(position)
        if (item != null) {
            MymUtils.openLink(context, item.text)
        }
    }

    private fun shareText(position: Int) {
        if (position < 0) {
            return
        }

        if (context == null) {
            return
        }

        val item = historyAdapter?.getItem(position)
        if (item != null) {
            MymShareUtils.shareText(requireContext(), "", item.text, "")
        }
    }

    private fun copyText(position: Int) {
        if (position < 0) {
            return
        }

        if (context == null) {
            return
        }

        val item = historyAdapter?.getItem(position)
        if (item != null) {
            MymUtils.setClipboard(context, "", item.text)
        }
    }

    private fun showDeleteDialog(position: Int) {
        if (MymUtils.isContextInvalid(activity)) {
            return
        }

        if (context == null) {
            return
        }

        val currentActivity = activity
        // When the activity is null the dialog stays null, and the safe call below shows nothing.
        var deleteDialog: QRDeleteDialog? = null
        if (currentActivity != null) {
            val title = currentActivity.getString(R.string.qr_delete_history)
            val message = currentActivity.getString(R.string.qr_are_you_sure_to_delete_history)
            deleteDialog = QRDeleteDialog(
                currentActivity, title, message,
                object : QRDeleteListener {
                    override fun closed() {

                    }

                    override fun deleted() {
                        // Uses the position captured when the delete area was tapped, not one
                        // reread when the user confirms.
                        deleteHistory(position)
                    }

                }
            )
        }
        deleteDialog?.show()
    }

    private fun deleteHistory(position: Int) {
        // Both checks stop the deletion if the user confirms after the fragment or its context has
        // gone.
        if (MymUtils.isContextInvalid(context)) {
            return
        }

        if (MymUtils.isContextInvalid(this)) {
            return
        }

        // The item is read by position first, so preferences can delete it by value. After that,
        // the adapter drops the same index and animates the row's removal.
        val item = historyAdapter!!.getItem(position)
        QRSharedPrefUtils.deleteHistory(item)
        historyAdapter!!.remove(position)
    }

}
