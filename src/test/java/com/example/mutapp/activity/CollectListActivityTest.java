/*
 * Logs in, adds four products through the API so the user has six favourites, and opens
 * CollectListActivity. The test checks that the list shows five rows, then six once scrolled to
 * the end. Opening a row and removing it from the favourites on the detail screen posts event 4,
 * which reloads the list. The request and row helpers come from ProductFragmentTest.
 */
package com.example.mutapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.mutapp.AppTestBase;
import com.example.mutapp.R;
import com.example.mutapp.util.UserInfo;

import org.junit.Test;

import static com.example.mutapp.fragment.ProductFragmentTest.logIn;
import static com.example.mutapp.fragment.ProductFragmentTest.request;
import static com.example.mutapp.fragment.ProductFragmentTest.row;
import static com.example.mutapp.fragment.ProductFragmentTest.scrollToEnd;
import static org.junit.Assert.assertEquals;

public class CollectListActivityTest extends AppTestBase {

    // Favourites, paged, refreshed when a product is removed from them (event 4)
    @Test
    public void favouritesArePagedAndRefreshedOnEvent4() throws Exception {
        logIn("13800138000", "123456");
        for (String pid : new String[]{"2", "4", "5", "6"}) {          // six favourites: 1, 3, 2, 4, 5, 6
            // The token from the login above is required as the key.
            request("http://www.app.example/index.php/Appapi/User/add_favorites?key=" + UserInfo.token() + "&p_id=" + pid + "&uid=1");
        }
        CollectListActivity collect = launch(CollectListActivity.class);
        final RecyclerView list = (RecyclerView) collect.findViewById(R.id.product_arv);
        // The first page holds five of the six favourites.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("稳健增利1号", name(list, 0));
        assertEquals("有色金属精选", name(list, 1));
        scrollToEnd(list);
        // Reaching the end loads the sixth.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("贵金属稳盈", name(list, 5));

        click(row(list, 0).itemView);
        ProductDetailActivity detail = follow(ProductDetailActivity.class);
        // Row 0 is product 1, matching the first name checked above.
        assertEquals("1", detail.getIntent().getStringExtra("pid"));
        final View star = detail.findViewById(R.id.collect_dtv);
        // A selected star means the detail has loaded its favourite state. Waiting for it ensures
        // the tap below removes the favourite.
        waitFor(star::isSelected);
        click(detail.findViewById(R.id.attention_ll));         // removing it posts event 4
        // The reload leaves five rows, with the former second row now at the top.
        waitFor(() -> list.getAdapter().getItemCount() == 5 && name(list, 0).equals("有色金属精选"));
    }

    private static String name(RecyclerView list, int position) {
        // The first shown text in a row is the product name.
        return texts(row(list, position).itemView).get(0);
    }
}
