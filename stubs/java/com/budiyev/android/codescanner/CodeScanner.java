/*
 * Stand-in for the budiyev code-scanner library (com.budiyev.android.codescanner), which is not
 * served. The camera is a device: its frames are images handed to the CodeScannerView. While the
 * preview runs, each frame is decoded with ZXing core; the first code found goes to the decode
 * callback and stops the preview (single scan), until startPreview is called again.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public final class CodeScanner {
    private final MultiFormatReader reader = new MultiFormatReader();
    @Nullable
    private DecodeCallback decodeCallback;
    private boolean previewActive;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView scannerView) {
        scannerView.setCodeScanner(this);
    }

    public void setDecodeCallback(@Nullable DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void startPreview() {
        previewActive = true;
    }

    /**
     * Here this only stops decoding; the library's releaseResources also releases the camera.
     */
    public void releaseResources() {
        previewActive = false;
    }

    void decode(@NonNull Bitmap frame) {
        if (!previewActive) {
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result;
        try {
            result = reader.decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (ReaderException e) {
            return;
        } finally {
            reader.reset();
        }
        previewActive = false;
        if (decodeCallback != null) {
            // Called on the thread that handed in the frame, while the library calls back on its
            // own decoder thread.
            decodeCallback.onDecoded(result);
        }
    }
}
