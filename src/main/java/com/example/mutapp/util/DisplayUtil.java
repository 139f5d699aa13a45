/*
 * Converts dp and sp to pixels with densities kept in App, rounding to nearest: 10dp at density
 * 2.75 gives 27.5 + 0.5, cut to 28.
 */
package com.example.mutapp.util;

import com.example.mutapp.App;

/**
 * 尺寸转换工具类，密度取自App启动时读取的屏幕参数
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * App.SCREEN_DENSITY + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * App.SCALED_DENSITY + 0.5f);
    }
}
