/*
 * Shows a full-screen, non-cancelable dialog telling the user they are a subscriber, with a
 * feature list, a grid of menu links and a comment box. onCreate inflates the layout, then
 * initView looks up and wires the views before setDesign styles them from the helper's design and
 * builds the feature and menu rows. The menu is built only once, in onCreate, so
 * setPremiumFeatures has to be called before the dialog is first shown. Sending a comment writes
 * it to the Firebase Realtime Database under a per-device key and stores it in SubscriptionPrefs,
 * and initView reads it back to prefill the box.
 */
package com.valremex.plantidentifierapp22.purchase.dialog_premium

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children

import com.google.firebase.database.FirebaseDatabase
import com.valremex.plantidentifierapp22.core.MymUtils
import com.valremex.plantidentifierapp22.extensions.fullScreenStatusAndNavigationBar
import com.valremex.plantidentifierapp22.extensions.setOnClickListener
import com.valremex.plantidentifierapp22.purchase.R
import com.valremex.plantidentifierapp22.purchase.SubscriptionDesignConfiguration
import com.valremex.plantidentifierapp22.purchase.SubscriptionHelper
import com.valremex.plantidentifierapp22.purchase.SubscriptionPrefs
import com.valremex.plantidentifierapp22.purchase.utilities.SubUtils
import com.valremex.plantidentifierapp22.utils.FirebaseUtils

import java.util.Calendar
import kotlin.math.ceil

/**
 * The activity is the dialog's context and also the source of its strings, colors and fonts;
 * helper supplies the optional design.
 */
