// Stand-in for the com.razzaghimahdi78 dotsloading LoadingFady progress view (not served): three
// dots in a row; the app only shows and hides it.
package com.razzaghimahdi78.dotsloading.linear;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingFady extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingFady(Context context) {
        this(context, null);
    }

    public LoadingFady(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF757575);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth() / 6f, getHeight() / 2f) * 0.6f;
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(getWidth() * (2 * i + 1) / 6f, getHeight() / 2f, radius, paint);
        }
    }
}
