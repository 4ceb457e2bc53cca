/*
 * Callbacks a rating popup raises for its rate-now and thanks buttons and for each rating-bar
 * change.
 */
package com.valremex.plantidentifierapp22.popuprate.listeners

import android.view.View

import com.willy.ratingbar.BaseRatingBar

interface AddRateListener {
    fun rateNowClick()

    fun onThanksClick()

    fun onRated(
        ratingBar: BaseRatingBar?,
        rating: Float,
        fromUser: Boolean,
        btnStore: View?
    )
}