class PremiumDialog(
    val activity: Activity,
    private val helper: SubscriptionHelper,
) : Dialog(activity, com.valremex.plantidentifierapp22.utils.R.style.FullScreenDialogStyle) {

    /**
     * These stay null until initView runs in onCreate, and any of them stays null if the layout
     * lacks its id, so every use goes through a safe call.
     */
    private var backgroundView: View? = null
    private var titleTextView: TextView? = null
    private var subTitleTextView: TextView? = null
    private var googleTextView: TextView? = null
    private var descriptionTextView: TextView? = null
    private var tryPremiumTextView: TextView? = null
    private var imageView: ImageView? = null
    private var sendButton: Button? = null
    private var commentEditText: EditText? = null

    private var featuresWrapperLayout: LinearLayout? = null
    private var menuWrapperLayout: LinearLayout? = null

    /**
     * Set only by setPremiumFeatures; while null or empty, setDesign skips addMenu and no menu
     * rows are created.
     */
    private var premiumMenu: Array<out PremiumMenu>? = null

    /**
     * Inflates one text row for each entry of design.features, with the check icon drawn before
     * the text and 10dp side margins; a null list adds nothing.
     */
    private fun addFeatures(featuresContent: LinearLayout, design: SubscriptionDesignConfiguration) {
        design.features?.forEach { feature ->
            layoutInflater.inflate(R.layout.subs_text_feature, null).apply {
                val featureTextView = this as TextView
                featureTextView.text = feature
                featureTextView.setCompoundDrawablesWithIntrinsicBounds(design.checkIcon, null, null, null)
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    val marginHorizontal = MymUtils.dpToPx(activity, 10f).toInt()
                    setMargins(marginHorizontal, 0, marginHorizontal, 0)
                }
                featuresContent.addView(featureTextView, layoutParams)
            }
        }
    }

    /**
     * Adds a new horizontal LinearLayout to menuWrapperLayout whenever an item starts a row, then
     * appends each item's TextView to the last child, so menuWrapperLayout must hold only these
     * rows.
     */
    private fun addMenu() {
        premiumMenu?.apply {

            val colors = activity.resources.getIntArray(R.array.subs_feature_menu_colors)

            // Menu items are split over two rows
            val rowLength = ceil(size / 2f).toInt()

            // Example: 5 items give rowLength ceil(2.5) = 3, so indexes 0 and 3 open rows, giving
            // [0,1,2] and [3,4].
            forEach { menu ->

                if (indexOf(menu) % rowLength == 0) {
                    menuWrapperLayout?.addView(LinearLayout(activity), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                        val verticalMargin = MymUtils.dpToPx(activity, 5f).toInt()
                        setMargins(0, verticalMargin, 0, verticalMargin)
                    })
                }
                TextView(activity).apply {
                    // Giving every item a weight of 1 splits its row's width equally among the
                    // items in that row.
                    layoutParams = TableLayout.LayoutParams(
                        TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT,
                        1f,
                    )
                    gravity = Gravity.CENTER
                    setTypeface(typeface,Typeface.BOLD)
                    // indexOf(menu) % size is just the item's own index, so item n takes the nth
                    // color from subs_feature_menu_colors.
                    setTextColor(colors[indexOf(menu) % size])
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    text = activity.getString(menu.menuNameRes)
                    // The click logs the event first, then closes the dialog, and runs the item's
                    // optional runnable last.
                    setOnClickListener("premium_menu_click", onClick = {
                        menuClicked(menu)
                        dismiss()
                        menu.runnable?.run()
                    })
                }.also { (menuWrapperLayout?.children?.last() as ViewGroup).addView(it) }
            }
        }
    }

    private fun initView() {
        findViewById<ImageView>(R.id.premium_dialog_close)?.apply {
            setOnClickListener("premium_close_click", onClick = {
                dismiss()
            })
        }
        findViewById<Button>(R.id.premium_dialog_button_no)?.apply {
            setOnClickListener("premium_no_click", onClick = {
                dismiss()
            })
        }

        backgroundView = findViewById(R.id.premium_dialog_background)
        sendButton = findViewById(R.id.premium_dialog_send)
        commentEditText = findViewById(R.id.premium_dialog_comment)
        // Prefills the box with the comment sent last time. The button reads "send" only when the
        // saved text is blank; a null value fails the == true check, so it reads "change".
        val savedComment = SubscriptionPrefs(activity).commentMessage
        commentEditText?.setText(savedComment)
        sendButton?.text = activity.getString(if (savedComment?.isBlank() == true) R.string.subs_send else R.string.subs_change)

        googleTextView = findViewById(R.id.premium_dialog_google)
        googleTextView?.setOnClickListener("premium_google_click", onClick = {
            SubUtils.openLink(activity)
        })

        // The dialog closes only when sendComment accepts the text; empty text keeps it open and
        // shows the warning toast instead.
        sendButton?.setOnClickListener("premium_send_click", onClick = {
            if (sendComment()) {
                Toast.makeText(activity, R.string.subs_3_comment_sent, Toast.LENGTH_SHORT).show()
                dismiss()
            }
        })

        imageView = findViewById(R.id.premium_dialog_image)

        titleTextView = findViewById(R.id.premium_dialog_title)
        subTitleTextView = findViewById(R.id.premium_dialog_subtitle)

        featuresWrapperLayout = findViewById(R.id.premium_dialog_features)

        menuWrapperLayout = findViewById(R.id.premium_dialog_menu_wrapper)

        descriptionTextView = findViewById(R.id.premium_dialog_description)

        tryPremiumTextView = findViewById(R.id.premium_dialog_try_premium)
    }

    /**
     * The event name comes from the label's resource entry name, so an entry named foo logs
     * clicked_premium_foo.
     */
    private fun menuClicked(menu: PremiumMenu) {
        val resourceName = context.resources.getResourceEntryName(menu.menuNameRes)
        if (resourceName != null) {
            FirebaseUtils.sendEvent(context, "clicked_premium_$resourceName")
        }
    }

    @SuppressLint("HardwareIds")
    private fun sendComment(): Boolean {
        val comment = commentEditText?.text?.toString()
        if (comment.isNullOrEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.subs_3_comment_can_not_empty), Toast.LENGTH_SHORT).show()
            return false
        }

        val database = FirebaseDatabase.getInstance()
        var androidId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        if (androidId.isNullOrEmpty())
            androidId = Calendar.getInstance().timeInMillis.toString()

        database.reference.child("user-comments").child(androidId).setValue(comment)
        SubscriptionPrefs(activity).commentMessage = comment

        return true
    }

    private fun setDesign() {
        // Uses the app label's string resource when its id is nonzero, otherwise the non-localized
        // label; the description below uses the same fallback.
        titleTextView?.text =
            context.applicationInfo.labelRes.takeIf { it != 0 }?.let { context.getString(it) } ?: context.applicationInfo.nonLocalizedLabel.toString()

        // The background, button tint, image, features and fonts are applied only when
        // helper.design is non-null; each font is loaded only when its resource id is positive.
        helper.design?.apply {

            backgroundDrawable?.let { backgroundView?.background = it }

            buttonColor?.let { sendButton?.backgroundTintList = ColorStateList.valueOf(it) }

            imageView?.setImageDrawable(image)

            featuresWrapperLayout?.let { addFeatures(it, this) }

            if (fonts.bold > 0) {
                val boldFont = ResourcesCompat.getFont(activity, fonts.bold)
                titleTextView?.typeface = boldFont
                googleTextView?.typeface = boldFont
                tryPremiumTextView?.typeface = boldFont
            }
            if (fonts.medium > 0) {
                val mediumFont = ResourcesCompat.getFont(activity, fonts.medium)
                subTitleTextView?.typeface = mediumFont
                descriptionTextView?.typeface = mediumFont
            }
        }

        if (premiumMenu?.isNotEmpty() == true)
            addMenu()

        descriptionTextView?.text = activity.getString(R.string.subs_you_are_subscriber_of_app, context.applicationInfo.labelRes.takeIf { it != 0 }?.let { context.getString(it) }
            ?: context.applicationInfo.nonLocalizedLabel.toString())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Keeps the window from resizing or panning when the keyboard opens for the comment box.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.subs_dialog_premium)

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // The back key and outside taps do not close the dialog; it closes only through the close
        // and no buttons, a successful send or a menu item.
        setCancelable(false)

        // initView has to run first, because setDesign writes to the views that initView looks up.
        initView()
        setDesign()
    }

    override fun onStart() {
        super.onStart()
        // This is reapplied on every start, so the full-screen bars come back after the dialog
        // returns from the background.
        window?.fullScreenStatusAndNavigationBar()
    }

    /**
     * Stores the items and returns the dialog so the call can be chained before show().
     */
    fun setPremiumFeatures(vararg menu: PremiumMenu): PremiumDialog {
        premiumMenu = menu
        return this
    }
}
