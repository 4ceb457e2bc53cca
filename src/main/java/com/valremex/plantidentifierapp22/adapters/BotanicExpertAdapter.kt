/*
 * Shows a list of FAQ entries as collapsible rows. setData replaces the whole list and redraws it,
 * and onCreateViewHolder inflates a row binding. MyViewHolder.bind fills the question and answer
 * from resource ids, then shows or hides the answer from the FAQ's expanded flag. Tapping a
 * question hands a toggle block to MainActivity.showInters; when that block runs, it flips the
 * flag, turns the arrow and rebinds the row. The adapter-wide isTogglePending flag lets only one
 * toggle wait at a time across all rows.
 */
package com.valremex.plantidentifierapp22.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valremex.plantidentifierapp22.activities.MainActivity
import com.valremex.plantidentifierapp22.databinding.ItemBotanicExpertBinding
import com.valremex.plantidentifierapp22.extensions.setOnSingleClickListener
import com.valremex.plantidentifierapp22.models.FAQ

/**
 * The activity must be a MainActivity, because the click handler casts it; any other Activity
 * makes the first tap throw ClassCastException.
 */
class BotanicExpertAdapter(private val activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val adapterList: MutableList<FAQ> = ArrayList()
    private var isTogglePending = false

    override fun getItemCount(): Int {
        return adapterList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = adapterList[position]
        val myViewHolder = holder as MyViewHolder
        myViewHolder.bind(position, data)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            ItemBotanicExpertBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding, activity)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(faqList: List<FAQ>) {
        // Clearing before adding makes the passed list fully replace the old rows; an empty list
        // leaves the adapter with zero items.
        adapterList.clear()
        adapterList.addAll(faqList)
        notifyDataSetChanged()
    }

    inner class MyViewHolder(
        private val binding: ItemBotanicExpertBinding,
        private val activity: Activity
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(pos: Int, faq: FAQ) {
            // questionId and answerId are used as string resource ids; a null id skips setText, so
            // the view keeps whatever text it last held before being recycled.
            faq.questionId?.let {
                binding.tvQuestion.setText(it)
            }
            faq.answerId?.let {
                binding.tvAnswer.setText(it)
            }

            // Visibility and the arrow follow the flag stored on the FAQ, so the state survives view
            // recycling.
            binding.ivArrow.rotation = if (faq.expanded) 180f else 0f
            if (faq.expanded) {
                binding.tvAnswer.visibility = View.VISIBLE
            } else {
                binding.tvAnswer.visibility = View.GONE
            }

            binding.layoutQuestion.setOnSingleClickListener("faq_item_$pos") {
                // Ignore further clicks until the pending toggle has completed
                if (isTogglePending) return@setOnSingleClickListener
                isTogglePending = true
                (activity as MainActivity).showInters {
                    if (binding.ivArrow.rotation == 0f || binding.ivArrow.rotation == 180f) {
                        binding.ivArrow.rotation = if (faq.expanded) 0f else 180f
                        faq.expanded = !faq.expanded
                        notifyItemChanged(pos)
                        isTogglePending = false
                    }
                }
            }
        }
    }
}
