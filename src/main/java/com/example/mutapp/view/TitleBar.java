/*
 * Builds a title bar in code: a 48dp row holding a left part, a centered title and a right part,
 * above a 1px divider. Each side part is a horizontal layout of icon and text. The setters show a
 * text only when it is non-empty and an icon only when its id is non-zero. The right part as a
 * whole stays hidden until a right setter runs. Colors come from color resources and default to a
 * blue background with white text.
 */
package com.example.mutapp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.mutapp.R;
import com.example.mutapp.util.DisplayUtil;

/**
 * 标题栏：左边（图标+文字）、居中的标题、右边（文字+图标）和底部1px分割线，内部View都在代码中创建
 * <p>右边在设置文字或图标之前不显示
 */
public class TitleBar extends LinearLayout {

    private RelativeLayout barLayout;
    private LinearLayout leftLayout;
    private ImageView leftIcon;
    private TextView leftText;
    private TextView titleText;
    private LinearLayout rightLayout;
    private TextView rightText;
    private ImageView rightIcon;
    private View divider;

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Vertical, so the divider sits under the bar row.
        setOrientation(VERTICAL);

        barLayout = new RelativeLayout(getContext());
        // 48dp is converted through DisplayUtil, so at density 3 the bar is 144 px tall.
        addView(barLayout, LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(48));

        // 左边：图标 + 文字
        leftLayout = new LinearLayout(getContext());
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(DisplayUtil.dp2px(12), 0, DisplayUtil.dp2px(12), 0);
        leftIcon = new ImageView(getContext());
        // Both left pieces start hidden, but the left layout itself stays visible and still takes
        // its 24dp of padding.
        leftIcon.setVisibility(GONE);
        leftText = renderText(15);
        leftText.setVisibility(GONE);
        leftLayout.addView(leftIcon, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftLayout.addView(leftText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Full height, so the whole side area receives clicks, not only the icon or text.
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        barLayout.addView(leftLayout, leftParams);

        // 居中的标题
        titleText = renderText(18);
        // One line capped at 220dp, ending in an ellipsis, limits how far a long title reaches
        // toward the side parts.
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setMaxWidth(DisplayUtil.dp2px(220));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centered in the whole row, not between the side parts, so the title stays centered
        // whatever their widths.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        barLayout.addView(titleText, titleParams);

        // 右边：文字 + 图标，默认隐藏
        rightLayout = new LinearLayout(getContext());
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(DisplayUtil.dp2px(12), 0, DisplayUtil.dp2px(12), 0);
        // Unlike the left side, the whole right layout starts hidden, so it takes no space or
        // padding until shown.
        rightLayout.setVisibility(GONE);
        rightText = renderText(15);
        rightText.setVisibility(GONE);
        rightIcon = new ImageView(getContext());
        rightIcon.setVisibility(GONE);
        // The right side defaults to text then icon, the mirror of the left side's icon then text.
        rightLayout.addView(rightText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightLayout.addView(rightIcon, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        barLayout.addView(rightLayout, rightParams);

        // 底部分割线
        divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
        // Height is 1 raw pixel, not dp.
        addView(divider, LayoutParams.MATCH_PARENT, 1);

        // The defaults are applied last, after every view they touch exists.
        setTitleBarBackgroundColor(R.color.blue);
        setTitleBarTextColor(R.color.white);
    }

    private TextView renderText(int sp) {
        TextView textView = new TextView(getContext());
        // Sizes are in sp, so they follow the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public void setTitleBarText(String title) {
        titleText.setText(title);
    }

    /**
     * @param color 颜色资源id
     */
    public void setTitleBarTextColor(@ColorRes int color) {
        // Expects a resource id such as R.color.white, not an ARGB value; one resolved color goes
        // to the title and both side texts.
        int textColor = ContextCompat.getColor(getContext(), color);
        titleText.setTextColor(textColor);
        leftText.setTextColor(textColor);
        rightText.setTextColor(textColor);
    }

    /**
     * @param color 颜色资源id
     */
    public void setTitleBarBackgroundColor(@ColorRes int color) {
        barLayout.setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * The left setters leave the left layout's visibility alone, while each right setter also
     * makes the right layout visible.
     */
    public void setLeftDrawable(@DrawableRes int drawable) {
        setIcon(leftIcon, drawable);
    }

    public void setLeftText(String text) {
        setText(leftText, text);
    }

    /**
     * 替换左边的图标和文字
     */
    public void setLeftTextAndIcon(String text, @DrawableRes int iconId, boolean iconAtLeft) {
        setText(leftText, text);
        setIcon(leftIcon, iconId);
        // The icon is moved after both pieces are set, and orderIcon always re-adds it at index 0
        // or 1.
        orderIcon(leftLayout, leftIcon, iconAtLeft);
    }

    public void setRightDrawable(@DrawableRes int drawable) {
        setIcon(rightIcon, drawable);
        // The right layout is shown even when the id is 0, in which case it holds only padding and
        // any text already set.
        rightLayout.setVisibility(VISIBLE);
    }

    public void setRightText(String text) {
        setText(rightText, text);
        rightLayout.setVisibility(VISIBLE);
    }

    /**
     * 替换右边的图标和文字
     */
    public void setRightTextAndIcon(String text, @DrawableRes int iconId, boolean iconAtLeft) {
        setText(rightText, text);
        setIcon(rightIcon, iconId);
        orderIcon(rightLayout, rightIcon, iconAtLeft);
        rightLayout.setVisibility(VISIBLE);
    }

    public void setLeftVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    /**
     * @param listener 为null时取消点击
     */
    public void setTitleBarLeftClick(OnClickListener listener) {
        setPartClick(listener, leftLayout, leftIcon, leftText);
    }

    /**
     * @param listener 为null时取消点击
     */
    public void setTitleBarRightClick(OnClickListener listener) {
        setPartClick(listener, rightLayout, rightText, rightIcon);
    }

    public void setTitleBarTitleClick(OnClickListener listener) {
        setPartClick(listener, titleText);
    }

    public void hideTitleBarDivider() {
        divider.setVisibility(GONE);
    }

    private void setText(TextView textView, String text) {
        textView.setText(text);
        // A null or empty text hides the view, so it takes no space in its part.
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private void setIcon(ImageView imageView, @DrawableRes int drawable) {
        // Zero means no icon: the image is cleared and the view hidden.
        if (drawable == 0) {
            imageView.setImageDrawable(null);
            imageView.setVisibility(GONE);
        } else {
            imageView.setImageResource(drawable);
            imageView.setVisibility(VISIBLE);
        }
    }

    /**
     * 把图标移到文字的左边或右边
     */
    private void orderIcon(LinearLayout part, ImageView icon, boolean iconAtLeft) {
        // The icon is removed first so it can be re-added at a chosen index. With the text as the
        // other child, index 0 puts the icon on the left and index 1 on the right.
        part.removeView(icon);
        part.addView(icon, iconAtLeft ? 0 : 1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 整个部分和其中的文字、图标都响应点击，一次点击只回调一次
     */
    private void setPartClick(OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
            // Setting a listener already makes a view clickable, but a null listener does not undo
            // that; the explicit setClickable(false) is what turns clicks off.
            view.setClickable(listener != null);
        }
    }
}
