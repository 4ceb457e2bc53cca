/*
 * Adds the same left and right spacing around every item of the RecyclerView it decorates. The
 * margin is read once from a dimension resource in the constructor.
 */
package com.valremex.plantidentifierapp22.purchase.utilities;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

        private final float horizontalMarginInPx;

        public HorizontalItemDecoration(Context context, @DimenRes int horizontalMarginRes) {
            horizontalMarginInPx = context.getResources().getDimension(horizontalMarginRes);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // The cast truncates, so a 12.75px dimension gives 12px on each side, while top and
            // bottom keep what the superclass set.
            outRect.right = (int) horizontalMarginInPx;
            outRect.left = (int) horizontalMarginInPx;
        }
    }
