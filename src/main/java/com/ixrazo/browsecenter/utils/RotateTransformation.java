/*
 * A Glide bitmap transformation that rotates images by a fixed angle. transform builds a rotation
 * matrix and copies the source through it, while equals, hashCode and updateDiskCacheKey let Glide
 * treat transformations with the same angle as one and keep differently rotated results apart in
 * its caches.
 */
package com.ixrazo.browsecenter.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

import org.jetbrains.annotations.NotNull;

public class RotateTransformation extends BitmapTransformation {


    private static final String ID = "com.bumptech.glide.transformations.FillSpace";
    /**
     * Angle in degrees, as Matrix.postRotate expects; it is set once in the constructor.
     */
    private float rotateRotationAngle = 0f;

    public RotateTransformation(float rotateRotationAngle) {
        super();
        this.rotateRotationAngle = rotateRotationAngle;
    }

    @Override
    protected Bitmap transform(@NotNull BitmapPool pool, @NotNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateRotationAngle);
        // outWidth and outHeight are not used: createBitmap sizes the output to the rotated
        // bounds, so a 200x100 source rotated by 90 degrees comes back as 100x200. The final true
        // turns on filtering, which gives smoother edges at angles other than multiples of 90.
        return Bitmap
                .createBitmap(toTransform, 0, 0, toTransform.getWidth(),
                        toTransform.getHeight(), matrix, true);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Compares angles with exact float equality, so 90f and 90.001f count as different
        // transformations.
        return o instanceof RotateTransformation &&
                ((RotateTransformation) o).rotateRotationAngle == (rotateRotationAngle);
    }

    @Override
    public int hashCode() {
        // Every instance returns the same constant, so transformations that are equal by angle
        // also hash alike, as equals requires.
        return 722809441;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        try {
            // Writes the fixed ID first; the next line adds the angle as four bytes.
            messageDigest.update(ID.getBytes("UTF-8"));
            // the angle is part of the key so different rotations are cached apart
            messageDigest.update(ByteBuffer.allocate(4).putFloat(rotateRotationAngle).array());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
