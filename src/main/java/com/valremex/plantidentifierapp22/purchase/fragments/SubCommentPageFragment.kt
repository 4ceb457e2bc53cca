/*
 * Shows one customer comment page: the fragment takes a name, a compact timestamp and a string
 * resource id as arguments, stores them in onCreate and writes them into three TextViews once the
 * view exists. The binding is created in onCreateView, so onViewCreated must run after it, and
 * newInstance and onCreate must use the same argument keys.
 */
package com.valremex.plantidentifierapp22.purchase.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import android.widget.TextView
import com.valremex.plantidentifierapp22.purchase.R
import com.valremex.plantidentifierapp22.purchase.databinding.SubsLayoutCommentPageBinding

import java.text.SimpleDateFormat
import java.util.TimeZone

class SubCommentPageFragment : Fragment() {

    private lateinit var binding: SubsLayoutCommentPageBinding

    private var name: String? = null
    private var commentRes: Int? = null
    private var date: String? = null

    /**
     * Reads twelve digits as day, month, year, hour and minute in UTC, then reformats them in the
     * device time zone, so 10:00 in the input shows as 12:00 on a UTC+2 device. Null or malformed
     * text falls into the catch and yields a fixed placeholder.
     */
    private fun getDate(dateText: String?): String {
        return try {
            val inputFormat =
                SimpleDateFormat(
                    "ddMMyyyyHHmm",
                )
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = inputFormat.parse(dateText)
            val outputFormat = SimpleDateFormat("dd.MM.yyyy HH:mm")
            outputFormat.timeZone = TimeZone.getDefault()
            outputFormat.format(date)
        } catch (e: Exception) {
            "00-00-0000 00:00"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            name = it.getString("param1")
            date = it.getString("param2")
            // getInt gives 0 when the key is absent, so commentRes is null only when there are no
            // arguments at all.
            commentRes = it.getInt("param3")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SubsLayoutCommentPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.findViewById<TextView>(R.id.subs_comment_name)?.text = name
        binding.root.findViewById<TextView>(R.id.subs_comment_date)?.text = getDate(date)
        // commentRes is a string resource id, resolved here rather than at creation time.
        binding.root.findViewById<TextView>(R.id.subs_comment_comment)?.setText(commentRes?.let { getString(it) })
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String, date: String, commentRes: Int) =
            SubCommentPageFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", name)
                    putString("param2", date)
                    putInt("param3", commentRes)
                }
            }
    }
}
