/*
 * Checks the market tab's sheet view: headers and rows for each market, the exchange options,
 * paging by ten with prev and next, row colours, and the extras a row tap sends to
 * MarketDetailActivity. openMarket launches MainActivity into the main field, which the child
 * helper reads, so each test calls it first. The sheet keeps its header row at child 0 and a
 * scroll at child 1, whose inner container holds the row views. Rows outside the current page are
 * hidden rather than removed, so shownRows counts only the visible ones.
 */
package com.example.mutapp.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mutapp.AppTestBase;
import com.example.mutapp.R;
import com.example.mutapp.activity.MainActivity;
import com.example.mutapp.activity.MarketDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MarketFragmentTest extends AppTestBase {

    /**
     * Set by openMarket; child reads views through it, so child works only after openMarket has
     * run.
     */
    private MainActivity main;

    // Market tab and its sheet view
    @Test
    public void marketTabListsEachExchangeAndOpensTheItem() throws Exception {
        View sheet = openMarket();
        assertEquals(Arrays.asList("名称", "现价", "最高", "最低", "今开", "前收", "涨停价", "跌停价", "成交量"),
                texts(((ViewGroup) sheet).getChildAt(0)));
        // The first page shows ten rows, and next is shown because more rows exist.
        assertEquals(10, shownRows(sheet));
        // Each name cell joins the name and contract code with a newline; values come as
        // four-decimal strings.
        assertEquals(Arrays.asList("铜\nCU1801", "52340.0000", "52885.6016", "51921.3008", "52518.3984",
                "52465.8984", "55089.1992", "49842.6016", "123456.0000"), texts(row(sheet, 0)));
        assertTrue(main.findViewById(R.id.tv_next).isShown());

        click(child(R.id.ll_market_tab, 0));                  // 期货 opens the exchange options
        click(child(R.id.ll_market_future_option, 1));        // 大商所
        assertEquals("豆粕\nM1805", texts(row(sheet, 0)).get(0));
        // This exchange has only 4 rows, a single page, so next is hidden.
        assertEquals(4, shownRows(sheet));
        assertFalse(main.findViewById(R.id.tv_next).isShown());
        click(child(R.id.ll_market_tab, 0));
        click(child(R.id.ll_market_future_option, 2));        // 郑商所
        assertEquals("白糖\nSR805", texts(row(sheet, 0)).get(0));

        click(child(R.id.ll_market_tab, 1));                  // 外汇
        assertEquals(Arrays.asList("简称", "最新价", "涨跌", "涨跌幅", "最高价", "最低价", "开盘价"),
                texts(((ViewGroup) sheet).getChildAt(0)));
        assertEquals(Arrays.asList("美元人民币\nUSDCNY", "6.6085", "-0.0079", "-0.1200", "6.6693", "6.5556", "6.6230"),
                texts(row(sheet, 0)));
        click(child(R.id.ll_market_tab, 2));                  // 现货
        assertEquals(Arrays.asList("现货黄金\nSPTAUUSDOZ", "1282.4500", "4.9000", "0.3800"), texts(row(sheet, 0)));
        click(child(R.id.ll_market_tab, 3));                  // 股票
        // Row 1 is read here and tapped below, so the detail extras carry index 1 for stock.
        assertEquals(Arrays.asList("深证成指\n399001", "24.3000", "0.2200"), texts(row(sheet, 1)));

        click(row(sheet, 1));
        assertDetail("stock", 5, 1);
    }

    // The sheet view: 10 rows a page, prev/next, the row's item on later pages, row colours
    @Test
    public void sheetPagesRowIndexAndColours() throws Exception {
        // Called before openMarket, so the first load already sees the changed data.
        setMeta("shfe", 10, "RT_LAST", -5.0);
        View sheet = openMarket();
        View pre = main.findViewById(R.id.tv_pre);
        View next = main.findViewById(R.id.tv_next);
        assertFalse(pre.isShown());

        click(next);                                          // page 2 of 12: two rows, the rest hidden
        assertEquals(2, shownRows(sheet));
        assertEquals("天然橡胶\nRU1805", texts(row(sheet, 0)).get(0));
        assertEquals(Color.GREEN, cell(sheet, 0).getCurrentTextColor());   // each page's rows take their own colour
        assertEquals(Color.RED, cell(sheet, 1).getCurrentTextColor());
        assertEquals("石油沥青\nBU1806", texts(row(sheet, 1)).get(0));
        assertTrue(pre.isShown());
        assertFalse(next.isShown());
        click(row(sheet, 1));
        // Row 1 on page 2 is overall item 11, since page 2 starts at item 10, so index counts
        // across pages while the row position is 1.
        assertDetail("shfe", 0, 11);

        click(pre);                                           // back on page 1 every row shows again
        assertEquals(10, shownRows(sheet));
        assertEquals("铜\nCU1801", texts(row(sheet, 0)).get(0));
        assertFalse(pre.isShown());
        assertTrue(next.isShown());
        click(row(sheet, 1));
        // Back on page 1 the same row position maps to index 1.
        assertDetail("shfe", 0, 1);

        // Red unless a value of the row is negative: one negative value among positives turns it green.
        assertEquals(Color.RED, cell(sheet, 0).getCurrentTextColor());
        click(child(R.id.ll_market_tab, 1));                  // 外汇
        assertEquals(Color.GREEN, cell(sheet, 0).getCurrentTextColor());   // 涨跌 and 涨跌幅 negative
        assertEquals(Color.RED, cell(sheet, 1).getCurrentTextColor());
        assertEquals(Color.GREEN, cell(sheet, 2).getCurrentTextColor());   // only 涨跌 negative
        assertEquals("112.5300", texts(row(sheet, 2)).get(1));
    }

    /** Launches the app's main screen and taps the market tab; the futures exchange SHFE shows first. */
    private View openMarket() throws Exception {
        main = launch(MainActivity.class);
        click(child(R.id.ll_main_tab, 1));
        final View sheet = main.findViewById(R.id.sheet_view);
        // Waits for the header and rows parts and at least one shown row, which appear only once
        // the sheet has been filled.
        waitFor(() -> sheet.isShown() && ((ViewGroup) sheet).getChildCount() == 2 && shownRows(sheet) > 0);
        return sheet;
    }

    private View child(int parentId, int index) {
        return ((ViewGroup) main.findViewById(parentId)).getChildAt(index);
    }

    /** The rows container: the sheet's vertical scroll holds it above the prev/next bar. */
    private static ViewGroup rows(View sheet) {
        ViewGroup scroll = (ViewGroup) ((ViewGroup) sheet).getChildAt(1);
        // The scroll's child 0 is an inner container, whose child 0 holds the rows.
        return (ViewGroup) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
    }

    private static View row(View sheet, int i) {
        return rows(sheet).getChildAt(i);
    }

    private static int shownRows(View sheet) {
        int n = 0;
        for (int i = 0; i < rows(sheet).getChildCount(); i++) {
            // isShown is also false when an ancestor is hidden, so a hidden sheet counts zero
            // rows.
            if (rows(sheet).getChildAt(i).isShown()) n++;
        }
        return n;
    }

    /** The first value cell of a row. */
    private static TextView cell(View sheet, int i) {
        // The row's colour is read from this cell alone, the first child of its ll_right value
        // group.
        return (TextView) ((ViewGroup) row(sheet, i).findViewById(R.id.ll_right)).getChildAt(0);
    }

    private static void assertDetail(String childURL, int curPos, int index) {
        // get removes the intent from the queue, so each tap is checked once and in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MarketDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Comparing the three extras as one list reports all of them together on failure; -1 flags
        // a missing int extra.
        List<Object> extras = Arrays.<Object>asList(intent.getStringExtra("childURL"),
                intent.getIntExtra("curPos", -1), intent.getIntExtra("index", -1));
        assertEquals(Arrays.<Object>asList(childURL, curPos, index), extras);
    }
}
