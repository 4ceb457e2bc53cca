// Stand-in for TensorFlow Lite's Interpreter (org.tensorflow:tensorflow-lite), whose native library
// is built for Android devices only. It runs no model file: it scores the input image by colour.
// Input: float RGB pixels in 0..1 (the app's normalisation with mean 0, stdRev 255). Output:
// float[1][N] scores summing to 1. Class 0 takes the colourless pixels (grey, white, black; the
// label files keep "invalid" there); classes 1..N-1 share the hue circle, each pixel voting for
// the classes near its hue.
package org.tensorflow.lite;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class Interpreter implements AutoCloseable {
    private boolean closed;

    /**
     * This only checks that the file exists, and its contents are never read, whereas TensorFlow
     * Lite rejects a file that is not a model.
     */
    public Interpreter(File modelFile) {
        if (!modelFile.isFile()) throw new IllegalArgumentException("Model file not found: " + modelFile);
    }

    public Interpreter(ByteBuffer model) {
        if (model == null || model.capacity() == 0) throw new IllegalArgumentException("Empty model");
    }

    /**
     * Any input size and score count pass without a shape check, and only a ByteBuffer input with
     * a float[][] output is handled.
     */
    public void run(Object input, Object output) {
        if (closed) throw new IllegalStateException("Interpreter closed");
        FloatBuffer pixels = ((ByteBuffer) input).duplicate().order(ByteOrder.nativeOrder()).asFloatBuffer();
        float[] scores = ((float[][]) output)[0];
        int classes = scores.length;
        java.util.Arrays.fill(scores, 0f);
        int count = pixels.remaining() / 3;
        if (classes == 0 || count == 0) return;
        float[] votes = new float[classes];
        for (int i = 0; i < count; i++) {
            float r = pixels.get(), g = pixels.get(), b = pixels.get();
            float max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
            float chroma = max - min;
            if (classes == 1 || max < 0.1f || chroma / max < 0.2f) {
                scores[0] += 1f;
                continue;
            }
            float hue;
            if (max == r) hue = ((g - b) / chroma + 6f) % 6f;
            else if (max == g) hue = (b - r) / chroma + 2f;
            else hue = (r - g) / chroma + 4f;
            hue /= 6f;
            int hueClasses = classes - 1;
            float sum = 0f;
            for (int k = 0; k < hueClasses; k++) {
                float d = Math.abs(hue - (float) k / hueClasses);
                d = Math.min(d, 1f - d) * hueClasses;
                votes[k] = (float) Math.exp(-d * d);
                sum += votes[k];
            }
            for (int k = 0; k < hueClasses; k++) scores[k + 1] += votes[k] / sum;
        }
        for (int k = 0; k < classes; k++) scores[k] /= count;
    }

    @Override
    public void close() {
        closed = true;
    }
}
