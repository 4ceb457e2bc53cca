/*
 * Implements the native ad contract with an empty method body, so loadNative leaves the container
 * unchanged.
 */
package com.valremex.plantidentifierapp22.core;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public class NativeAdsImp implements NativeAds {
    @Override
    public void loadNative(@NonNull Activity activity, @NonNull LinearLayout adContainer) {

    }
}
