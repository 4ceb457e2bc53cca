/*
 * Stand-in for the budiyev code-scanner library (com.budiyev.android.codescanner), which is not
 * served: the camera preview view. The camera is a device that is not rebuilt here; a camera frame
 * is an image handed to setFrame, which shows it and passes it to the CodeScanner attached to
 * this view.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CodeScannerView extends ImageView {
    @Nullable
    private CodeScanner codeScanner;

    public CodeScannerView(@NonNull Context context) {
        super(context);
    }

    public CodeScannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    void setCodeScanner(@Nullable CodeScanner codeScanner) {
        this.codeScanner = codeScanner;
    }

    /** One camera frame: shown in the preview and, while a scanner previews, decoded. */
    public void setFrame(@NonNull Bitmap frame) {
        setImageBitmap(frame);
        if (codeScanner != null) {
            codeScanner.decode(frame);
        }
    }
}
