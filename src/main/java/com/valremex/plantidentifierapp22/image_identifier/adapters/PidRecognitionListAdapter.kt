/*
 * Lists MYMTensorFlowRecognition results by display name and shows each score as a percentage of
 * totalScore. Rows have no click handling. remove and update edit the shared list in place and
 * notify only the changed row.
 */
package com.valremex.plantidentifierapp22.image_identifier.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valremex.plantidentifierapp22.image_identifier.R
import com.valremex.plantidentifierapp22.tensor_lite.model.MYMTensorFlowRecognition

class PidRecognitionListAdapter(var rowItems: MutableList<MYMTensorFlowRecognition>, var totalScore: Float) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getItem(index: Int): MYMTensorFlowRecognition? {
        return rowItems[index]
    }

    override fun getItemCount(): Int {
        return rowItems.size
    }

    override fun onBindViewHolder(rawHolder: RecyclerView.ViewHolder, position: Int) {
        val rowItem = getItem(position) ?: return
        val holder = rawHolder as PidRecognitionViewHolder
        holder.plantNameView.text = rowItem.displayName
        // Divides the score by totalScore and scales it to a percent with two decimals after a "%
        // " prefix, so a score of 0.3 with a totalScore of 0.6 shows "% 50.00". String.format uses
        // the default locale, so the decimal separator may be a comma. A totalScore of zero gives
        // Infinity or NaN text.
        holder.scoreView.text = "% " + String.format("%.2f", rowItem.score / totalScore * 100)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemLayoutView = LayoutInflater.from(parent.context).inflate(R.layout.pid_list_plant, parent, false)
        return PidRecognitionViewHolder(itemLayoutView)
    }

    /**
     * Negative positions are ignored, and positions past the end throw.
     */
    fun remove(position: Int) {
        if (position < 0) {
            return
        }
        rowItems.removeAt(position)
        notifyItemRemoved(position)
    }

    fun update(position: Int, rowItem: MYMTensorFlowRecognition) {
        rowItems[position] = rowItem
        notifyItemChanged(position)
    }

    private inner class PidRecognitionViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val plantNameView: TextView = itemView.findViewById<TextView>(R.id.plant_name_textview)!!
        val scoreView: TextView = itemView.findViewById<TextView>(R.id.plant_score_textview)!!
    }
}
