/*
 * Gives a group of text views one shared width: the widest text plus horizontal padding among
 * them.
 */
package com.example.mutapp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * 一组宽度相同的TextView，宽度取其中最宽的文字
 */
public class FitTextView extends TextView {

    public FitTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public static void adjustTextViewsWidth(FitTextView... views) {
        adjustTextViewsWidth(Arrays.asList(views));
    }

    /**
     * 把每个View的宽度都设置为其中最宽的文字宽度（含内边距）
     */
    public static void adjustTextViewsWidth(List<FitTextView> views) {
        int maxWidth = 0;
        for (FitTextView view : views) {
            float textWidth = view.getPaint().measureText(view.getText().toString());
            // Compound padding includes any drawables beside the text, so text 83.2 px wide with
            // 10 px on each side gives 84 + 20 = 104.
            int width = (int) Math.ceil(textWidth) + view.getCompoundPaddingLeft() + view.getCompoundPaddingRight();
            maxWidth = Math.max(maxWidth, width);
        }
        for (FitTextView view : views) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // A view without layout params gets the width through setWidth instead; an empty list
            // changes nothing.
            if (params != null) {
                params.width = maxWidth;
                view.setLayoutParams(params);
            } else {
                view.setWidth(maxWidth);
            }
        }
    }
}
