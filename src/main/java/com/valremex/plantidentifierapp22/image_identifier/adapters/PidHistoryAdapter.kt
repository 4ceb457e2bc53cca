/*
 * Shows PidHistory records in a RecyclerView, with one row per record holding a photo loaded from
 * a URI string, the plant name and the record's date. The adapter works directly on the caller's
 * mutable list, so remove and update change that list and then tell RecyclerView which single
 * position changed. Clicks on a row's image, text and delete areas all go to one listener with the
 * clicked view and the row position, so the listener must tell the three areas apart by the view.
 */
package com.valremex.plantidentifierapp22.image_identifier.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valremex.plantidentifierapp22.apputils.AdapterItemClickListener
import com.valremex.plantidentifierapp22.image_identifier.R
import com.valremex.plantidentifierapp22.image_identifier.models.PidHistory
import java.text.SimpleDateFormat
import java.util.Locale

class PidHistoryAdapter(var rowItems: MutableList<PidHistory>, val listener: AdapterItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An index outside the list throws from the list access rather than returning null.
     */
    fun getItem(index: Int): PidHistory? {
        return rowItems[index]
    }

    override fun getItemCount(): Int {
        return rowItems.size
    }

    override fun onBindViewHolder(rawHolder: RecyclerView.ViewHolder, position: Int) {
        val rowItem = getItem(position) ?: return
        val holder = rawHolder as PidHistoryViewHolder
        holder.plantImageView.setImageURI(Uri.parse(rowItem.photoUriString))
        holder.plantNameView.text = rowItem.plantName
        // Day-first pattern with zero-padded fields and a 24-hour clock, formatted in the device's
        // default locale.
        val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
        holder.dateView.text = dateFormat.format(rowItem.date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemLayoutView = LayoutInflater.from(parent.context).inflate(R.layout.pid_list_history, parent, false)
        return PidHistoryViewHolder(itemLayoutView)
    }

    /**
     * Negative positions, such as RecyclerView.NO_POSITION (-1), are ignored. A position at or
     * past the list size still throws.
     */
    fun remove(position: Int) {
        if (position < 0) {
            return
        }
        rowItems.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Replaces an existing entry in place, so the position must already be in the list.
     */
    fun update(position: Int, rowItem: PidHistory) {
        rowItems[position] = rowItem
        notifyItemChanged(position)
    }

    private inner class PidHistoryViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val plantImageView: ImageView
        val plantNameView: TextView
        val dateView: TextView

        init {
            plantImageView = itemView.findViewById<ImageView>(R.id.plant_imageview)!!
            plantNameView = itemView.findViewById<TextView>(R.id.plant_name_textview)!!
            dateView = itemView.findViewById<TextView>(R.id.date_textview)!!
            // The position is read when the click happens, not when the holder is built, so a
            // recycled holder reports the row it currently shows. It is -1 if that row has just
            // been removed.
            val clickListener = View.OnClickListener { v -> listener.onItemClick(v, absoluteAdapterPosition) }
            itemView.findViewById<LinearLayout>(R.id.image_layout)!!.setOnClickListener(clickListener)
            itemView.findViewById<LinearLayout>(R.id.text_layout)!!.setOnClickListener(clickListener)
            itemView.findViewById<LinearLayout>(R.id.delete_layout)!!.setOnClickListener(clickListener)
        }
    }
}
