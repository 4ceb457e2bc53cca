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

    private var param1: String? = null
    private var param3: Int? = null
    private var param2: String? = null

    /**
     * Input is 12 digits, day first, with hour and minute, read as UTC and shown in the device's
     * zone as "dd.MM.yyyy HH:mm". A null or unparsable input throws inside the try, so the fixed
     * placeholder is returned.
     */
    private fun getDate(t: String?): String {
        return try {
            val sdf =
                SimpleDateFormat(
                    "ddMMyyyyHHmm",
                )
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val date = sdf.parse(t)
            val sdf2 = SimpleDateFormat("dd.MM.yyyy HH:mm")
            sdf2.timeZone = TimeZone.getDefault()
            sdf2.format(date)
        } catch (e: Exception) {
            "00-00-0000 00:00"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
            // getInt yields 0 when the key is absent. newInstance always writes all three keys.
            param3 = it.getInt("param3")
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
        binding.root.findViewById<TextView>(R.id.subs_comment_name)?.text = param1
        // binding is only assigned in onCreateView, which runs before this method.
        binding.root.findViewById<TextView>(R.id.subs_comment_date)?.text = getDate(param2)
        // param3 is a string resource id, resolved here rather than at creation time.
        binding.root.findViewById<TextView>(R.id.subs_comment_comment)?.setText(param3?.let { getString(it) })
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String, date: String, param3: Int) =
            SubCommentPageFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", name)
                    putString("param2", date)
                    putInt("param3", param3)
                }
            }
    }
}
