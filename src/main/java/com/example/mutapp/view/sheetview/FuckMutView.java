/*
 * Shows a paged table built from a DataSource: a header row sits at the top of this vertical
 * layout, and below it a vertical scroll holds up to ten value rows followed by previous/next
 * buttons. setDataSource builds the header and the rows for page one, and each row's right side is
 * an ObservableScrollView whose scrolling is copied to every other registered one, so the columns
 * stay aligned. Paging and update() reuse those rows, rewriting their text and colours through
 * updateDataAtPage. setDataSource must run before update() or any button click, since both read
 * dataSource.
 */
package com.example.mutapp.view.sheetview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.mutapp.R;

import java.util.ArrayList;
import java.util.List;

public class FuckMutView extends LinearLayout implements View.OnClickListener {

    /**
     * Header row, added straight to this layout at index 0 rather than to valueContainer, so it
     * stays above the vertical scroll; removed and rebuilt on each setDataSource.
     */
    private View titleView;
    private LinearLayout scrollRoot;
    private LinearLayout valueContainer;

    private DataSource dataSource;

    /**
     * Fixes both how many rows setDataSource builds and the index arithmetic used for paging and
     * clicks.
     */
    private final int pageSize = 10;
    private TextView tvPre;
    private TextView tvNext;

    /**
     * Header scroll first, then one per value row; every entry is scrolled whenever any one of
     * them moves.
     */
    private List<ObservableScrollView> scrollViews = new ArrayList<>();
    /**
     * One-based; page n shows items (n-1)*10 up to n*10-1.
     */
    private int curPage = 1;

