/*
 * Presents a two-page tutorial before plant scanning. The adapter supplies the pages, and a
 * callback on each page change relabels and enables the continue button through setButton. The
 * button moves from page 0 to page 1; on page 1 it starts ImageIdentifierActivity with the ads
 * object and the plant type and then finishes. The ads object travels in as the "ads" intent extra
 * written by start and, if present, loads the bottom banner before the pager is set up.
 */
package com.valremex.plantidentifierapp22.tutorials

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.valremex.plantidentifierapp22.R as RFeature
import com.valremex.plantidentifierapp22.adapters.PlantTutorialPagerAdapter
import com.valremex.plantidentifierapp22.core.AdsController
import com.valremex.plantidentifierapp22.databinding.ActivityTutorialModuleBinding
import com.valremex.plantidentifierapp22.image_identifier.activities.ImageIdentifierActivity

import i8.PlantAds

class PlantTutorialActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTutorialModuleBinding
    private var ads: PlantAds? = null
    private var navigationEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialModuleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        d9.style.setDarkStatusBar(this, true)
        if (intent != null) {
            // A missing extra leaves ads null, so the banner call is skipped and null is passed on
            // to the identifier.
            ads = intent.getSerializableExtra("ads") as PlantAds?
        }
        initTutorialNative()
        initPager()
        binding.continueButton.setOnClickListener {
            if (binding.viewPager.currentItem == 0) {
                binding.viewPager.currentItem = 1
            } else if (binding.viewPager.currentItem == 1) {
                ImageIdentifierActivity.start(this, ads, q8.IdentifierType.PLANT)
                finish()
            }
        }
    }

    private fun setButton(position: Int) {
        // Example: position 0 gives an enabled button labelled continue_to_background; position 1
        // gives continue_to_scanning, enabled while navigationEnabled stays true.
        binding.continueButton.isEnabled = (position == 0 || navigationEnabled)
        binding.continueButton.text = getString(
            if (position == 1) {
                RFeature.string.continue_to_scanning
            } else {
                RFeature.string.continue_to_background
            },
        )
        binding.continueButton.visibility =
            if (position == 1 && !navigationEnabled) View.INVISIBLE else View.VISIBLE
        binding.dotsLoader.visibility =
            if (position != 1 || navigationEnabled) View.GONE else View.VISIBLE
    }

    private fun initPager() {
        val adapter = PlantTutorialPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setButton(position)
            }
        })
        // The !! throws if the pager has no child yet; the RecyclerView check then limits where
        // the overscroll change applies.
        val recyclerView = binding.viewPager.getChildAt(0)!!
        if (recyclerView is RecyclerView) {
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    private fun initTutorialNative() {
        // This runs only when an ads object arrived, and the binding must already be inflated
        // because tutBanner comes from it.
        ads?.loadBottom(this, binding.tutBanner)
    }

    companion object {
        fun start(context: Context, ads: AdsController?) {
            val intent = Intent(context, PlantTutorialActivity::class.java)
            intent.putExtra("ads", ads)
            context.startActivity(intent)
        }
    }
}
