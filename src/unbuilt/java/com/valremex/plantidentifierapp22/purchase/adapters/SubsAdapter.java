/*
 * Adapts a list of RevenueCat Package objects through the app's BaseAdapter, which receives the
 * activity and the item layout id. setData forwards the list to the base class, keeps the
 * reference locally and signals a full refresh. createViewHolder wraps each item view it is given
 * in a SubsViewHolder.
 */
package com.valremex.plantidentifierapp22.purchase.adapters;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.valremex.plantidentifierapp22.recyclerview.BaseAdapter;
import com.valremex.plantidentifierapp22.recyclerview.BindableViewHolder;
import com.revenuecat.purchases.Package;

import java.util.ArrayList;
import java.util.List;

public class SubsAdapter extends BaseAdapter<Package, SubsAdapter.SubsViewHolder> {

    private List<Package> list = new ArrayList<>();

    /**
     * Holds the most recently created view holder; each call to createViewHolder replaces it.
     */
    SubsViewHolder viewHolder;

    public SubsAdapter(Activity activity, int layoutId) {
        super(activity, layoutId);
    }

    @Override
    public void setData(List<Package> list) {
        super.setData(list);
        this.list.clear();
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    protected SubsViewHolder createViewHolder(View view) {
        viewHolder = new SubsViewHolder(view);
        return viewHolder;
    }

    protected static class SubsViewHolder extends BindableViewHolder<Package> {
        public SubsViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void bindTo(Activity activity, Package item, int position) {

        }
    }
}
