/*
 * Makes every child clickable with one shared listener. That listener marks the clicked child as
 * selected, unless auto-select is turned off, and reports its index to an optional listener.
 * Selection uses each child's selected state, so at most one child is selected after
 * selectedChildAt.
 */
package com.example.mutapp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 子View单选的LinearLayout，点击子View时回调其位置
 */
public class SingleSelectLinearLayout extends LinearLayout {

    private boolean autoSelectChild = true;
    private OnItemClickListener onItemClickListener;

    private final OnClickListener childClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The index is read at click time, so it stays right after children are added or
            // removed.
            int pos = indexOfChild(v);
            if (autoSelectChild) {
                selectedChildAt(pos);
            }
            if (onItemClickListener != null) {
                onItemClickListener.onClick(pos);
            }
        }
    };

    public SingleSelectLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 所有addView最终都会走到这里，包括布局填充时添加的子View
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // This replaces any click listener the child already had.
        child.setOnClickListener(childClickListener);
    }

    /**
     * 点击子View时是否自动选中它，默认为true
     */
    public void setAutoSelectChild(boolean autoSelectChild) {
        this.autoSelectChild = autoSelectChild;
    }

    /**
     * 只选中pos位置的子View
     */
    public void selectedChildAt(int pos) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position outside the children, such as -1, clears every selection.
            getChildAt(i).setSelected(i == pos);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }
}
