/*
 * Checks that the SmartGo builder starts the notice list with the title and list type as intent
 * extras, and that the started screen reads them back. The test launches MainActivity as the
 * source and inspects the next started intent. It then follows that intent to the started
 * NoticeListActivity and checks its field and title bar.
 */
package com.example.mutapp.activity;

import android.content.Intent;

import com.example.mutapp.AppTestBase;
import com.example.mutapp.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pers.victor.smartgo.SmartGo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SmartGoTest extends AppTestBase {

    // SmartGo starts NoticeListActivity with title and list type; inject fills listType
    @Test
    public void startsNoticeListWithTitleAndListType() throws Exception {
        MainActivity main = launch(MainActivity.class);
        SmartGo.from(main).toNoticeListActivity().setTitle("风控通知").setListType(NoticeListActivity.LIST_RISK).go();

        // peek, not get, leaves the intent on the started-activity queue for the follow step
        // below.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("风控通知", intent.getStringExtra("title"));
        // The -1 default means a missing extra cannot pass, unless LIST_RISK itself were -1.
        assertEquals(NoticeListActivity.LIST_RISK, intent.getIntExtra("listType", -1));
        NoticeListActivity list = follow(NoticeListActivity.class);
        assertEquals(NoticeListActivity.LIST_RISK, list.listType);
        assertTrue(texts(list.findViewById(R.id.title_bar)).contains("风控通知"));
    }
}
