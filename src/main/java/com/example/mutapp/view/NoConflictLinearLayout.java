/*
 * Treats a finger that lifts within the system touch slop of where it went down as a tap on the
 * layout itself. On a tap it calls the layout's own click handling and consumes the up event, so
 * child views never receive it. Moves, and lifts farther away, pass through unchanged.
 */
package com.example.mutapp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 解决LinearLayout_OnClickListener和子view_onClick的冲突
 */
public class NoConflictLinearLayout extends LinearLayout {
    private float touchSlop;
    private float downX;
    private float downY;


    public NoConflictLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Both axes must stay under the slop. For example, with a slop of 8 px, a lift 5
                // px right and 10 px down passes through as a normal up.
                if (abs(ev.getRawX(), downX) < touchSlop && abs(ev.getRawY(), downY) < touchSlop) {
                    callOnClick();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private float abs(float a, float b) {
        return Math.abs(a - b);
    }
}
