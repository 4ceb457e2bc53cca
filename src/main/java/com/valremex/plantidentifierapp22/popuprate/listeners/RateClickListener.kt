/*
 * Single callback reporting whether the rating popup showed, whether thanks was clicked, and the
 * rate given.
 */
package com.valremex.plantidentifierapp22.popuprate.listeners

interface RateClickListener {
    fun onRateCompleted(isShowed: Boolean, thanksClicked: Boolean, givenRate: Int)
}
