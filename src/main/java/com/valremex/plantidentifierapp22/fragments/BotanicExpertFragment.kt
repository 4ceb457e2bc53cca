/*
 * Fragment that inflates a view binding, fills an adapter with the helper's botanic expert entries
 * in random order and attaches it to the rvFAQ RecyclerView.
 */
package com.valremex.plantidentifierapp22.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.SimpleItemAnimator
import com.valremex.plantidentifierapp22.adapters.BotanicExpertAdapter
import com.valremex.plantidentifierapp22.databinding.FragmentBotanicExpertBinding
import com.valremex.plantidentifierapp22.utilities.StaticDataHelper

class BotanicExpertFragment : Fragment() {

    private var botanicExpertAdapter: BotanicExpertAdapter? = null
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: FragmentBotanicExpertBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBotanicExpertBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        botanicExpertAdapter = BotanicExpertAdapter(requireActivity())
        // shuffled returns a new list, so the order changes each time the view is created,
        // including on return from the back stack.
        botanicExpertAdapter?.setData(StaticDataHelper.getBotanicExpertList(requireContext()).shuffled())

        (binding.rvFAQ.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvFAQ.apply {
            adapter = botanicExpertAdapter
            // Tells the RecyclerView that changes to the adapter's content never alter its own
            // size.
            setHasFixedSize(true)
        }
    }

}
