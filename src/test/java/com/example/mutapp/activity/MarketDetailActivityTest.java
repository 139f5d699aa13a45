/*
 * Builds the market detail screen with Robolectric from intent extras that name a data group and
 * an item. The tests check its eight value rows, its line chart, and how the chart responds when
 * setMeta changes sync data. Each test tears down the controller through pause, stop and destroy
 * in a finally block, so this runs even when an assertion fails. points reads the values of the
 * chart's first line as the plotted points.
 */
package com.example.mutapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mutapp.AppTestBase;
import com.example.mutapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MarketDetailActivityTest extends AppTestBase {

    // Market detail rows and a chart point for each change of the item's sync data
    @Test
    public void detailShowsValuesAndAddsAPointPerChange() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class)
                .putExtra("childURL", "shfe").putExtra("curPos", 0).putExtra("index", 0);
        ActivityController<MarketDetailActivity> controller = Robolectric.buildActivity(MarketDetailActivity.class, intent).setup();
        try {
            final MarketDetailActivity detail = controller.get();
            final ViewGroup rows = (ViewGroup) detail.findViewById(R.id.item_container);
            // Rows arrive asynchronously. Eight are shown: the first is the current price, in red,
            // and the last is the volume.
            waitFor(() -> rows.getChildCount() == 8);
            assertEquals(Arrays.asList("现价", "52340.0000"), texts(rows.getChildAt(0)));
            assertEquals(Color.RED, ((TextView) rows.getChildAt(0).findViewById(R.id.content_tv)).getCurrentTextColor());
            assertEquals(Arrays.asList("成交量", "123456.0000"), texts(rows.getChildAt(7)));
            // The first load plots exactly one point.
            assertEquals(1, points(detail).size());

            setMeta("shfe", 0, "RT_LAST", 52410.5);                   // this item changes: a second point
            waitFor(() -> points(detail).size() == 2);
            // The new point's y value is the changed value, within 0.01.
            assertEquals(52410.5f, points(detail).get(1).getY(), 0.01f);
            assertEquals(Arrays.asList("现价", "52410.5000"), texts(rows.getChildAt(0)));
            assertEquals(8, detail.fitTextViews.size());        // only the rows shown now

            setMeta("shfe", 1, "RT_LAST", 15200.0);                   // another item changes: no point
            // After 1300 ms there is still no new point, since a change to another item does not
            // add to this chart.
            pass(1300);
            assertEquals(2, points(detail).size());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    // The chart's range holds every point, negative values too (a stock's 涨跌)
    @Test
    public void chartRangeHoldsNegativePoints() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class)
                .putExtra("childURL", "stock").putExtra("curPos", 5).putExtra("index", 0);
        ActivityController<MarketDetailActivity> controller = Robolectric.buildActivity(MarketDetailActivity.class, intent).setup();
        try {
            final MarketDetailActivity detail = controller.get();
            waitFor(() -> points(detail).size() == 1);            // 涨跌 -15.0
            setMeta("stock", 0, "RT_CHG", -5.0);
            waitFor(() -> points(detail).size() == 2);
            // The maximum viewport must span every point from bottom to top, so a negative change
            // value must lie at or above its bottom.
            Viewport range = ((LineChartView) detail.findViewById(R.id.line_char)).getMaximumViewport();
            for (PointValue point : points(detail)) {
                assertTrue(point.getY() + " in " + range, range.bottom <= point.getY() && point.getY() <= range.top);
            }
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Reads the values of the chart's first line; this needs the chart data to hold at least one
     * line.
     */
    private static List<PointValue> points(MarketDetailActivity detail) {
        LineChartView chart = (LineChartView) detail.findViewById(R.id.line_char);
        return chart.getLineChartData().getLines().get(0).getValues();
    }
}
