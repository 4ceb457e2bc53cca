package com.valremex.plantidentifierapp22.image_identifier.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PidReminder(
    var plantIndex: Int,
    var plantName: String,
    var alarmName: String,
    var photoUriString: String,
    var hour: Int,
    var minute: Int,
    var mondayEnable: Boolean,
    var tuesdayEnable: Boolean,
    var wednesdayEnable: Boolean,
    var thursdayEnable: Boolean,
    var fridayEnable: Boolean,
    var saturdayEnable: Boolean,
    var sundayEnable: Boolean
) : Parcelable
