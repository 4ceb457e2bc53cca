/*
 * Declares a serializable contract that loads a native ad for an activity into a caller-supplied
 * LinearLayout.
 */
package com.valremex.plantidentifierapp22.core;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.io.Serializable;

public interface NativeAds extends Serializable {
    void loadNative(@NonNull Activity activity, @NonNull LinearLayout adContainer);
}
