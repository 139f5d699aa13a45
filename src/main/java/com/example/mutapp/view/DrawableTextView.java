/*
 * A TextView subclass that adds no behavior beyond the constructor used when inflating from XML.
 */
package com.example.mutapp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带图标（compound drawable）的TextView
 */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
