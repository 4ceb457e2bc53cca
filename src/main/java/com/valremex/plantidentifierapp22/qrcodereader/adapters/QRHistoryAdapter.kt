/*
 * Backs a RecyclerView list of scan history entries. It binds each entry's text into one inflated
 * row. Taps on four action areas of that row go to a shared listener, together with the row's
 * position. The caller owns the mutable list passed in. remove and update change that list in
 * place and then notify the RecyclerView, so the list and the display stay in step only when
 * changes go through these methods.
 */
package com.valremex.plantidentifierapp22.qrcodereader.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valremex.plantidentifierapp22.apputils.AdapterItemClickListener
import com.valremex.plantidentifierapp22.qrcodereader.R
import com.valremex.plantidentifierapp22.qrcodereader.models.QRHistory

class QRHistoryAdapter(
    var rowItems: MutableList<QRHistory>,
    val listener: AdapterItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getItem(index: Int): QRHistory {
        return rowItems[index]
    }

    override fun getItemCount(): Int {
        return rowItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because onCreateViewHolder only ever creates a HistoryViewHolder,
        // whatever the view type.
        val viewHolder = holder as HistoryViewHolder
        viewHolder.textView.text = item.text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.qr_list_history, parent, false)
        return HistoryViewHolder(view)
    }

    fun remove(position: Int) {
        // A negative position, such as -1 from a holder no longer bound to the adapter, is
        // ignored; removeAt still throws for a position at or beyond the list size.
        if (position < 0) {
            return
        }

        rowItems.removeAt(position)
        notifyItemRemoved(position)
    }

    fun update(position: Int, rowItem: QRHistory) {
        rowItems[position] = rowItem
        notifyItemChanged(position)
    }

    private inner class HistoryViewHolder(itemLayoutView: View) :
        RecyclerView.ViewHolder(itemLayoutView) {

        val textView: TextView = itemLayoutView.findViewById<TextView>(R.id.text_textview)!!

        init {
            // One listener serves all four areas, and the receiver tells them apart by the clicked
            // view's id. The position is read at click time, so it reflects rows removed earlier.
            val clickListener = View.OnClickListener { v -> listener.onItemClick(v, absoluteAdapterPosition) }
            itemLayoutView.findViewById<LinearLayout>(R.id.link_layout)!!.setOnClickListener(clickListener)
            itemLayoutView.findViewById<LinearLayout>(R.id.share_layout)!!.setOnClickListener(clickListener)
            itemLayoutView.findViewById<LinearLayout>(R.id.copy_layout)!!.setOnClickListener(clickListener)
            itemLayoutView.findViewById<LinearLayout>(R.id.delete_layout)!!.setOnClickListener(clickListener)
        }

    }

}
