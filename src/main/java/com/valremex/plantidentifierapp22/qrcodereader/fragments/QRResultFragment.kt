/*
 * Shows one decoded text and offers open link, share, copy and history actions on it. The text is
 * read once in onCreate from the argument bundle, so this fragment must be created with arguments.
 * Every action button goes through the host's showInters, so an action runs only when the host is
 * a QRCodeReaderActivity. Each action returns without effect when there is no context or the text
 * is null or empty.
 */
package com.valremex.plantidentifierapp22.qrcodereader.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.valremex.plantidentifierapp22.apputils.NavigationUtils
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.extensions.setOnScaleClickListener
import com.valremex.plantidentifierapp22.qrcodereader.R
import com.valremex.plantidentifierapp22.qrcodereader.activities.QRCodeReaderActivity
import com.valremex.plantidentifierapp22.qrcodereader.databinding.QrFragmentResultBinding
import com.valremex.plantidentifierapp22.qrcodereader.utilities.QRConstants
import com.valremex.plantidentifierapp22.utils.MymShareUtils

class QRResultFragment : Fragment() {
    private var binding: QrFragmentResultBinding? = null
    /**
     * Set in onCreate, and null when the argument key is absent.
     */
    private var text: String? = null

    private fun copyText() {
        if (context == null) {
            return
        }
        if (text == null || text!!.isEmpty()) {
            return
        }
        // The clip is stored under an empty label.
        MymUtils.setClipboard(context, "", text)
    }

    private fun gotoHistoryFragment() {
        if (MymUtils.isContextInvalid(this)) {
            return
        }
        if (MymUtils.isContextInvalid(context)) {
            return
        }
        val bundle = Bundle()
        // Forwards the current text to the history destination along with the navigation.
        bundle.putString(QRConstants.RESULT_TEXT_NAME, text)
        NavigationUtils.navigateSafely(
            findNavController(),
            R.id.qr_result_to_history, R.id.nav_qr_result, bundle
        )
    }

    private fun openLink() {
        if (context == null) {
            return
        }
        if (text == null || text!!.isEmpty()) {
            return
        }
        MymUtils.openLink(context, text)
    }

    private fun shareText() {
        if (context == null) {
            return
        }
        if (text == null || text!!.isEmpty()) {
            return
        }
        MymShareUtils.shareText(
            requireContext(), "", text, ""
        )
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException if the fragment was created without an
        // argument bundle.
        text = requireArguments().getString(QRConstants.RESULT_TEXT_NAME)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = QrFragmentResultBinding.inflate(inflater, container, false)
        // Listeners are attached when the view is created, so each recreated view gets fresh
        // listeners, and each tap first goes through showInters.
        binding?.linkLayout?.let {
            it.setOnScaleClickListener(
                "qr_result_open_link",
                callback = {
                    showInters {
                        openLink()
                    }
                })
        }
        binding?.shareLayout?.let {
            it.setOnScaleClickListener(
                "qr_result_share",
                callback = {
                    showInters { shareText() }
                })
        }
        binding?.copyLayout?.let {
            it.setOnScaleClickListener(
                "qr_result_copy",
                callback = {
                    showInters {
                        copyText()
                    }
                })
        }
        binding?.historyLayout?.let {
            it.setOnScaleClickListener(
                "qr_result_history",
                callback = {
                    showInters {
                        gotoHistoryFragment()
                    }
                }
            )
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept after navigation.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a non-empty text is written, so otherwise the layout's own text stays on screen.
        if (text != null && text!!.length > 0) {
            binding?.textTextview?.text = text
        }
    }
}
