/*
 * Supplies a ViewPager2 with five comment pages. Each page's fragment is built from parallel
 * arrays indexed by page position: a display name, a timestamp string and a string resource
 * holding the comment text.
 */
package com.valremex.plantidentifierapp22.purchase.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valremex.plantidentifierapp22.purchase.R;
import com.valremex.plantidentifierapp22.purchase.fragments.SubCommentPageFragment;

public class SubCommentPagerAdapter extends FragmentStateAdapter {
    String[] names =
            new String[]{"Anna Berg",
                    "Tomas Weller",
                    "Lucia Mora Vidal Santos",
                    "Paul HART_jr",
                    "Nina K"};
    int[] commentRes =
            new int[]{R.string.sub_comment_1,
                    R.string.sub_comment_2,
                    R.string.sub_comment_3,
                    R.string.sub_comment_4,
                    R.string.sub_comment_5
            };
    String[] dates =
            new String[]{"021220220649",
                    "150920221246",
                    "260920221556",
                    "310820220058",
                    "090920220248"
            };

    public SubCommentPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position comes from the pager and runs from 0 to getItemCount minus one, so each of the
        // three arrays must hold at least five entries. A shorter array would throw
        // ArrayIndexOutOfBoundsException here.
        return SubCommentPageFragment.newInstance(names[position], dates[position], commentRes[position]);
    }

    @Override
    public int getItemCount() {
        return 5;
    }
}
