/*
 * Crops the source bitmap to its centered square and paints that square through a shader into an
 * oval, giving Picasso a round image; the source is recycled and the new bitmap returned.
 */
package com.obrinor.justgo.lib.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * ImageView圆形转换
 */

public class CircleImageTransformation implements Transformation {


    private static final String KEY = "circleImageTransformation";

    @Override
    public Bitmap transform(Bitmap source) {
        // The side is the shorter dimension: a 200x100 source gives size 100, with offsets x = 50
        // and y = 0 below.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifting the shader by the offsets puts the centered square at the new bitmap's origin.
        matrix.setTranslate(-x, -y);
        shader.setLocalMatrix(matrix);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(shader);

        Bitmap bitmap = Bitmap.createBitmap(size, size, source
                .getConfig());
        Canvas c = new Canvas(bitmap);
        c.drawOval(new RectF(0, 0, size, size), p);

        // Picasso expects the source to be recycled when a different bitmap is returned.
        source.recycle();

        return bitmap;
    }

    @Override
    public String key() {
        return KEY;
    }
}
