/*
 * Collects a view, a float property name, target values and a duration, and go starts an
 * ObjectAnimator with them. The setters may run in any order before go; duration defaults to 300
 * ms, while property and values have no defaults and must be set first.
 */
package com.example.mutapp.util;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * ObjectAnimator的链式封装：create(view).property("x").values(0, 100).duration(250).go()
 */
public final class SimpleAnimator {

    private View target;
    private String property;
    private float[] values;
    private long duration = 300;

    private SimpleAnimator(View target) {
        this.target = target;
    }

    public static SimpleAnimator create(View target) {
        return new SimpleAnimator(target);
    }

    public SimpleAnimator property(String name) {
        property = name;
        return this;
    }

    public SimpleAnimator values(float... values) {
        this.values = values;
        return this;
    }

    public SimpleAnimator duration(long ms) {
        duration = ms;
        return this;
    }

    public void go() {
        ObjectAnimator.ofFloat(target, property, values).setDuration(duration).start();
    }
}
