/*
 * Walks the information tab's four pages. The first three are lists: the first is checked for
 * paging and refresh, and a tapped row on each fetches a text and opens it in WebViewActivity. The
 * last page is a web view. The test switches pages by posting EventMsg(3, n) to EventBus, after
 * which the pager shows page n, and it finds each page view by its fragment's type argument.
 * openRow scrolls a row into view, taps it and polls for the started intent, because the text
 * arrives through a request.
 */
package com.example.mutapp.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.mutapp.AppTestBase;
import com.example.mutapp.R;
import com.example.mutapp.activity.MainActivity;
import com.example.mutapp.activity.WebViewActivity;
import com.example.mutapp.constant.EventMsg;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class InformationNewsFragmentTest extends AppTestBase {

    // News/live/report/fast-news pages, paging and refresh, rows open their text
    @Test
    public void pagesListsRefreshesAndOpensRows() throws Exception {
        MainActivity main = launch(MainActivity.class);
        click(((ViewGroup) main.findViewById(R.id.ll_main_tab)).getChildAt(4));
        Fragment info = main.getSupportFragmentManager().getFragments().get(4);
        ViewPager pager = (ViewPager) info.getView().findViewById(R.id.vp_info);

        final RecyclerView news = list(page(info, 0));
        // The first page loads 5 items; scrolling to the last one loads the next page and brings
        // the count to 7.
        waitFor(() -> news.getAdapter().getItemCount() == 5);
        news.scrollToPosition(4);
        waitFor(() -> news.getAdapter().getItemCount() == 7);
        // A pull works at the top of the list: the list goes back to page 1 alone.
        news.scrollToPosition(0);
        pull((SwipeRefreshLayout) page(info, 0).findViewById(R.id.refresh_srl));
        waitFor(() -> news.getAdapter().getItemCount() == 5);
        // After a further wait the count is checked again, so a late reply for page two appended
        // after the refresh would show up here.
        pass(300);
        assertEquals(5, news.getAdapter().getItemCount());
        openRow(news, 2, "<p>铜价高位震荡 关注下游消费。</p>");

        EventBus.getDefault().post(new EventMsg(3, 1));
        // The pager switches right on the post, with no looper idle before this check.
        assertEquals(1, pager.getCurrentItem());
        final RecyclerView live = list(page(info, 1));
        waitFor(() -> live.getAdapter().getItemCount() == 5);
        openRow(live, 0, "<p>关于2018年元旦休市安排的公告，特此公告。</p>");

        EventBus.getDefault().post(new EventMsg(3, 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        final RecyclerView reports = list(page(info, 2));
        waitFor(() -> reports.getAdapter().getItemCount() == 5);
        openRow(reports, 1, "<p>有色金属月报：铜铝走势分化（全文）。</p>");

        EventBus.getDefault().post(new EventMsg(3, 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        WebView web = (WebView) page(info, 3).findViewById(R.id.information_wv);
        // The fourth page is a web view that loads a fixed news URL instead of a list.
        assertEquals("http://www.newsapp.example/wap/news.html", shadowOf(web).getLastLoadedUrl());
    }

    /** The view of the information pager's page with that type. */
    private static View page(Fragment info, int type) {
        for (Fragment f : info.getChildFragmentManager().getFragments()) {
            // Only InformationNewsFragment children with that type match; other child fragments
            // are skipped.
            if (f instanceof InformationNewsFragment && f.getArguments().getInt("type") == type) return f.getView();
        }
        throw new AssertionError("no page " + type);
    }

    private static RecyclerView list(View page) {
        return (RecyclerView) page.findViewById(R.id.news_arv);
    }

    /** Taps the row; its text comes back from notice_post and opens in WebViewActivity. */
    private static void openRow(RecyclerView list, int pos, String html) throws Exception {
        list.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        // A view holder exists only once the row is laid out, which the scroll and idle before it
        // ensure.
        click(list.findViewHolderForAdapterPosition(pos).itemView);
        final Intent[] started = new Intent[1];
        // The array slot lets the lambda keep the intent it polled for, since a lambda cannot
        // assign a local variable.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("详情", started[0].getStringExtra("title"));
        assertEquals(html, started[0].getStringExtra("data"));
    }
}
