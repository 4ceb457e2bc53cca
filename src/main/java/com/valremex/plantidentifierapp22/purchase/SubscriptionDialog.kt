/*
 * Shows the paywall and wires it to SubscriptionHelper. onCreate builds the views, applies the
 * helper's design, then asks for packages, which arrive in onPackagesReceived or, on failure, in
 * onError. The dialog passes itself as the listener of purchase and restore, so their result
 * returns through onStatusChanged. A muted background video lives only while its TextureView
 * surface exists and the dialog is not stopped.
 */
package com.valremex.plantidentifierapp22.purchase

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Price
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.extensions.fullScreenStatusAndNavigationBarForSubscriptionDialog
import com.valremex.plantidentifierapp22.purchase.SubscriptionHelper.PackageReceivedListener
import com.valremex.plantidentifierapp22.purchase.adapter.ProductAdapter
import com.valremex.plantidentifierapp22.purchase.adapters.SubCommentPagerAdapter
import com.valremex.plantidentifierapp22.purchase.utilities.HorizontalItemDecoration
import com.valremex.plantidentifierapp22.utils.FirebaseUtils
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionListener
import com.valremex.plantidentifierapp22.utils.subscription.SubscriptionUtils

/**
 * The full-screen paywall: features, products, testimonials and video; continue buys the selected
 * product, restore restores, close dismisses. Must be opened through show(tag).
 */
