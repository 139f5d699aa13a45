/*
 * Shows one of three calendar lists in a single recycler, chosen by the int "type" fragment
 * argument. Type 0 parses the embedded JSON into CalendarAllAdapter data. Type 1 shows
 * MeetingCalendarAdapter, and type 2 shows EconomyDataAdapter. Types 0 and 1 take down the
 * horizontal-scroll section and add the recycler straight to calendarLl, while type 2 leaves the
 * layout as inflated. The whole setup happens in initWidgets, since the view bindings exist by
 * then.
 */
package com.example.mutapp.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.mutapp.R;
import com.example.mutapp.adapter.CalendarAllAdapter;
import com.example.mutapp.adapter.EconomyDataAdapter;
import com.example.mutapp.adapter.MeetingCalendarAdapter;
import com.example.mutapp.bean.CalendarAllBean;
import com.example.mutapp.util.DisplayUtil;
import com.example.mutapp.view.AutoRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CalendarFragment extends BaseFragment {
    @BindView(R.id.calendar_arv)
    AutoRecyclerView calendarArv;
    @BindView(R.id.calendar_hsv)
    HorizontalScrollView calendarHsv;
    @BindView(R.id.calendar_ll)
    LinearLayout calendarLl;
    @BindView(R.id.calendar_contain_ll)
    LinearLayout calendarContainLl;
    @BindView(R.id.title_country_tv)
    TextView titleCountryTv;
    CalendarAllAdapter mAdapter;
    /**
     * A "result" array of five objects, each with "date" and an "items" array of four "msg"
     * entries; CalendarAllBean maps it in case 0.
     */
    String JSON = "{\n" +
            "\"result\":[\n" +
            "{\n" +
            "\"date\":\"1101\",\n" +
            "\"items\":[\n" +
            "  {\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  },\n" +
            "{\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  },\n" +
            "{\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  },\n" +
            "{\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  }\n" +
            "]\n" +
            "},\n" +
            "{\n" +
            "\"date\":\"1101\",\n" +
            "\"items\":[\n" +
            "  {\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  },\n" +
            "{\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  },\n" +
            "{\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  },\n" +
            "{\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  }\n" +
            "]\n" +
            "},\n" +
            "{\n" +
            "\"date\":\"1101\",\n" +
            "\"items\":[\n" +
            "  {\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  },\n" +
            "{\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  },\n" +
            "{\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  },\n" +
            "{\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  }\n" +
            "]\n" +
            "},\n" +
            "{\n" +
            "\"date\":\"1101\",\n" +
            "\"items\":[\n" +
            "  {\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  },\n" +
            "{\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  },\n" +
            "{\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  },\n" +
            "{\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  }\n" +
            "]\n" +
            "},\n" +
            "{\n" +
            "\"date\":\"1101\",\n" +
            "\"items\":[\n" +
            "  {\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  },\n" +
            "{\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  },\n" +
            "{\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  },\n" +
            "{\n" +
            "   \"msg\":\"第二季即将登场\"\n" +
            "  }\n" +
            "]\n" +
            "}\n" +
            "\n" +
            "]\n" +
            "\n" +
            "}";
    /**
     * Replaced only in case 0; the other types leave it empty and unused.
     */
    ArrayList<CalendarAllBean.ResultBean> data = new ArrayList<>();
    int type = 0;

    /**
     * Uses no shared title bar, so the title-bar helpers must not be called here.
     */
    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected int bindLayout() {
        return R.layout.calendar_fragment;
    }

    @Override
    protected void initWidgets() {
        ViewGroup.LayoutParams layoutParams = titleCountryTv.getLayoutParams();
        // The width is 60dp minus one pixel; if dp2px(60) returns 180, the width becomes 179.
        layoutParams.width = DisplayUtil.dp2px(60) - 1;
        titleCountryTv.setLayoutParams(layoutParams);
        // Throws NullPointerException if no arguments were set; a missing "type" key reads as 0,
        // which selects the JSON list.
        type = getArguments().getInt("type");
        calendarArv.setLayoutManager(new LinearLayoutManager(mContext));
        switch (type) {
            case 0:
                data = new Gson().fromJson(JSON, CalendarAllBean.class).getResult();
                // Removing all children, then the scroll view itself, must come before addView,
                // which throws IllegalStateException if calendarArv still has a parent.
                calendarHsv.removeAllViews();
                calendarContainLl.removeAllViews();
                calendarLl.removeView(calendarHsv);
                calendarLl.addView(calendarArv);
                mAdapter = new CalendarAllAdapter(mContext, data);

                calendarArv.setAdapter(mAdapter);
                // Each branch passes false here, since none of them loads further pages.
                calendarArv.hasNextPage(false);
                break;
            case 1:
                calendarHsv.removeAllViews();
                calendarContainLl.removeAllViews();
                calendarLl.removeView(calendarHsv);
                calendarLl.addView(calendarArv);
                calendarArv.setAdapter(new MeetingCalendarAdapter(mContext));
                calendarArv.hasNextPage(false);

                break;
            // Type 2 keeps the horizontal scroll section and the recycler where the layout placed
            // them; a type outside 0 to 2 gets only the layout manager and no adapter.
            case 2:
                calendarArv.setAdapter(new EconomyDataAdapter(mContext));
                calendarArv.hasNextPage(false);

                break;
        }


    }


}
