/*
 * Shows one tutorial page with a title, a description and a single image, all given as resource
 * IDs. newInstance saves the IDs, and optionally a layout, in the argument Bundle. onCreateView
 * reads them into fields and inflates the layout, then onViewCreated sets the texts and the image,
 * skipping any ID of zero or less.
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

public class TutorialFragment extends Fragment {

    private int titleResId = 0;
    private int descResId = 0;
    private int imgResId = 0;

    private int layoutResId = R.layout.fragment_base_tutorial;

    /**
     * Without a layout key, onCreateView falls back to fragment_base_tutorial.
     */
    public static TutorialFragment newInstance(int titleResId, int descResId, int imgResId) {
        Bundle args = new Bundle();
        args.putInt("titleResId", titleResId);
        args.putInt("descResId", descResId);
        args.putInt("imgResId", imgResId);

        TutorialFragment fragment = new TutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The given layout must hold txt_title, txt_desc and img whenever the matching IDs are
     * positive, since they are looked up and cast without a null check.
     */
    public static TutorialFragment newInstance(int titleResId, int descResId, int imgResId, int layoutId) {
        Bundle args = new Bundle();
        args.putInt("titleResId", titleResId);
        args.putInt("descResId", descResId);
        args.putInt("imgResId", imgResId);

        args.putInt("layoutResId", layoutId);

        TutorialFragment fragment = new TutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The fields are loaded here, before onViewCreated reads them; with no arguments they stay
        // 0 and only the layout's own content shows.
        if (getArguments() != null) {
            titleResId = getArguments().getInt("titleResId", 0);
            descResId = getArguments().getInt("descResId", 0);
            imgResId = getArguments().getInt("imgResId", 0);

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

        // A non-positive image ID leaves the image view as the layout defines it, neither hidden
        // nor cleared.
        if (imgResId > 0) ((ImageView) view.findViewById(R.id.img)).setImageResource(imgResId);
    }
}
