/*
 * Declares a serializable contract that loads a native banner ad for an activity into a
 * caller-supplied LinearLayout container.
 */
package com.valremex.plantidentifierapp22.core;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.io.Serializable;

public interface NativeBannerAds extends Serializable {
    void loadNativeBanner(@NonNull Activity activity, @NonNull LinearLayout adContainer);
}
