/*
 * Animation that swings a view about the Y axis from 0 to 90 degrees around a pivot point fixed at
 * construction. applyTransformation reads the Camera that initialize creates, so initialize has to
 * run first. With depth fixed at 0 and forward set to true, the z translation is always zero.
 */
package com.inmobi.ads;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class FlipYAnimation extends Animation {

    private final float fromDegrees;

    private final float toDegrees;

    private Camera camera;

    private final float pivotX;

    private final float pivotY;

    private final float depth;

    private final boolean forward;

    public FlipYAnimation(final float x, final float y) {

        fromDegrees = 0;
        toDegrees = 90;

        pivotX = x;
        pivotY = y;

        depth = 0;
        forward = true;
    }

    @Override
    public final void initialize(final int width, final int height,
            final int parentWidth, final int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected final void applyTransformation(final float interpolatedTime,
            final Transformation t) {
        final float fromDegrees = this.fromDegrees;
        // The angle is a linear mix of the two bounds: interpolatedTime 0.25 gives 0 + 90 * 0.25 =
        // 22.5 degrees.
        final float degrees = fromDegrees
                + (toDegrees - fromDegrees) * interpolatedTime;

        final float centerX = pivotX;
        final float centerY = pivotY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        // The save/restore pair returns the camera to its prior state, so each frame's rotation
        // starts from the same base.
        camera.save();
        if (forward) {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }

        // apply rotation along the Y axis
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // The two translations wrap the rotation so that it is centred on the pivot rather than on
        // the view's origin.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

}