    public FuckMutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        setOrientation(VERTICAL);
        ScrollView verticalScroll = new ScrollView(getContext());
        addView(verticalScroll, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        scrollRoot = new LinearLayout(getContext());
        scrollRoot.setOrientation(VERTICAL);
        verticalScroll.addView(scrollRoot, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        valueContainer = new LinearLayout(getContext());
        valueContainer.setOrientation(VERTICAL);
        // Weight 1 lets the rows take the free height so the buttons added after them sit at the
        // bottom.
        scrollRoot.addView(valueContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));

        // Inflated without attaching, then added after valueContainer so the buttons appear below
        // the rows.
        View preNext = inflate(R.layout.pre_next, scrollRoot);
        tvPre = (TextView) preNext.findViewById(R.id.tv_pre);
        tvPre.setVisibility(INVISIBLE);
        tvNext = (TextView) preNext.findViewById(R.id.tv_next);
        scrollRoot.addView(preNext);

        tvPre.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    public interface OnItemListener {
        void onItemListener(int position);
    }

    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    private int dp2px(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 120dp at density 1.33
        // gives 159.6 + 0.5, so 160.
        return (int) (dp * scale + 0.5f);
    }

    public void setDataSource(DataSource dataSource) {

        this.dataSource = dataSource;

        tvPre.setVisibility(INVISIBLE);
        // Next is shown only when there is more than one page, i.e. more than ten values.
        tvNext.setVisibility(dataSource.getValue().size() <= pageSize ? INVISIBLE : VISIBLE);

        valueContainer.removeAllViews();
        scrollViews.clear();

        if (titleView != null) {
            removeView(titleView);
        }
        curPage = 1;

        // Inflated against valueContainer only to get matching layout params; it is attached to
        // this layout below.
        titleView = inflate(R.layout.item, valueContainer);
        left(titleView).setTextColor(ContextCompat.getColor(getContext(), R.color.yellow));
        DataSource.TitleSource titleSource = dataSource.getTitle();
        left(titleView).setText(titleSource.getLeft());

        scrollViews.add(rightScroll(titleView));

        // The callback scrolls every registered view, including the one that moved, to the same
        // offset.
        rightScroll(titleView).setOnScrollChangedCallback(new ObservableScrollView.OnScrollChangedCallback() {
            @Override
            public void onScrollChanged(int l, int t) {

                for (ObservableScrollView observableScrollView : scrollViews) {
                    observableScrollView.scrollTo(l, t);
                }
            }
        });

        LinearLayout titleRightCon = rightLinear(titleView);

        for (String value : titleSource.getRight()) {
            TextView tv = renderText(Color.parseColor("#fbce41"));
            tv.setText(value);
            titleRightCon.addView(tv, dp2px(120), LayoutParams.MATCH_PARENT);
        }

        addView(titleView, 0);

        List<DataSource.ValueSource> valueSources = dataSource.getValue();

        // Builds min(size, 10) rows; with 23 values, 10 rows are created and later pages refill
        // them.
        for (int i = 0; i < (pageSize > valueSources.size() ? valueSources.size() : pageSize) && valueSources.size() != 0; i++) {

            DataSource.ValueSource valueSource = valueSources.get(i);
            View valueView = inflate(R.layout.item, valueContainer);
            left(valueView).setText(valueSource.getLeft());
            LinearLayout valueRightCon = rightLinear(valueView);
            // A row is red unless any of its values starts with '-', in which case the whole row
            // turns green.
            boolean isRed = true;
            for (String s : valueSource.getRight()) {
                if (s.charAt(0) == '-') {
                    isRed = false;
                    break;
                }
            }
            for (String value : valueSource.getRight()) {
                TextView tv = renderText(Color.WHITE);
                tv.setText(value);
                tv.setTextColor(isRed ? Color.RED : Color.GREEN);
                valueRightCon.addView(tv, dp2px(120), LayoutParams.MATCH_PARENT);
            }

            // The row's position on the page; the item index is worked out at click time, because
            // later pages reuse this row.
            setValueItemListener(valueView.findViewById(R.id.container_ll), i);

            scrollViews.add(rightScroll(valueView));

            rightScroll(valueView).setOnScrollChangedCallback(new ObservableScrollView.OnScrollChangedCallback() {
                @Override
                public void onScrollChanged(int l, int t) {
                    for (ObservableScrollView observableScrollView : scrollViews) {
                        observableScrollView.scrollTo(l, t);
                    }
                }
            });

            valueContainer.addView(valueView);
        }

    }

    private void setValueItemListener(View valueView, final int row) {
        valueView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click maps back to the absolute item index, e.g. page 2, row 3 gives
                // (2-1)*10+3 = 13; onItemListener must be set before any row is clicked.
                onItemListener.onItemListener((curPage - 1) * pageSize + row);
            }
        });
    }

    /**
     * Refreshes the current page's text and red/green colors in place. The row count stays as
     * setDataSource set it.
     */
    public void update() {
        updateDataAtPage();
    }

    private View inflate(int res, ViewGroup root) {
        return LayoutInflater.from(getContext()).inflate(res, root, false);
    }


    private TextView renderText(int color) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(color);
        textView.setTextSize(13);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private TextView left(View view) {
        return (TextView) view.findViewById(R.id.tv_left);
    }

    private LinearLayout rightLinear(View view) {
        return (LinearLayout) view.findViewById(R.id.ll_right);
    }

    private ObservableScrollView rightScroll(View view) {
        return (ObservableScrollView) view.findViewById(R.id.sv_right);
    }

    @Override
    public void onClick(View v) {

        if (v == tvPre) {
            // No lower bound check is made here; the button is made invisible on page one, so it
            // receives no clicks there.
            curPage--;
            if (curPage == 1) {
                tvPre.setVisibility(INVISIBLE);
            }
            tvNext.setVisibility(VISIBLE);
        }

        if (v == tvNext) {
            curPage++;
            // total number of pages
            int pageCount = dataSource.getValue().size() % pageSize == 0 ? dataSource.getValue().size() / pageSize : dataSource.getValue().size() / pageSize + 1;
            // With 23 values, 23 % 10 is 3, so pageCount is 2 + 1 = 3 and Next hides on reaching
            // page 3.
            if (curPage == pageCount) {
                tvNext.setVisibility(INVISIBLE);
            }
            tvPre.setVisibility(VISIBLE);
        }

        // Runs after either button to show the rows of the new curPage.
        updateDataAtPage();

    }

    private void updateDataAtPage() {

        if (dataSource.getValue().size() != 0) {

            // The end index is clamped to the list size, e.g. page 3 of 23 values takes
            // subList(20, 23).
            List<DataSource.ValueSource> valueSources = dataSource.getValue().subList((curPage - 1) * pageSize, curPage * pageSize > dataSource.getValue().size() ? dataSource.getValue().size() : curPage * pageSize);

            // Only the last page can be short.
            boolean isHide = valueSources.size() != pageSize ? true : false;

            // On a full page every row is made visible again; on a short page only rows past its
            // length are hidden, e.g. rows 3 to 9 on page 3 of 23.
            for (int i = 0; i < valueContainer.getChildCount(); i++) {
                View v = valueContainer.getChildAt(i);
                if (!isHide) {
                    v.setVisibility(VISIBLE);
                } else {
                    if (i >= valueSources.size()) {
                        v.setVisibility(GONE);
                    }
                }
            }

            for (int i = 0; i < valueSources.size(); i++) {
                DataSource.ValueSource valueSource = valueSources.get(i);
                View v = valueContainer.getChildAt(i);


                left(v).setText(valueSource.getLeft());
                // Each row is coloured again from the values it now shows, as setDataSource does.
                boolean isRed = true;
                for (String s : valueSource.getRight()) {
                    if (s.charAt(0) == '-') {
                        isRed = false;
                        break;
                    }
                }
                // Colour is always reapplied, but text is set only when it differs from what the
                // cell already shows.
                for (int j = 0; j < valueSource.getRight().size(); j++) {
                    TextView tv = (TextView) rightLinear(v).getChildAt(j);
                    tv.setTextColor(isRed ? Color.RED : Color.GREEN);
                    String value = valueSource.getRight().get(j);
                    if (!tv.getText().toString().contentEquals(value)) {
                        System.out.println("改了 " + value);
                        tv.setText(value);
                    }
                }

            }

        }
    }
}
