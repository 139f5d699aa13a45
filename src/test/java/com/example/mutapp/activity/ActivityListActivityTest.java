/*
 * Tests ActivityListActivity. The first page of five rows loads, and the next page is requested
 * only when the list is scrolled to its end. Tapping a row starts WebViewActivity with that row's
 * title and HTML body as extras. The helpers read each row by scrolling it into view first,
 * because RecyclerView binds holders only for laid-out positions.
 */
package com.example.mutapp.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.mutapp.AppTestBase;
import com.example.mutapp.R;
import com.example.mutapp.view.AutoRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ActivityListActivityTest extends AppTestBase {

    // Activity list pages as it reaches its end; a row opens WebViewActivity
    @Test
    public void pagesAtTheEndAndRowOpensWebView() throws Exception {
        ActivityListActivity screen = launch(ActivityListActivity.class);
        final AutoRecyclerView list = (AutoRecyclerView) screen.findViewById(R.id.rv_activity_list);
        // The first page holds five rows.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // Two rows fit on the screen: the next page waits until the list reaches its end.
        pass(300);
        // After 300 ms without scrolling, no further page has arrived.
        assertEquals(5, list.getAdapter().getItemCount());

        list.scrollToPosition(4);
        // Reaching the last of the five rows asks for the next page, which adds one row.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        list.scrollToPosition(5);
        pass(300);
        // Reaching the new end within 300 ms loads nothing more, so the count stays at six.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("新用户注册送研究报告", "期货知识有奖问答", "年终投资策略会报名", "推荐好友得专属服务",
                "模拟交易大赛开赛", "春节理财专场"), titles(list));

        // Row 1 is the second title, "期货知识有奖问答", which the extras below must carry.
        click(row(list, 1));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("期货知识有奖问答", intent.getStringExtra("title"));
        assertEquals("<p>期货知识有奖问答，详情请咨询客服。</p>", intent.getStringExtra("data"));
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The first shown text in a row is its title.
            out.add(texts(row(list, i)).get(0));
        }
        return out;
    }

    /** The row at the position, scrolled into view. */
    private static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // scroll and the idle must come first.
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }
}
