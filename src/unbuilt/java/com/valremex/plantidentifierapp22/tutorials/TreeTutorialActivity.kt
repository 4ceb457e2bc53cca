/*
 * Shows a two-page tree tutorial in a pager with a bottom ad banner, then opens the image
 * identifier in tree search mode. onCreate reads the ad config from the launching intent, loads
 * the banner, sets up the pager and wires the continue button. Each page change calls setButton to
 * refresh the button's label, enabled state and visibility, and the loader. The continue button
 * moves from page 0 to page 1, and from page 1 it opens the identifier and finishes this screen.
 */
package com.valremex.plantidentifierapp22.tutorials

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valremex.plantidentifierapp22.R
import com.valremex.plantidentifierapp22.adapters.TreeTutorialPagerAdapter
import com.valremex.plantidentifierapp22.core.NativeAds
import com.valremex.plantidentifierapp22.databinding.ActivityTutorialModuleBinding
import com.valremex.plantidentifierapp22.image_identifier.activities.ImageIdentifierActivity
import d9.StatusBarHelper
import i8.AdsConfig
import q8.SearchType

class TreeTutorialActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTutorialModuleBinding
    private var ads: AdsConfig? = null
    /**
     * Only matters on page 1. It starts true and nothing in this class changes it, so setButton
     * always leaves the button enabled and the loader hidden.
     */
    private var navigationEnabled = true

    companion object {
        /**
         * Passes ads under the "ads" extra, which onCreate reads back.
         */
        fun start(context: Context, ads: NativeAds?) {
            context.startActivity(
                Intent(context, TreeTutorialActivity::class.java).putExtra("ads", ads)
            )
        }
    }

    private fun initPager() {
        val pagerAdapter = TreeTutorialPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setButton(position)
            }
        })
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.overScrollMode =
            RecyclerView.OVER_SCROLL_NEVER
    }

    private fun initTutorialNative() {
        // With no ad config in the intent, the banner is never loaded.
        val ads = ads ?: return
        ads.loadBottom(this, binding.tutBanner)
    }

    private fun setButton(position: Int) {
        // Page 0 is always enabled, and page 1 only while navigationEnabled is true.
        binding.continueButton.isEnabled = position == 0 || navigationEnabled

        binding.continueButton.text = getString(
            if (position == 1) R.string.allow
            else R.string.continuee
        )

        // For example, at position 1 with navigationEnabled false the button becomes INVISIBLE, so
        // it keeps its layout space, and the loader shows in its place.
        binding.continueButton.visibility =
            if (position == 1 && !navigationEnabled) View.INVISIBLE else View.VISIBLE

        binding.dotsLoader.visibility = if (position == 1 && !navigationEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialModuleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarHelper.setStatusBar(this, true)

        if (intent != null) {
            ads = intent.getSerializableExtra("ads") as AdsConfig?
        }

        initTutorialNative()
        initPager()

        binding.continueButton.setOnClickListener {
            // Only pages 0 and 1 are handled, so any other index does nothing.
            if (binding.viewPager.currentItem == 0) {
                binding.viewPager.currentItem = 1
            } else if (binding.viewPager.currentItem == 1) {
                ImageIdentifierActivity.start(this, ads, SearchType.TREE)
                finish()
            }
        }

    }

}
