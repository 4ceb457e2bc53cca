/*
 * Runs a two-page tutorial in a ViewPager2 before insect scanning. The ads object arrives as an
 * intent extra through start and, when present, fills the bottom banner. A page-change callback
 * keeps the continue button in step with the page. The button either advances from page 0 to page
 * 1 or, on page 1, opens ImageIdentifierActivity with the same ads and the insect type and
 * finishes this activity, so going back does not return to the tutorial.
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
import com.valremex.plantidentifierapp22.adapters.InsectTutorialPagerAdapter
import com.valremex.plantidentifierapp22.core.AdsController
import com.valremex.plantidentifierapp22.databinding.ActivityTutorialModuleBinding
import com.valremex.plantidentifierapp22.image_identifier.activities.ImageIdentifierActivity

import i8.InsectAds

class InsectTutorialActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTutorialModuleBinding
    private var ads: InsectAds? = null
    private var navigationEnabled = true

    companion object {
        fun start(context: Context, ads: AdsController?){
            val intent = Intent(context, InsectTutorialActivity::class.java)
            intent.putExtra("ads", ads)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialModuleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        d9.style.setEdgeToEdge(this, true)
        if(intent != null){
            // The extra is read back as Serializable and cast to InsectAds; a missing extra gives
            // null, which leaves the banner unloaded.
            ads = intent.getSerializableExtra("ads") as InsectAds?
        }
        initTutorialNative()
        initPager()
        binding.continueButton.setOnClickListener {
            if(binding.viewPager.currentItem == 0){
                binding.viewPager.currentItem = 1
            }else if(binding.viewPager.currentItem == 1){
                ImageIdentifierActivity.start(this, ads, q8.IdentifierType.INSECT)
                finish()
            }
        }
    }

    private fun setButton(position: Int){
        // With navigationEnabled true, every page shows an enabled, visible button and hides
        // dotsLoader. If it were false, page 1 would show the loader in place of an invisible,
        // disabled button.
        binding.continueButton.isEnabled = (position == 0 || navigationEnabled)
        binding.continueButton.text = getString(if(position == 1) RFeature.string.continue_to_scanning else RFeature.string.continue_to_background)
        binding.continueButton.visibility = if(position == 1 && !navigationEnabled) View.INVISIBLE else View.VISIBLE
        binding.dotsLoader.visibility = if(position != 1 || navigationEnabled) View.GONE else View.VISIBLE
    }

    private fun initPager(){
        val adapter = InsectTutorialPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setButton(position)
            }
        })
        // The first child of ViewPager2 is its RecyclerView; the type check guards the cast before
        // the overscroll glow is turned off.
        val recyclerView = binding.viewPager.getChildAt(0)!!
        if(recyclerView is RecyclerView){
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    private fun initTutorialNative(){
        ads?.loadBottom(this, binding.tutBanner)
    }
}
