/*
 * Adapter that makes a list look endless by appending another copy of its items whenever scrolling
 * nears the end. A scroll listener registered at construction grows the internal list and reports
 * the insertion. Subclasses bind items through bindTo, and view holders wrap bindings made by the
 * supplied factory. The RecyclerView's layout manager must be a LinearLayoutManager, because the
 * listener casts to it.
 */
package com.valremex.plantidentifierapp22.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class InfiniteRecyclerView<T, B : ViewBinding>(
    val recyclerView: RecyclerView,
    private val bindingFactory: (LayoutInflater) -> B,
    private val originalList: List<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val list = mutableListOf<T>()
    private var lastVisibleItem = 0
    private var totalItemCount = 0

    init {
        list.addAll(originalList)
        // One scroll listener for the adapter's life, not one per view holder.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = recyclerView.layoutManager?.itemCount!!
                lastVisibleItem =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (totalItemCount < originalList.size) {
                    return
                }
               // Near the end: append another copy of the items so the list seems endless
               if(lastVisibleItem + originalList.size >= totalItemCount) {
                   // With 5 originals and 10 items, appending starts once the last visible
                   // position reaches 5, and the insert range then starts at 15 - 5 = 10 and spans
                   // 5.
                   list.addAll(originalList)
                   notifyItemRangeInserted(list.size - originalList.size, originalList.size)
               }
            }
        })
    }

    inner class InfiniteViewHolder(val binding: B) : RecyclerView.ViewHolder(binding.root)

    fun createViewHolder(binding: B) = InfiniteViewHolder(binding)

    /**
     * Counts the grown list, not originalList, so it rises with each appended copy.
     */
    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns InfiniteViewHolder, and a
        // subclass that overrides it must keep that true.
        holder as InfiniteRecyclerView<T, B>.InfiniteViewHolder
        bindTo(holder.binding, list[position])
    }

    abstract fun bindTo(binding: B, item: T)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return createViewHolder(bindingFactory(LayoutInflater.from(parent.context)))
    }
}
