/*
 * Pinch-zooms the image of an ImageView: all touches go to a ScaleGestureDetector, whose onScale
 * multiplies the running zoom by each scale factor, clamps it to 1..MAX_ZOOM and post-scales the
 * matrix about the fingers' focus point by only the clamped change.
 */
package com.melrorio.novel.hamenMathyPeBosaDo.nighat.abdullah.classes;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A page image that zooms with a two-finger pinch, around the fingers, from the fitted page (1x)
 * up to MAX_ZOOM.
 */
public class TouchImageView extends ImageView
{

    private static final float MAX_ZOOM = 4f;
    private final Matrix fitted = new Matrix();
    private final Matrix zoomed = new Matrix();
    private float zoom = 1f;
    private final ScaleGestureDetector pinch;

    public TouchImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getScaleType() != ScaleType.MATRIX) {
                    // The page as ImageView fitted it is 1x.
                    fitted.set(getImageMatrix());
                    zoomed.set(fitted);
                    setScaleType(ScaleType.MATRIX);
                }
                // Example: zoom 3.5 times factor 1.5 gives 5.25, clamped to 4, so the matrix is
                // scaled by 4/3.5 ≈ 1.14 and never past the limit.
                float next = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                zoomed.postScale(next / zoom, next / zoom, detector.getFocusX(), detector.getFocusY());
                zoom = next;
                // At 1x the matrix is reset to the fitted one, dropping any offset that the
                // focus-point scalings left behind.
                if (zoom == 1f) {
                    zoomed.set(fitted);
                }
                setImageMatrix(zoomed);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        pinch.onTouchEvent(event);
        // Always consumes the event so the view keeps receiving the whole gesture after
        // ACTION_DOWN.
        return true;
    }
}
