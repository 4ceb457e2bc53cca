/*
 * Lists PidReminder entries. Each row shows a photo from a URI string, the plant name and a time
 * of day, on a background picked from the row's position. As in the history list, remove and
 * update edit the caller's list in place and notify one position. Clicks on the edit and delete
 * areas go to one listener together with the row position.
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
import com.valremex.plantidentifierapp22.image_identifier.models.PidReminder

class PidReminderAdapter(var rowItems: MutableList<PidReminder>, val listener: AdapterItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getItem(index: Int): PidReminder? {
        return rowItems[index]
    }

    override fun getItemCount(): Int {
        return rowItems.size
    }

    override fun onBindViewHolder(rawHolder: RecyclerView.ViewHolder, position: Int) {
        val rowItem = getItem(position) ?: return
        val holder = rawHolder as PidReminderViewHolder
        // Cycles through five backgrounds by position, so row 7 gets 7 % 5 = 2 and uses
        // reminder_3. The colour follows the position rather than the reminder, so the same
        // reminder can show a different colour after rows above it change.
        val resId = when (position % 5) {
            0 -> R.drawable.pid_bg_round_reminder_1
            1 -> R.drawable.pid_bg_round_reminder_2
            2 -> R.drawable.pid_bg_round_reminder_3
            3 -> R.drawable.pid_bg_round_reminder_4
            4 -> R.drawable.pid_bg_round_reminder_5
            else -> -1
        }
        if (resId != -1) {
            holder.rootLayout.setBackgroundResource(resId)
        }
        holder.plantImageView.setImageURI(Uri.parse(rowItem.photoUriString))
        holder.plantNameView.text = rowItem.plantName
        // Zero-pads the hour and the minute to two digits each, so hour 7 and minute 5 show
        // "07:05".
        holder.dateView.text = String.format("%02d", rowItem.hour) + ":" + String.format("%02d", rowItem.minute)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemLayoutView = LayoutInflater.from(parent.context).inflate(R.layout.pid_list_reminder, parent, false)
        return PidReminderViewHolder(itemLayoutView)
    }

    /**
     * Negative positions, such as a NO_POSITION from a click, are ignored.
     */
    fun remove(position: Int) {
        if (position < 0) {
            return
        }
        rowItems.removeAt(position)
        notifyItemRemoved(position)
    }

    fun update(position: Int, rowItem: PidReminder) {
        rowItems[position] = rowItem
        notifyItemChanged(position)
    }

    private inner class PidReminderViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val rootLayout: View
        val plantImageView: ImageView
        val plantNameView: TextView
        val dateView: TextView

        init {
            rootLayout = itemView.findViewById<View>(R.id.root_layout)!!
            plantImageView = itemView.findViewById<ImageView>(R.id.plant_imageview)!!
            plantNameView = itemView.findViewById<TextView>(R.id.plant_name_textview)!!
            dateView = itemView.findViewById<TextView>(R.id.date_textview)!!
            // The position is read at click time, so the listener gets the row the holder shows
            // now, or -1 if that row was just removed.
            val clickListener = View.OnClickListener { v -> listener.onItemClick(v, absoluteAdapterPosition) }
            itemView.findViewById<LinearLayout>(R.id.edit_layout)!!.setOnClickListener(clickListener)
            itemView.findViewById<LinearLayout>(R.id.delete_layout)!!.setOnClickListener(clickListener)
        }
    }
}
