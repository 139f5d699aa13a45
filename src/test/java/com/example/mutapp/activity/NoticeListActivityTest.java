/*
 * For each list type from 0 to 2, the test opens the notice list with a title and a type and waits
 * for a first page of five rows. It checks the title and the first row. It then scrolls far down,
 * so that a second load brings the count to seven.
 */
package com.example.mutapp.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.mutapp.R;
import com.example.mutapp.UserTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NoticeListActivityTest extends UserTestBase {

    // Notice lists
    @Test
    public void listTypeChoosesTheUsersNoticesPageByPage() throws Exception {
        login("13800138000", "123456");
        String[] titles = {"订单通知", "风控", "最新消息"};
        String[] first = {"专属提醒：产品认购成功", "专属提醒：保证金比例提示", "专属提醒：新产品上线"};
        for (int type = 0; type < 3; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeListActivity.class)
                    .putExtra("title", titles[type]).putExtra("listType", type);
            NoticeListActivity list = launch(NoticeListActivity.class, intent);
            final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_notice_list);
            waitFor(() -> rows.getAdapter().getItemCount() == 5);
            assertTrue(titleIs(list, titles[type]));
            assertEquals(first[type], texts(rows).get(0));
            // Scrolling 10000 pixels passes the end of the five rows, and the next page loads.
            rows.scrollBy(0, 10000);
            waitFor(() -> rows.getAdapter().getItemCount() == 7);
        }
    }
}
