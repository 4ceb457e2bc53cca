/*
 * Shows one tutorial page with a title, a description and up to three images, all given as
 * resource IDs. newInstance stores the IDs and a layout in the argument Bundle. onCreateView
 * copies them into fields and inflates that layout, and onViewCreated then fills the views from
 * those fields, so the fields must be loaded first. An ID of zero or less skips the text or hides
 * the matching image.
 */
package com.valremex.plantidentifierapp22.tutorials;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valremex.plantidentifierapp22.R;

public class ModuleTutorialFragment extends Fragment {

    /**
     * A value of 0 means "none": onViewCreated acts only on IDs above zero, and these fields are
     * overwritten from the arguments in onCreateView.
     */
    private int titleResId = 0;
    private int descResId = 0;

    private int imgResId_1 = 0;
    private int imgResId_2 = 0;
    private int imgResId_3 = 0;

    /**
     * This initial value is kept only when the fragment has no arguments; a Bundle lacking the
     * layout key falls back to fragment_base_tutorial instead.
     */
    private int layoutResId = R.layout.fragment_module_tutorial;

    /**
     * Uses fragment_module_tutorial as the layout.
     */
    public static ModuleTutorialFragment newInstance(int titleResId, int descResId, int imgResId_1, int imgResId_2, int imgResId_3) {
        return newInstance(titleResId,descResId,imgResId_1,imgResId_2,imgResId_3, R.layout.fragment_module_tutorial);
    }

    /**
     * The layout must contain img_1 to img_3 and txt_desc_below_img_1 to txt_desc_below_img_3,
     * because onViewCreated looks them up and changes their visibility on every call. txt_title
     * and txt_desc are needed only when their IDs are positive.
     */
    public static ModuleTutorialFragment newInstance(int titleResId, int descResId, int imgResId_1, int imgResId_2, int imgResId_3, int layoutId) {
        Bundle args = new Bundle();
        args.putInt("titleResId", titleResId);
        args.putInt("descResId", descResId);

        args.putInt("imgResId_1", imgResId_1);
        args.putInt("imgResId_2", imgResId_2);
        args.putInt("imgResId_3", imgResId_3);

        args.putInt("layoutResId", layoutId);

        ModuleTutorialFragment fragment = new ModuleTutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (getArguments() != null) {
            titleResId = getArguments().getInt("titleResId", 0);
            descResId = getArguments().getInt("descResId", 0);

            imgResId_1 = getArguments().getInt("imgResId_1", 0);
            imgResId_2 = getArguments().getInt("imgResId_2", 0);
            imgResId_3 = getArguments().getInt("imgResId_3", 0);

            layoutResId = getArguments().getInt("layoutResId", R.layout.fragment_base_tutorial);
        }

        // Inflate the layout for this fragment
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (titleResId > 0) {
            String title = getString(titleResId);
            ((TextView) view.findViewById(R.id.txt_title)).setText(title);
        }

        if (descResId > 0) {
            String desc = getString(descResId);
            ((TextView) view.findViewById(R.id.txt_desc)).setText(desc);
        }

        ImageView imgView_1 = view.findViewById(R.id.img_1);
        View txtDescBelowImg_1 = view.findViewById(R.id.txt_desc_below_img_1);

        // Setting resource 0 in the else branch clears any image the view held.
        if (imgResId_1 > 0) {
            imgView_1.setVisibility(View.VISIBLE);
            txtDescBelowImg_1.setVisibility(View.VISIBLE);
            imgView_1.setImageResource(imgResId_1);
        } else {
            imgView_1.setVisibility(View.GONE);
            txtDescBelowImg_1.setVisibility(View.GONE);
            imgView_1.setImageResource(0);
        }

        ImageView imgView_2 = view.findViewById(R.id.img_2);
        View txtDescBelowImg_2  = view.findViewById(R.id.txt_desc_below_img_2);
        if (imgResId_2 > 0) {
            imgView_2.setVisibility(View.VISIBLE);
            // The caption under the second image appears only if a first image exists too. For
            // example, IDs (0, X, Y) show img_2 without its caption but img_3 with its own.
            if (imgResId_1 > 0)
                txtDescBelowImg_2.setVisibility(View.VISIBLE);
            else txtDescBelowImg_2.setVisibility(View.GONE);
            imgView_2.setImageResource(imgResId_2);
        } else {
            imgView_2.setVisibility(View.GONE);
            txtDescBelowImg_2.setVisibility(View.GONE);
            imgView_2.setImageResource(0);
        }

        ImageView imgView_3 = view.findViewById(R.id.img_3);
        View txtDescBelowImg_3 = view.findViewById(R.id.txt_desc_below_img_3);
        if (imgResId_3 > 0) {
            imgView_3.setVisibility(View.VISIBLE);
            txtDescBelowImg_3.setVisibility(View.VISIBLE);
            imgView_3.setImageResource(imgResId_3);
        } else {
            imgView_3.setVisibility(View.GONE);
            txtDescBelowImg_3.setVisibility(View.GONE);
            imgView_3.setImageResource(0);
        }

    }
}