class SubscriptionDialog(val activity: Activity, private val helper: SubscriptionHelper) :
    Dialog(activity, com.valremex.plantidentifierapp22.utils.R.style.FullScreenDialogStyle),
    PackageReceivedListener, SubscriptionListener {
    /**
     * Set only in show(tag), before the dialog is shown, so it holds a value by the time onCreate
     * runs and continue is clicked. Reading it earlier throws.
     */
    private lateinit var tag: String
    /**
     * Created with the dialog and attached to the product list in initView. Package results later
     * replace its rows.
     */
    private val adapter = ProductAdapter(activity, helper)
    /**
     * Kept so that setDesign can tint the button once initView has found it. It is null if the
     * layout lacks the button.
     */
    private var continueBtn: Button? = null
    /**
     * At most one player exists at a time. It is null when no video plays or after a release.
     */
    private var player: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.subs_dialog_subscription)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            fullScreenStatusAndNavigationBarForSubscriptionDialog(activity)
        }
        // initView must run first, because setDesign styles continueBtn, which initView assigns.
        // Packages are queried last, once the adapter is attached to the list.
        initView()
        setDesign()
        helper.queryPackages(this)
    }

    private fun initView() {
        findViewById<ImageView>(R.id.subs_dialog_close)?.setOnClickListener { dismiss() }
        findViewById<RecyclerView>(R.id.subs_dialog_products)?.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = adapter
        }
        continueBtn = findViewById<Button>(R.id.subs_dialog_continue)?.apply {
            // this@SubscriptionDialog is both the result listener and the owner of the tag. A bare
            // this here would mean the button.
            setOnClickListener { helper.purchase(activity, this@SubscriptionDialog, this@SubscriptionDialog.tag) }
        }
        findViewById<TextView>(R.id.subs_dialog_restore)?.setOnClickListener {
            helper.restore(this)
        }
        initCommentPager()
        findViewById<TextureView>(R.id.subs_dialog_video_view)?.surfaceTextureListener =
            object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                    // Fires once the texture is ready, so the video starts only when there is a
                    // surface to draw on.
                    playVideo(texture)
                }

                override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
                }

                override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                    // Returning true lets the TextureView release the texture itself. The player
                    // is freed first, so it stops drawing into that texture.
                    releaseVideo()
                    return true
                }

                override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
                }
            }
    }

    /**
     * The testimonials pager shows the neighbour pages at its edges. Its pages are fragments, so
     * it needs a FragmentActivity.
     */
    private fun initCommentPager() {
        val pager = findViewById<ViewPager2>(R.id.subs_dialog_comment_pager) ?: return
        // With a plain Activity the method returns before any adapter, transformer or dots are
        // set.
        val fragmentActivity = activity as? FragmentActivity ?: return
        pager.adapter = SubCommentPagerAdapter(fragmentActivity)
        pager.offscreenPageLimit = 1
        val pageTranslationX = context.resources.getDimension(R.dimen.subs_viewpager_next_item_visible) +
                context.resources.getDimension(R.dimen.subs_viewpager_current_item_horizontal_margin)
        // Each page shifts against its position. For example, if the two dimensions were 20 and 16
        // px, the next page (position 1) moves 36 px left and the previous page (position -1)
        // moves 36 px right, so both peek in.
        pager.setPageTransformer { page, position -> page.translationX = -pageTranslationX * position }
        pager.addItemDecoration(
            HorizontalItemDecoration(context, R.dimen.subs_viewpager_current_item_horizontal_margin)
        )
        findViewById<DotsIndicator>(R.id.subs_dialog_pager_dots)?.setViewPager2(pager)
    }

    private fun setDesign() {
        // Without a design, every view keeps its layout look and no feature rows are added.
        val design = helper.design ?: return
        design.backgroundDrawable?.let { findViewById<ViewGroup>(R.id.subs_dialog_background)?.background = it }
        design.closeIcon?.let { findViewById<ImageView>(R.id.subs_dialog_close)?.setImageDrawable(it) }
        design.image?.let { findViewById<ImageView>(R.id.subs_dialog_image)?.setImageDrawable(it) }
        design.titleText?.let { findViewById<TextView>(R.id.subs_dialog_title)?.text = it }
        design.buttonColor?.let { continueBtn?.backgroundTintList = ColorStateList.valueOf(it) }
        design.buttonTextColor?.let { continueBtn?.setTextColor(it) }
        findViewById<LinearLayout>(R.id.subs_dialog_features)?.let { addFeatures(it, design) }
    }

    private fun addFeatures(featuresContent: LinearLayout, design: SubscriptionDesignConfiguration) {
        // An unset margin gives 0 px. A set margin is converted once through MymUtils.dpToPx and
        // reused for every row.
        val margin = MymUtils.dpToPx(activity, (design.featureVerticalMarginSizeInDp ?: 0).toFloat()).toInt()
        // The font is loaded once and shared by all rows. An id of 0 or below means no font.
        val font = design.featureTextFont?.takeIf { it > 0 }?.let { ResourcesCompat.getFont(activity, it) }
        design.features?.forEach { feature ->
            val featureTextView = layoutInflater.inflate(R.layout.subs_text_feature, featuresContent, false) as TextView
            featureTextView.text = feature
            featureTextView.setCompoundDrawablesWithIntrinsicBounds(design.checkIcon, null, null, null)
            design.featureTextColor?.let { featureTextView.setTextColor(it) }
            design.featureTextSizeInDp?.takeIf { it > 0 }?.let { featureTextView.textSize = it.toFloat() }
            font?.let { featureTextView.typeface = it }
            featuresContent.addView(featureTextView, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, margin, 0, margin) })
        }
    }

    /**
     * Plays the design's video muted and looping. A video that can't be played leaves the view
     * empty.
     */
    private fun playVideo(texture: SurfaceTexture) {
        // With no video uri, no player is created.
        val uri = helper.design?.videoUri ?: return
        // Any earlier player is dropped first, so a texture that becomes available again does not
        // leave two players running.
        releaseVideo()
        player = MediaPlayer().apply {
            setOnErrorListener { _, what, extra ->
                Log.e(SubscriptionConstants.SUBSCRIPTION_TAG, "video error $what/$extra")
                true
            }
            try {
                setDataSource(activity, uri)
                setSurface(Surface(texture))
                isLooping = true
                setVolume(0f, 0f)
                // start waits for the asynchronous prepare, so the main thread is not blocked
                // while the source loads.
                setOnPreparedListener { it.start() }
                prepareAsync()
            } catch (e: Exception) {
                Log.e(SubscriptionConstants.SUBSCRIPTION_TAG, "video: ${e.message}")
            }
        }
    }

    private fun releaseVideo() {
        player?.release()
        player = null
    }

    override fun onStop() {
        // Frees the player when the dialog leaves the screen, even if the surface has not been
        // destroyed yet.
        releaseVideo()
        super.onStop()
    }

    override fun onPackagesReceived(packages: List<Package>?) {
        packages?.let { adapter.setPackages(it) }
    }

    /**
     * With no products, debug builds list test rows, which can be chosen but not bought.
     */
    override fun onError(error: String?) {
        // Release builds add no rows on error.
        if (!MymUtils.isDebugApk(context)) return
        adapter.setTestPackages(
            listOf(
                TestPackage(PackageType.ANNUAL, Price("$ 10", 133L, "USD")),
                TestPackage(PackageType.MONTHLY, Price("$ 1", 13L, "USD"))
            )
        )
    }

    /**
     * The answer of a purchase or restore: a success closes the paywall, anything else keeps it
     * open.
     */
    override fun onStatusChanged(isSubscribed: Boolean?) {
        // Null and false both count as failure.
        if (isSubscribed == true) {
            Toast.makeText(activity, R.string.subs_successfully_purchased, Toast.LENGTH_LONG).show()
            dismiss()
        } else {
            Toast.makeText(activity, R.string.subs_something_went_wrong, Toast.LENGTH_LONG).show()
        }
    }

    fun setSubscriptionListener(listener: SubscriptionListener?): SubscriptionDialog {
        // SubscriptionUtils stores the listener, not this dialog. Returning this allows chaining
        // before show(tag).
        SubscriptionUtils.setListener(listener)
        return this
    }

    /**
     * The tag names both the seen event and the purchase placement passed to helper.purchase.
     */
    fun show(tag: String) {
        this.tag = tag
        // For example, the tag "home" sends the event paywall_seen_by_home each time this is
        // called.
        FirebaseUtils.sendEvent(activity, "paywall_seen_by_$tag")
        super.show()
    }

    override fun show() {
        // The plain show is replaced by a log entry and never displays the dialog, so a tag always
        // exists before onCreate runs.
        Log.e(SubscriptionConstants.SUBSCRIPTION_TAG, "subscription please use show(tag) method")
    }
}
