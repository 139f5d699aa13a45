/*
 * Draws its image clipped to the largest circle centered in the view, with center-crop scaling so
 * the image fills that circle.
 */
package com.example.mutapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像）
 */
public class CircleTextImageView extends ImageView {

    private final Path clipPath = new Path();

    public CircleTextImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 120x80 view gets radius 40 centered at (60, 40), so the sides of a wide view are cut
        // off.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        canvas.save();
        // 只绘制圆内的部分
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
