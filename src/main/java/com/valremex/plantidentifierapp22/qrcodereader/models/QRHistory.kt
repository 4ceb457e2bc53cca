/*
 * Parcelable, mutable record pairing a text with a Long date value.
 */
package com.valremex.plantidentifierapp22.qrcodereader.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class QRHistory(
    var text: String,
    var date: Long,
) : Parcelable
