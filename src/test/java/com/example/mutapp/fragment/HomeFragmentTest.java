/*
 * Checks the home tab's first load and its pull-to-refresh: the banner pages, the activity rows
 * and the news rows with their hot tags. It also checks that a news row opens its text in
 * WebViewActivity. The home view is taken from the first fragment of MainActivity, and the test
 * waits until the news container has children before reading anything. The rows helper flattens
 * every text of each row, which is why tag labels appear between the headlines.
 */
package com.example.mutapp.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.example.mutapp.AppTestBase;
import com.example.mutapp.R;
import com.example.mutapp.activity.MainActivity;
import com.example.mutapp.activity.WebViewActivity;
import com.example.mutapp.view.CycleViewPagerParent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestBase {

    // Home index, hot tags, pull-to-refresh, a row opens WebViewActivity
    @Test
    public void indexFillsHomeAndRefreshReloadsWithoutDuplicates() throws Exception {
        MainActivity main = launch(MainActivity.class);
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        final LinearLayout activities = (LinearLayout) home.findViewById(R.id.activity_container_ll);
        final LinearLayout news = (LinearLayout) home.findViewById(R.id.news_container_ll);
        waitFor(() -> news.getChildCount() > 0);

        CycleViewPagerParent banner = (CycleViewPagerParent) home.findViewById(R.id.view_pager_home);
        // The banner's first child is its ViewPager, which must hold 3 pages.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(Arrays.asList("新用户注册送研究报告", "期货知识有奖问答", "年终投资策略会报名"), rows(activities));
        // Two headlines carry a hot tag, so six texts come from four rows, the same four children
        // counted after the refresh.
        assertEquals(Arrays.asList("热门", "央行开展公开市场操作 资金面维持平稳", "热门", "螺纹钢期货夜盘收涨 库存连续三周下降",
                "铜价高位震荡 关注下游消费", "豆粕现货成交放量 油厂开机率回升"), rows(news));

        View firstRow = news.getChildAt(0);
        final SwipeRefreshLayout srl = (SwipeRefreshLayout) home.findViewById(R.id.refresh_srl);
        pull(srl);
        waitFor(() -> !srl.isRefreshing());
        // A different first child shows the refresh rebuilt the rows, and the counts of 3 and 4
        // show the old rows were cleared rather than kept alongside a second copy.
        assertNotSame(firstRow, news.getChildAt(0));
        assertEquals(3, activities.getChildCount());
        assertEquals(4, news.getChildCount());

        // Child 1 is the second news row; its title extra holds only the headline, so the tag text
        // belongs to the row view alone.
        click(news.getChildAt(1));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("螺纹钢期货夜盘收涨 库存连续三周下降", intent.getStringExtra("title"));
        assertEquals("<p>螺纹钢期货夜盘收涨 库存连续三周下降。</p>", intent.getStringExtra("data"));
    }

    /** The shown texts of the rows, hot tags included. */
    private static List<String> rows(LinearLayout container) {
        List<String> out = new ArrayList<>();
        // Texts are added in child order, so comparing the lists also checks the row order.
        for (int i = 0; i < container.getChildCount(); i++) {
            out.addAll(texts(container.getChildAt(i)));
        }
        return out;
    }
}
