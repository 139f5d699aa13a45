/*
 * Checks the product tab's list: the first page, pull-to-refresh, load-more paging and the detail
 * a row opens, plus the login gate on row taps. logIn fetches a login reply through request and
 * stores its key, uid and bound state in UserInfo. request turns HttpUtil's callback into a poll
 * that ends when success or failure arrives, and fails the test on failure. row and scrollToEnd
 * scroll and then idle the main looper, so the views and load-more callbacks are ready before the
 * caller checks them.
 */
package com.example.mutapp.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.mutapp.AppTestBase;
import com.example.mutapp.R;
import com.example.mutapp.activity.LoginActivity;
import com.example.mutapp.activity.MainActivity;
import com.example.mutapp.activity.ProductDetailActivity;
import com.example.mutapp.bean.LoginBackBean;
import com.example.mutapp.constant.EventMsg;
import com.example.mutapp.util.HttpUtil;
import com.example.mutapp.util.UserInfo;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class ProductFragmentTest extends AppTestBase {

    // Product list with refresh and load-more; a row opens the product's detail
    @Test
    public void productListPagesRefreshesAndOpensDetail() throws Exception {
        logIn("13800138000", "123456");
        MainActivity main = launch(MainActivity.class);
        click(((ViewGroup) main.findViewById(R.id.ll_main_tab)).getChildAt(2));
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.product_arv);
        // The list shows 5 items per page.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("稳健增利1号", texts(row(list, 0).itemView).get(0));

        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();     // the product tab's own
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        // After the refresh the list is back to its first 5 items, not the 10 a second page would
        // give.
        assertEquals(5, list.getAdapter().getItemCount());

        scrollToEnd(list);
        // Reaching the end loads a second page, bringing the count to 10.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        EventBus.getDefault().post(new EventMsg(4));          // a favourite changed: the product pages go on
        scrollToEnd(list);
        // The third page adds only 2 items, ending at 12.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("棉花仓单质押", texts(row(list, 11).itemView).get(0));

        click(row(list, 11).itemView);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        // pid and is_open come as strings; in this data row 11 carries pid 12 and row 1 carries
        // pid 2.
        assertEquals(Arrays.asList("棉花仓单质押", "12", "0"), Arrays.asList(intent.getStringExtra("title"),
                intent.getStringExtra("pid"), intent.getStringExtra("is_open")));
    }

    // The product list's login gate
    @Test
    public void rowOpensLoginWhenNobodyIsLoggedIn() throws Exception {
        MainActivity main = launch(MainActivity.class);
        click(((ViewGroup) main.findViewById(R.id.ll_main_tab)).getChildAt(2));
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.product_arv);
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        click(row(list, 1).itemView);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login intent carries no product id, so after logging in the user must tap the row
        // again.
        assertFalse(intent.hasExtra("pid"));
        // Null confirms the tap started only the login screen and no detail screen behind it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // logIn writes the user to UserInfo directly, so the same list passes the gate without
        // being reloaded.
        logIn("13800138000", "123456");
        click(row(list, 1).itemView);
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("pid"));
    }

    /** Logs a user in as LoginActivity.saveData stores it: key, uid and bound state from login_two. */
    public static void logIn(String phone, String password) throws Exception {
        LoginBackBean.DataBean data = new Gson().fromJson(request(
                "http://www.app-server.example/index.php/Appapi/User/login_two?backup_phone=" + phone + "&password=" + password),
                LoginBackBean.class).getData();
        // UserInfo takes the login key as its token.
        UserInfo.token(data.getKey());
        UserInfo.uid(data.getUid());
        // is_bind arrives as a string, and only "1" counts as bound.
        UserInfo.isBind("1".equals(data.getIs_bind()));
    }

    /** A request to the stand-in server through the app's HttpUtil; the reply's JSON. */
    public static String request(String url) throws Exception {
        // Slot 0 holds the reply JSON and slot 1 the failure reason; an array lets the anonymous
        // callback write them.
        final String[] reply = new String[2];
        HttpUtil.get(url, new HttpUtil.NetCallBack() {
            @Override
            public void onSuccess(String json) {
                reply[0] = json;
            }

            @Override
            public void onFailure(String reason) {
                reply[1] = reason;
            }
        });
        // Polls until either callback has run.
        waitFor(() -> reply[0] != null || reply[1] != null);
        // A failure ends the test, reporting the URL and the reason.
        if (reply[1] != null) fail(url + ": " + reply[1]);
        return reply[0];
    }

    /** Scrolls the list to its last row, as the user's swipe does. */
    public static void scrollToEnd(RecyclerView list) {
        // 100000 pixels is more than the list can scroll, so the scroll stops at the last row.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list position, scrolled into view. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null if the row is still not laid out after the scroll.
        return list.findViewHolderForAdapterPosition(position);
    }
}
