/*
 * Shows the image that gave no identification result, titles the action bar for the identifier
 * type, and offers a try-again button that pops back to the previous screen. onCreate reads the
 * arguments first, so imageUri and identifierType are ready when onCreateView loads the image and
 * onViewCreated sets the title. binding is non-null only between onCreateView and onDestroyView.
 */
package com.valremex.plantidentifierapp22.image_identifier.fragments

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.extensions.setOnClickListener
import com.valremex.plantidentifierapp22.image_identifier.databinding.PidFragmentNotFoundBinding
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidConstants
import com.valremex.plantidentifierapp22.image_identifier.utilities.PidUtils

class PidNotFoundFragment : Fragment() {
    private var identifierType: PidConstants.IDENTIFIER_TYPE? = null
    private var binding: PidFragmentNotFoundBinding? = null
    private var imageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().apply {
            // A missing identifier_type_name leaves identifierType null, and that null is passed
            // on to PidUtils.getIdentifierName.
            identifierType = getString("identifier_type_name")?.let {
                PidConstants.IDENTIFIER_TYPE.toEnum(it)
            }
            // The typed getParcelable exists from API 33 (TIRAMISU). Older versions use the
            // untyped call with an as? cast, which gives null if the stored value is not a Uri.
            imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("imageUri", Uri::class.java)
            } else {
                getParcelable<Parcelable>("imageUri") as? Uri
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = PidFragmentNotFoundBinding.inflate(inflater, container, false)
        binding?.tryAgainButton?.setOnClickListener("not_found_try_again"){
            gotoBack()
        }
        loadImage(imageUri)
        return binding?.root
    }


    private fun gotoBack() {
        // Returns without navigating when MymUtils.isContextInvalid reports either the fragment or
        // its context.
        if(MymUtils.isContextInvalid(this)) return
        if(MymUtils.isContextInvalid(context)) return
        NavHostFragment.findNavController(this).popBackStack()
    }

    private fun loadImage(imageUri: Uri?) {
        if(MymUtils.isContextInvalid(context)) return
        // Caches on disk, then center-crops to fill the view before rounding the corners with a
        // 20-pixel radius. dontAnimate makes the image appear without a fade.
        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(20))).dontAnimate()
        // Loads nothing once the binding or context is gone.
        binding?.plantImageview?.let { context?.let { ctx-> Glide.with(ctx).load(imageUri).apply(requestOptions).into(it)} }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to destroyed views; later binding?. calls
        // then do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(MymUtils.isContextInvalid(context)) return
        val title = PidUtils.getIdentifierName(requireContext(), identifierType)
        activity?.let{
            (it as AppCompatActivity).supportActionBar?.title = title
        }
    }
}
