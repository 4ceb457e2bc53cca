/*
 * Carries one recognition label and its score across Android parcels, writing the name and then
 * the score, and reading them back in the same order.
 */
package com.valremex.plantidentifierapp22.tensor_lite.models

import android.os.Parcel
import android.os.Parcelable

data class Recognition(
    var displayName: String,
    var score: Float,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(displayName)
        out.writeFloat(score)
    }

    class Creator : Parcelable.Creator<Recognition> {
        override fun createFromParcel(parcel: Parcel): Recognition = Recognition(
            parcel.readString()!!,
            parcel.readFloat(),
        )

        override fun newArray(size: Int): Array<Recognition?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Recognition> = Creator()
    }
}
