/*
 * Shows the list of open source libraries in a RecyclerView backed by a FastAdapter, with text
 * filtering exposed through Filterable. Search filtering goes through the item adapter's filter,
 * and the predicate for it is installed in onCreateView. The view model is scoped to the activity
 * and built from the LibsBuilder found under the "data" argument, or from a default builder.
 * Loading starts only once the view's lifecycle reaches STARTED.
 */
package com.mikepenz.aboutlibraries.ui

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.LibsBuilder
import com.mikepenz.aboutlibraries.LibsConfiguration
import com.mikepenz.aboutlibraries.R
import com.mikepenz.aboutlibraries.ui.item.LibraryItem
import com.mikepenz.aboutlibraries.ui.item.SimpleLibraryItem
import com.mikepenz.aboutlibraries.util.doOnApplySystemWindowInsets
import com.mikepenz.aboutlibraries.util.withContext
import com.mikepenz.aboutlibraries.viewmodel.LibsViewModel
import com.mikepenz.aboutlibraries.viewmodel.LibsViewModelFactory
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import kotlinx.coroutines.launch

/**
 * Support Fragment which will show a list of open source libraries in a cardView
 */
class LibsSupportFragment : Fragment(), Filterable {

    /**
     * defines the adapter which is used to provide the adapter with items
     */
    internal val itemAdapter = ItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    /**
     * Wraps itemAdapter, so filtering itemAdapter changes what this adapter shows.
     */
    private val adapter = FastAdapter.with(itemAdapter)

    /**
     * The view model is shared at activity scope, so the factory runs only when no instance exists
     * there yet.
     */
    @Suppress("unused")
    internal val viewModel: LibsViewModel by activityViewModels { createViewModelFactory() }

    /**
     * Returns the item adapter's filter; its name predicate is set only once onCreateView has run.
     */
    override fun getFilter(): Filter {
        return itemAdapter.itemFilter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.fragment_opensource, container, false)
        val libsConfig = LibsConfiguration
        // The UI listener may replace the inflated view, so the list is looked up afterwards:
        // either the root itself or a child with the cardListView id.
        view = libsConfig.uiListener?.preOnCreateView(view) ?: view
        val cardView = if (view.id == R.id.cardListView) {
            view as RecyclerView
        } else {
            view.findViewById<View>(R.id.cardListView) as RecyclerView
        }
        cardView.layoutManager = LinearLayoutManager(context)
        cardView.itemAnimator = libsConfig.itemAnimator ?: DefaultItemAnimator()
        cardView.adapter = adapter
        // The post hook may wrap or replace the root; whatever it returns is the view this method
        // returns.
        view = libsConfig.uiListener?.postOnCreateView(view) ?: view
        // Adds the system window insets on the bottom, start and end sides of the list.
        cardView.doOnApplySystemWindowInsets(Gravity.BOTTOM, Gravity.START, Gravity.END)
        // define our item filter
        itemAdapter
            .itemFilter
            .setFilterPredicate { item: IItem<out RecyclerView.ViewHolder>, charSequence: CharSequence? ->
                return@setFilterPredicate when {
                    // A null or blank query keeps every item. Otherwise library items must contain
                    // the query in their name, ignoring case, so "gson" matches "Gson". Items of
                    // any other type are hidden while a query is active.
                    charSequence.isNullOrBlank() -> true
                    item is LibraryItem -> {
                        item.library.name.contains(charSequence, ignoreCase = true)
                    }
                    item is SimpleLibraryItem -> {
                        item.library.name.contains(charSequence, ignoreCase = true)
                    }
                    else -> false
                }
            }
        // The job is tied to the view lifecycle, so it is cancelled when the view is destroyed;
        // whenStarted delays the load until the view reaches STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenStarted {
                loadLibraries(this@LibsSupportFragment)
            }
        }
        return view
    }

    /**
     * Creates and returns the ViewModelProvider.Factory that will be used to instantiate the LibViewModel instance
     * Will use the supplied LibsBuilder from the arguments extra or generate the fallback configuration
     *
     * @return a ViewModelProvider.Factory instance
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        val application = requireContext().applicationContext
        // The safe cast gives null if there are no arguments, no "data" entry, or a value that is
        // not a LibsBuilder; in each of these cases a default builder is used instead.
        var builder = arguments?.getSerializable("data") as? LibsBuilder
        if (builder == null) {
            Log.i("AboutLibraries", "Fallback to default configuration, due to missing argument")
            builder = LibsBuilder()
        }
        // requireContext throws if the fragment is not attached, so viewModel must first be read
        // while the fragment is attached.
        return LibsViewModelFactory(
            application = application,
            libsBuilder = builder,
            libs = Libs.Builder().withContext(requireContext())
        )
    }
}
