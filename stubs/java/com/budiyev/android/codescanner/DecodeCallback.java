/*
 * Stand-in for the budiyev code-scanner library (com.budiyev.android.codescanner), which is not
 * served: the callback that receives each code the CodeScanner decodes.
 */
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(@NonNull Result result);
}
