/*
 * Shows a list of subscription products, binding each row from RevenueCat packages or, while that
 * list is empty, from TestPackage entries. Callers push data through setPackages or
 * setTestPackages, and each of these replaces its list and redraws every row. Selection state is
 * kept in SubscriptionHelper rather than here. A row click stores the chosen package in the helper
 * and triggers a full rebind, and each bind compares its item with the helper's selection to
 * choose selected or unselected styling. Colors, sizes, fonts, badges and backgrounds come from
 * the helper's optional design, with the layout's drawables as fallback.
 */
package com.valremex.plantidentifierapp22.purchase.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.valremex.plantidentifierapp22.extensions.setOnClickListener
import com.valremex.plantidentifierapp22.purchase.ProductPeriod
import com.valremex.plantidentifierapp22.purchase.R
import com.valremex.plantidentifierapp22.purchase.SubscriptionHelper
import com.valremex.plantidentifierapp22.purchase.TestPackage
import com.revenuecat.purchases.Package

/**
 * The adapter reads helper.design and the helper's selection on every bind, so changes made there
 * appear only after the next rebind.
 */
class ProductAdapter(private val context: Context, private val helper: SubscriptionHelper) :
    RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {
    /**
     * RevenueCat rows. An entry may be null, in which case its row shows no price and a click on
     * it does nothing.
     */
    private var packages: List<Package?> = emptyList()
    /**
     * Fallback rows, used only while packages is empty. The same null rules hold, with the price
     * read from mPrice instead of price.
     */
    private var testPackages: List<TestPackage?> = emptyList()
    /**
     * Called only for clicks on RevenueCat rows; a TestPackage click changes the helper's
     * selection without calling it.
     */
    private var listener: ProductClickListener? = null

    /**
     * A resource id of 0 is treated as no color and yields 0 without a resource lookup.
     */
    private fun getColor(@ColorRes colorResId: Int): Int {
        return if (colorResId != 0) {
            ResourcesCompat.getColor(context.resources, colorResId, null)
        } else {
            0
        }
    }

    private fun getDrawable(drawableResId: Int): Drawable? {
        return ResourcesCompat.getDrawable(context.resources, drawableResId, null)
    }

    /**
     * Replaces the list and calls notifyDataSetChanged to rebind every visible row. Because
     * packages takes priority, a non-empty list here hides any test packages.
     */
    fun setPackages(packages: List<Package?>) {
        this.packages = packages
        notifyDataSetChanged()
    }

    /**
     * Has a visible effect only while packages is empty, because getItemCount and onBindViewHolder
     * check packages first.
     */
    fun setTestPackages(packages: List<TestPackage?>) {
        this.testPackages = packages
        notifyDataSetChanged()
    }

    fun getContext(): Context {
        return context
    }

    /**
     * Receives the package after the helper's selection has been updated, so
     * helper.selectedPackage already matches pack during the callback.
     */
    interface ProductClickListener {
        fun onProductClick(pack: Package?)
    }

    fun setClickListener(listener: ProductClickListener) {
        this.listener = listener
    }

    /**
     * Holds no view references; onBindViewHolder looks up each child with findViewById on every
     * bind.
     */
    inner class ProductViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        /**
         * Rows bind from packages whenever it is non-empty, so the row count is its size then;
         * testPackages drive the rows only while packages is empty.
         */
        return if (packages.isNotEmpty()) packages.size else testPackages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself. The
        // parent is still passed so the row's layout params are resolved against it.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.subs_layout_subscription_product, parent, false)
        return ProductViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // findViewById returns null for an id that is missing from the inflated layout, which is
        // why every view below is used through safe calls.
        val periodTextView = holder.itemView.findViewById<TextView>(R.id.subs_dialog_period)
        val descriptionTextView =
            holder.itemView.findViewById<TextView>(R.id.subs_dialog_period_description)
        val descriptionLayout =
            holder.itemView.findViewById<View>(R.id.subs_dialog_period_layout)
        val priceTextView = holder.itemView.findViewById<TextView>(R.id.subs_dialog_price)
        val productLayout = holder.itemView.findViewById<View>(R.id.subs_dialog_product_layout)
        val productImageView = holder.itemView.findViewById<ImageView>(R.id.subs_dialog_product_image)

        // Apply design configuration
        helper.design?.periodTextColor?.let {
            periodTextView?.setTextColor(it)
        }
        // The elvis operator binds tighter than the comparison, so a missing design or a null or
        // non-positive size skips the change. For example, periodSizeInDp 18 sets textSize to 18f,
        // which TextView applies in sp.
        if (helper.design?.periodSizeInDp?:0 > 0) {
            periodTextView?.textSize = helper.design?.periodSizeInDp?.toFloat()?:0F
        }
        if (helper.design?.periodFont?:0 > 0) {
            // periodFont is a font resource id. A value of 0 or less means no custom font, and the
            // current typeface is left unchanged.
            periodTextView?.typeface = ResourcesCompat.getFont(context, helper.design?.periodFont?:0)
        }

        helper.design?.priceTextColor?.let {
            priceTextView?.setTextColor(it)
        }

        if (helper.design?.priceSizeInDp?:0 > 0) {
            priceTextView?.textSize = helper.design?.priceSizeInDp?.toFloat()?:0F
        }
        if (helper.design?.priceFont?:0 > 0) {
            priceTextView?.typeface = ResourcesCompat.getFont(context, helper.design?.priceFont?:0)
        }

        // Bind data
        if (packages.isNotEmpty()) {
            // Use RC packages
            periodTextView?.text =
                periodTextView?.context?.let {
                    ProductPeriod.getPackageTypeString(it,
                        packages[position]?.packageType)
                }
            val descriptionText: String? = periodTextView?.context?.let {
                ProductPeriod.getPeriodDescriptionString(
                    it,
                    packages[position]?.packageType
                )
            }
            // The description row appears only when the period description equals one of the two
            // badge strings and the matching flag in design is true. For example, a description
            // equal to subs_best_price with bestPriceVisible false, or with design null, falls to
            // the else branch and is hidden.
            if ((descriptionText == context.getString(R.string.subs_most_popular) && helper.design?.mostPopularVisible == true) ||
                (descriptionText == context.getString(R.string.subs_best_price) && helper.design?.bestPriceVisible == true)
            ) {
                // Color, size and font are each applied only when ProductPeriod returns a value
                // for this package type and design; a null result keeps whatever the view already
                // had.
                if (descriptionTextView != null) {
                    descriptionLayout?.visibility = View.VISIBLE
                    descriptionTextView.visibility = View.VISIBLE
                    descriptionTextView.text = descriptionText
                    // Apply initial design properties
                    descriptionTextView.context?.let { context ->
                        ProductPeriod.getPeriodDescriptionTextColor(
                            context,
                            packages[position]?.packageType, helper.design
                        )
                            ?.let {
                                descriptionTextView.setTextColor(it)
                            }
                    }
                    descriptionTextView.context?.let { context ->
                        ProductPeriod.getPeriodDescriptionSizeInDp(
                            context,
                            packages[position]?.packageType,
                            helper.design
                        )
                            ?.let {
                                descriptionTextView.textSize = it.toFloat()
                            }
                    }
                    descriptionTextView.context?.let { context ->
                        ProductPeriod.getPeriodDescriptionFont(
                            context,
                            packages[position]?.packageType,
                            helper.design
                        )
                            ?.let {
                                descriptionTextView.typeface = it
                            }
                    }
                }
                // Runs even when descriptionTextView is missing, in which case the safe call drops
                // the background.
                ProductPeriod.getPeriodDescriptionBackground(
                    context,
                    packages[position]?.packageType,
                    helper.design
                )?.let { descriptionTextView?.background = it }
            } else {
                // Both the container and the text are hidden, so rows without a badge reserve no
                // space for the description.
                descriptionLayout?.visibility = View.GONE
                descriptionTextView?.visibility = View.GONE
            }

            // The badge image is set only for the two badge cases. Other rows clear the ImageView.
            if (descriptionText == context.getString(R.string.subs_most_popular) && helper.design?.mostPopularVisible == true) {
                helper.design?.mostPopularImageRes?.let {
                    productImageView?.setImageResource(it)
                }
            } else if (descriptionText == context.getString(R.string.subs_best_price) && helper.design?.bestPriceVisible == true) {
                helper.design?.bestPriceImageRes?.let {
                    productImageView?.setImageResource(it)
                }
            } else {
                // A recycled row may still hold another product's badge.
                productImageView?.setImageDrawable(null)
            }

            // A null package, product or price sets null text, which TextView shows as empty.
            priceTextView?.text = packages[position]?.product?.price?.formatted

            // Click listener using extension setOnClickListener
            holder.itemView.setOnClickListener(
                componentName = "paywall_product_${position + 1}_click",
                clickListener = {
                    if (packages[position] != null) {
                        // The null check is repeated at click time, so a click on a null entry is
                        // ignored. The componentName is 1-based; for example, position 0 gives
                        // paywall_product_1_click.
                        helper.setSelectedPackage(packages[position]!!)
                        // The listener may be unset, in which case only the helper's selection
                        // changes.
                        listener?.onProductClick(packages[position])
                        // Rebinding every row is what moves the selected styling: on the next
                        // bind, the previously selected row becomes unselected and the clicked row
                        // becomes selected.
                        notifyDataSetChanged()
                    }
                }
            )

            // Apply selected/unselected design
            if (helper.selectedPackage == packages[position]) {
                // Selection is matched by equality with helper.selectedPackage. The design
                // background is used when set; otherwise the layout's selected drawable is used.
                if (helper.design?.selectedProductBg != null) {
                    helper.design?.selectedProductBg?.let { productLayout?.background = it }
                } else {
                   productLayout?.background = getDrawable(R.drawable.subs_bg_product_item_selected)
                }
                // These colors are applied after the design's period and price colors above, so
                // when set they override periodTextColor and priceTextColor for this row.
                helper.design?.selectedProductTextColor?.let {
                    priceTextView?.setTextColor(it)
                    periodTextView?.setTextColor(it)
                }
            } else {
                if (helper.design?.unselectedProductBg != null) {
                    helper.design?.unselectedProductBg?.let { productLayout?.background = it }
                } else {
                    productLayout?.background = getDrawable(R.drawable.subs_bg_product_item)
                }
                helper.design?.unselectedProductTextColor?.let {
                    priceTextView?.setTextColor(it)
                    periodTextView?.setTextColor(it)
                }
            }
        } else if (testPackages.isNotEmpty()) {
            // Use TestPackage data
            periodTextView?.text =
                periodTextView?.context?.let {
                    // Mirrors the RevenueCat branch, with the period strings derived from the
                    // TestPackage's packageType.
                    ProductPeriod.getPackageTypeString(it,
                        testPackages[position]?.packageType)
                }
            val descriptionText: String? = periodTextView?.context?.let {
                ProductPeriod.getPeriodDescriptionString(
                    it,
                    testPackages[position]?.packageType
                )
            }
            if ((descriptionText == context.getString(R.string.subs_most_popular) && helper.design?.mostPopularVisible == true) ||
                (descriptionText == context.getString(R.string.subs_best_price) && helper.design?.bestPriceVisible == true)
            ) {
                if (descriptionTextView != null) {
                    descriptionLayout?.visibility = View.VISIBLE
                    descriptionTextView.visibility = View.VISIBLE
                    descriptionTextView.text = descriptionText
                    // Apply initial design properties
                    descriptionTextView.context?.let { context ->
                        ProductPeriod.getPeriodDescriptionTextColor(
                            context,
                            testPackages[position]?.packageType, helper.design
                        )
                            ?.let {
                                descriptionTextView.setTextColor(it)
                            }
                    }
                    descriptionTextView.context?.let { context ->
                        ProductPeriod.getPeriodDescriptionSizeInDp(
                            context,
                            testPackages[position]?.packageType,
                            helper.design
                        )
                            ?.let {
                                descriptionTextView.textSize = it.toFloat()
                            }
                    }
                    descriptionTextView.context?.let { context ->
                        ProductPeriod.getPeriodDescriptionFont(
                            context,
                            testPackages[position]?.packageType,
                            helper.design
                        )
                            ?.let {
                                descriptionTextView.typeface = it
                            }
                    }
                }
                ProductPeriod.getPeriodDescriptionBackground(
                    context,
                    testPackages[position]?.packageType,
                    helper.design
                )?.let { descriptionTextView?.background = it }
            } else {
                descriptionLayout?.visibility = View.GONE
                descriptionTextView?.visibility = View.GONE
            }

            if (descriptionText == context.getString(R.string.subs_most_popular) && helper.design?.mostPopularVisible == true) {
                helper.design?.mostPopularImageRes?.let {
                    productImageView?.setImageResource(it)
                }
            } else if (descriptionText == context.getString(R.string.subs_best_price) && helper.design?.bestPriceVisible == true) {
                helper.design?.bestPriceImageRes?.let {
                    productImageView?.setImageResource(it)
                }
            } else {
                // A recycled row may still hold another product's badge.
                productImageView?.setImageDrawable(null)
            }

            // TestPackage exposes its price through product.mPrice, so this line differs from the
            // RevenueCat branch.
            priceTextView?.text = testPackages[position]?.product?.mPrice?.formatted

            // Click listener using extension setOnClickListener
            holder.itemView.setOnClickListener(
                componentName = "paywall_product_${position + 1}_click",
                clickListener = {
                    if (testPackages[position] != null) {
                        // Unlike the RevenueCat branch, only the helper's test selection changes
                        // here, and the click listener is not called.
                        helper.setSelectedTestPackage(testPackages[position]!!)
                        notifyDataSetChanged()
                    }
                }
            )
            // Test rows are compared with helper.selectedTestPackage rather than selectedPackage,
            // so RevenueCat selection has no effect on their styling.
            if (helper.selectedTestPackage == testPackages[position]) {
                if (helper.design?.selectedProductBg != null) {
                    helper.design?.selectedProductBg?.let { productLayout?.background = it }
                } else {
                    productLayout?.background = getDrawable(R.drawable.subs_bg_product_item_selected)
                }
                helper.design?.selectedProductTextColor?.let {
                    priceTextView?.setTextColor(it)
                    periodTextView?.setTextColor(it)
                }
            } else {

                if (helper.design?.unselectedProductBg != null) {
                    helper.design?.unselectedProductBg?.let { productLayout?.background = it }
                } else {
                    productLayout?.background = getDrawable(R.drawable.subs_bg_product_item)
                }
                helper.design?.unselectedProductTextColor?.let {
                    priceTextView?.setTextColor(it)
                    periodTextView?.setTextColor(it)
                }
            }
        }
    }
}
