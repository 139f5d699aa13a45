/*
 * Sizes an image so that its height follows a fixed height-to-width ratio taken from the
 * proportionHeight and proportionWidth layout attributes, and crops the picture to fill. onMeasure
 * applies the ratio only when the height is not set exactly and both values are non-zero.
 * Otherwise the normal ImageView measuring runs.
 */
package com.example.mutapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.example.mutapp.R;

/**
 * 适配父布局，等比图片
 */

public class FlexibleImageView extends ImageView{
    /**
     * Both values default to 0 when the attribute is absent, and a 0 turns the ratio off.
     */
    private int mProportionHeight;
    private int mProportionWidth;


    /**
     * This is the only constructor, and it takes an AttributeSet, so the ratio comes from layout
     * attributes.
     */
    public FlexibleImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FlexibleImageView);
        mProportionHeight = typedArray.getInt(R.styleable.FlexibleImageView_proportionHeight, 0);
        mProportionWidth = typedArray.getInt(R.styleable.FlexibleImageView_proportionWidth, 0);
        typedArray.recycle();
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * 重写onMeasure，调整尺寸
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ||
                mProportionHeight * mProportionWidth == 0) {
            // 高度为精确值或未设置比例时,无需修改尺寸
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // 根据等比重新计算高度
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer division truncates. For example, a 9:16 ratio with a width of 1080 gives 9 *
            // 1080 / 16 = 607.
            int height = mProportionHeight * width / mProportionWidth;

            // 转化成measureSpec形式
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
