package com.valremex.plantidentifierapp22.core.configurations

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * One onboarding page: string, drawable, and raw resource ids; null leaves that part out.
 */
@Parcelize
class OnboardingPage(
    val text1Res: Int? = null,
    val text2Res: Int? = null,
    val text3Res: Int? = null,
    val imageRes: Int? = null,
    val bgDrawable: Int? = null,
    val nextButtonText: Int? = null,
    val lottieRes: Int? = null
) : Parcelable {
    val backgroundRes: Int? get() = bgDrawable
    val buttonTextRes: Int? get() = nextButtonText
}
