/*
 * Tests the product detail screen against server data. It covers the fields and tags, an
 * attachment that opens a web screen, the favourite toggle checked through the server's favourites
 * list, and the ask link. It also covers the benchmark account tab with its three sub-views, and
 * that tab's refusals for a logged-out user or a closed product. Logging in and raw requests use
 * static helpers of ProductFragmentTest. Events collects EventMsg types from the event bus, so the
 * test can count what the toggles post. Local helpers build the launch intent, find tabs, and read
 * texts and colours.
 */
package com.example.mutapp.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mutapp.AppTestBase;
import com.example.mutapp.R;
import com.example.mutapp.bean.CollectListBean;
import com.example.mutapp.constant.EventMsg;
import com.example.mutapp.util.UserInfo;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.example.mutapp.fragment.ProductFragmentTest.logIn;
import static com.example.mutapp.fragment.ProductFragmentTest.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailActivityTest extends AppTestBase {

    /** Records the types of the posted events. */
    public static class Events {
        /**
         * Holds the event types in the order they arrive.
         */
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(EventMsg msg) {
            types.add(msg.type);
        }
    }

    // Product detail, attachment, favourite toggle and "ask"
    @Test
    public void detailShowsProductAndTogglesFavourite() throws Exception {
        logIn("13800138000", "123456");
        // Product 1 is opened as open, with is_open "1", which the benchmark tab needs.
        ProductDetailActivity detail = launch(ProductDetailActivity.class, detailIntent("1", "1"));
        final TextView name = (TextView) detail.findViewById(R.id.product_name_tv);
        // The product loads asynchronously, so the test waits for its name before reading the
        // other fields.
        waitFor(() -> name.getText().toString().equals("稳健增利1号"));
        ViewGroup tags = (ViewGroup) detail.findViewById(R.id.type_container_ll);
        assertEquals(Arrays.asList("期现套利", "低风险", "月度分红"), texts(tags));
        int blue = ContextCompat.getColor(detail, R.color.blue);
        int yellow = ContextCompat.getColor(detail, R.color.yellow);
        // The tag colours are blue, yellow, blue for the three tags in order.
        assertEquals(Arrays.asList(blue, yellow, blue), Arrays.asList(colour(tags, 0), colour(tags, 1), colour(tags, 2)));
        assertEquals(Arrays.asList("以螺纹钢、热轧卷板为标的的期现套利产品。", "螺纹钢、热轧卷板", "12个月", "50万元起", "银行转账"),
                Arrays.asList(text(detail, R.id.product_msg_tv), text(detail, R.id.product_goods_tv),
                        text(detail, R.id.product_time_tv), text(detail, R.id.product_start_tv), text(detail, R.id.product_pay_tv)));

        View attachment = ((ViewGroup) detail.findViewById(R.id.touch_file_container_ll)).getChildAt(0);
        assertEquals("稳健增利1号产品说明书", texts(attachment).get(0));
        click(attachment);
        // Tapping the attachment starts the web screen, with its title and HTML body as extras.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("稳健增利1号产品说明书", web.getStringExtra("title"));
        assertEquals("<h3>稳健增利1号</h3><p>投资范围：螺纹钢、热轧卷板。</p>", web.getStringExtra("data"));

        final View star = detail.findViewById(R.id.collect_dtv);
        assertTrue(star.isSelected());                        // product 1 is a favourite of uid 1
        Events events = new Events();
        // Registering only now means just the three toggles below are counted.
        EventBus.getDefault().register(events);
        click(detail.findViewById(R.id.attention_ll));
        waitFor(() -> !star.isSelected());
        // Removing product 1 leaves only product 3 in the server list of uid 1.
        assertEquals(Arrays.asList("3"), favouriteIds());
        click(detail.findViewById(R.id.attention_ll));
        waitFor(star::isSelected);
        // Adding it again puts product 1 after product 3.
        assertEquals(Arrays.asList("3", "1"), favouriteIds());
        click(detail.findViewById(R.id.attention_ll));      // removes the new favourite by its new fid
        waitFor(() -> !star.isSelected());
        assertEquals(Arrays.asList("3"), favouriteIds());
        // Each of the three toggles posts one event of type 4.
        assertEquals(Arrays.asList(4, 4, 4), events.types);

        click(detail.findViewById(R.id.ask_ll));
        assertEquals(CustomServiceActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    // Benchmark account tab: positions, offset values and buy history, each refreshable
    @Test
    public void benchmarkTabShowsPositionsOffsetsAndHistory() throws Exception {
        logIn("13800138000", "123456");
        ProductDetailActivity detail = launch(ProductDetailActivity.class, detailIntent("1", "1"));
        // Tab 1 is the benchmark account tab; with a logged-in user and an open product, the pager
        // moves to it.
        click(tab(detail, 1));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.product_detail_vp)).getCurrentItem());
        final View positions = detail.findViewById(R.id.first_sv);
        // Positions load asynchronously, so the test waits for the total before reading the other
        // position fields.
        waitFor(() -> text(positions, R.id.total_tv).equals("1050000"));
        assertEquals(Arrays.asList("2180", "310000", "260000", "740000", "2017-11-11 15:00"),
                Arrays.asList(text(positions, R.id.total_profit_tv), text(positions, R.id.get_tv), text(positions, R.id.use_tv),
                        text(positions, R.id.total_count_tv), text(positions, R.id.time_tv)));
        View future = ((ViewGroup) positions.findViewById(R.id.future_container_ll)).getChildAt(0);
        View spot = ((ViewGroup) positions.findViewById(R.id.nowgoods_container_ll)).getChildAt(0);
        assertEquals(Arrays.asList("螺纹钢", "RB1805", "卖", "20", "3959", "3850", "2180"), texts(future));
        assertEquals(Arrays.asList("螺纹钢现货", "HRB400", "买", "200", "3988", "3988", "-920"), texts(spot));

        ViewGroup selector = (ViewGroup) detail.findViewById(R.id.title_ssl);
        click(selector.getChildAt(1));                        // 偏差值
        // Choosing a sub-view hides the previous one and shows its own list.
        assertFalse(positions.isShown());
        final RecyclerView offsets = (RecyclerView) detail.findViewById(R.id.second_arv);
        assertTrue(offsets.isShown());
        waitFor(() -> offsets.getChildCount() == 1);
        assertTrue(texts(offsets.getChildAt(0)).containsAll(Arrays.asList("2017-11-06", "-0.40", "-15.60", "3040")));
        refreshAndWait(detail, R.id.second_srl);
        // A pull refresh must reload the single offset row, not add a duplicate.
        assertEquals(1, offsets.getAdapter().getItemCount());

        click(selector.getChildAt(2));                        // 购买记录
        final RecyclerView history = (RecyclerView) detail.findViewById(R.id.third_arv);
        assertTrue(history.isShown());
        assertFalse(offsets.isShown());
        waitFor(() -> history.getAdapter().getItemCount() == 7);
        refreshAndWait(detail, R.id.third_srl);
        // Refresh reloads rather than appends, so the history still holds seven items.
        assertEquals(7, history.getAdapter().getItemCount());
    }

    // The benchmark tab is for a logged-in user and an open product only
    @Test
    public void benchmarkTabRefusedWhenLoggedOutOrClosed() throws Exception {
        ProductDetailActivity detail = launch(ProductDetailActivity.class, detailIntent("1", "1"));
        waitFor(() -> "请先登录".equals(toast()));             // the detail request of a logged-out user
        click(tab(detail, 1));
        // A logged-out user stays on page 0 and gets the toast saying the page is only for formal
        // users.
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.product_detail_vp)).getCurrentItem());
        assertEquals("此页面仅限正式用户查看", toast());

        logIn("13800138000", "123456");                      // logged in, but the product is not open
        // Clearing the toasts lets the later check see only the refusal on the closed product.
        ShadowToast.reset();
        ProductDetailActivity closed = launch(ProductDetailActivity.class, detailIntent("12", "0"));
        // A closed product hides the tab bar.
        assertEquals(View.GONE, closed.findViewById(R.id.product_detail_tb).getVisibility());
        ViewPager pager = (ViewPager) closed.findViewById(R.id.product_detail_vp);
        pager.setCurrentItem(1);
        // A direct page change is also refused and the pager snaps back to 0, with the same toast.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(ShadowToast.showedToast("此页面仅限正式用户查看"));
    }

    /**
     * pid names the product; is_open is "1" for an open product and "0" for a closed one, as the
     * tests use it.
     */
    private static Intent detailIntent(String pid, String isOpen) {
        return new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("title", "产品").putExtra("pid", pid).putExtra("is_open", isOpen);
    }

    /** The tab view the user taps. */
    private static View tab(ProductDetailActivity detail, int index) {
        // The tab bar's first child holds the tab views, so index picks one of them.
        return ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.product_detail_tb)).getChildAt(0)).getChildAt(index);
    }

    private static String text(ProductDetailActivity detail, int id) {
        // Searches the whole window, through its decor view, for the TextView with this id.
        return text(detail.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int colour(ViewGroup tags, int index) {
        // Reads the text colour of the type_tv view inside the tag at index.
        return ((TextView) tags.getChildAt(index).findViewById(R.id.type_tv)).getCurrentTextColor();
    }

    /**
     * Starts a pull refresh and waits until the layout reports that refreshing has stopped.
     */
    private static void refreshAndWait(ProductDetailActivity detail, int id) throws Exception {
        final SwipeRefreshLayout layout = (SwipeRefreshLayout) detail.findViewById(id);
        pull(layout);
        waitFor(() -> !layout.isRefreshing());
    }

    /** The product ids of uid 1's favourites on the server. */
    private static List<String> favouriteIds() throws Exception {
        // Requests the first page of uid 1's favourites with the current token and parses it with
        // Gson.
        CollectListBean bean = new Gson().fromJson(request(
                "http://www.app.example/index.php/Appapi/User/favorites_list?key=" + UserInfo.token() + "&uid=1&page=1"),
                CollectListBean.class);
        List<String> ids = new ArrayList<>();
        // Collects the product id of each entry in server order, which the tests compare as
        // ordered lists.
        for (CollectListBean.DataBean.InfoBean info : bean.getData().getInfo()) ids.add(info.getProduct().getId());
        return ids;
    }
}
