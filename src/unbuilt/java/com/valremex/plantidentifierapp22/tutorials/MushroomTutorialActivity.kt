/*
 * Shows a two-page tutorial before mushroom scanning, laid out with the shared tutorial binding.
 * onCreate inflates the binding first, reads the ads extra, loads the bottom banner, attaches the
 * pager and then wires the continue button. The page-change callback calls setButton, so the label
 * and state follow the page. From page 1 the button hands the ads to ImageIdentifierActivity with
 * the mushroom type and finishes, so this screen leaves the back stack.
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
import com.valremex.plantidentifierapp22.adapters.MushroomTutorialPagerAdapter
import com.valremex.plantidentifierapp22.core.AdsController
import com.valremex.plantidentifierapp22.databinding.ActivityTutorialModuleBinding
import com.valremex.plantidentifierapp22.image_identifier.activities.ImageIdentifierActivity

import i8.MushroomAds

class MushroomTutorialActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTutorialModuleBinding
    private var ads: MushroomAds? = null
    private var navigationEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialModuleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        d9.style.setLightStatusBar(this, true)
        if (intent != null) {
            ads = intent.getSerializableExtra("ads") as MushroomAds?
        }
        initTutorialNative()
        initPager()
        binding.continueButton.setOnClickListener {
            if (binding.viewPager.currentItem == 0) {
                binding.viewPager.currentItem = 1
            } else if (binding.viewPager.currentItem == 1) {
                ImageIdentifierActivity.start(this, ads, q8.IdentifierType.MUSHROOM)
                finish()
            }
        }
    }

    private fun setButton(position: Int) {
        // Page 0 is always enabled; page 1 depends on navigationEnabled, which starts true.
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
        // Trace: position 1 with navigationEnabled false gives a disabled, invisible button and a
        // visible dotsLoader; any other combination hides the loader.
        binding.dotsLoader.visibility =
            if (position != 1 || navigationEnabled) View.GONE else View.VISIBLE
    }

    private fun initPager() {
        val adapter = MushroomTutorialPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setButton(position)
            }
        })
        // getChildAt(0) is ViewPager2's inner RecyclerView; overscroll is disabled only after the
        // type check passes.
        val recyclerView = binding.viewPager.getChildAt(0)!!
        if (recyclerView is RecyclerView) {
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    private fun initTutorialNative() {
        ads?.loadBottom(this, binding.tutBanner)
    }

    companion object {
        /**
         * The ads argument is stored as the "ads" extra, which onCreate reads back and casts to
         * MushroomAds.
         */
        fun start(context: Context, ads: AdsController?) {
            val intent = Intent(context, MushroomTutorialActivity::class.java)
            intent.putExtra("ads", ads)
            context.startActivity(intent)
        }
    }
}
