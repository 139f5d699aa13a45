/*
 * Shows a quote sheet for one of six markets picked from a tab bar, with an option row under the
 * first tab for choosing among three futures sources. Each choice becomes a position from 0 to 5.
 * updateData sets the left header and right column titles for that position, and getData moves a
 * single-value listener to the matching Api reference. When data arrives, fillSheet turns each
 * record into a row whose cells follow the title order, gives the sheet its data and only then
 * records the position in curPos. Tapping a row opens MarketDetailActivity with childURL, curPos
 * and the row index.
 */
package com.example.mutapp.fragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.mutapp.App;
import com.example.mutapp.R;
import com.example.mutapp.activity.MarketDetailActivity;
import com.example.mutapp.constant.Api;
import com.example.mutapp.util.SimpleAnimator;
import com.example.mutapp.view.sheetview.DataSource;
import com.example.mutapp.view.sheetview.FuckMutView;
import com.wilddog.client.DataSnapshot;
import com.wilddog.client.SyncError;
import com.wilddog.client.SyncReference;
import com.wilddog.client.ValueEventListener;
import com.wilddog.client.WilddogSync;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MarketFragment extends BaseFragment {

    @BindView(R.id.sheet_view)
    FuckMutView sheetView;

    /**
     * Created once in initWilddog together with titleSource and valueSources, then refilled for
     * every market rather than replaced.
     */
    DataSource dataSource;

    /**
     * True while the futures option row is faded in; the first tab reads it to decide whether to
     * show or hide the row.
     */
    private boolean isFutureOptionShowing;

    @BindView(R.id.ll_market_tab)
    LinearLayout llMarketTab;
    @BindView(R.id.market_indicator)
    View indicator;
    @BindView(R.id.ll_market_future_option)
    LinearLayout llFutureOption;

    DataSource.TitleSource titleSource;
    List<String> rightTitles = new ArrayList<>();
    List<DataSource.ValueSource> valueSources;

    List<Map<String, Object>> list;
    /**
     * Reference path of the last requested market, passed to the detail screen when a row is
     * tapped.
     */
    String childURL = "";
    /**
     * Position, 0 to 5, of the market whose rows were last filled in; reset to 0 when the fragment
     * is shown again.
     */
    int curPos = 0;

    /**
     * Column titles for each market; their order must match the keys fillSheet reads for the same
     * position, e.g. the 8 futures titles pair with RT_LAST through RT_VOL.
     */
    private String[] title_qh = new String[]{"现价", "最高", "最低", "今开", "前收", "涨停价", "跌停价", "成交量"};
    private String[] title_wh = new String[]{"最新价", "涨跌", "涨跌幅", "最高价", "最低价", "开盘价"};
    private String[] title_xh = new String[]{"最新价", "涨跌", "涨跌幅"};
    private String[] title_gp = new String[]{"涨跌", "涨跌幅"};

    private SyncReference ref;
    private ValueEventListener valueEventListener;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_market;
    }

    @Override
    protected void initWidgets() {
        setTitleBarText("行情");
        setTitleBarBackgroundColor(R.color.tab_black);
        setTitleBarTextColor(R.color.text_white);
        hideTitleBarDivider();
        initIndicator();

        // curPos starts at 0, so the first load shows position 0, the first futures source.
        initWilddog();



        sheetView.setOnItemListener(new FuckMutView.OnItemListener() {
            @Override
            public void onItemListener(int position) {
                startActivity(MarketDetailActivity.class,"childURL",childURL,"curPos",curPos,"index",position);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again it falls back to the first tab and reloads
        // position 0, dropping whichever market was shown before.
        if (!hidden){
            for (int j = 0; j < llMarketTab.getChildCount(); j++) {
                llMarketTab.getChildAt(j).setSelected(j == 0);
            }
            moveIndicatorAt(0);
            curPos = 0;
           initWilddog();
        }
    }

    /**
     * 初始化顶部指示器
     */
    private void initIndicator() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
        // The indicator is one tab wide, using integer division; e.g. a 1080-pixel screen over 4
        // tabs gives 270.
        lp.width = App.SCREEN_WIDTH / llMarketTab.getChildCount();
        indicator.setLayoutParams(lp);
        llMarketTab.getChildAt(0).setSelected(true); // 默认期货选中
    }

    @Override
    protected void setListeners() {
        // 顶部导航点击
        for (int i = 0; i < llMarketTab.getChildCount(); i++) {
            View view = llMarketTab.getChildAt(i);
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tab only toggles the option row; the data changes when a futures
                    // source in that row is picked.
                    if (finalI == 0) { // 期货点击
                        if (isFutureOptionShowing) hideFutureOption();
                        else showFutureOption();
                    } else {
                        if (isFutureOptionShowing) hideFutureOption();

                        for (int j = 0; j < llMarketTab.getChildCount(); j++) {
                            llMarketTab.getChildAt(j).setSelected(finalI == j);
                        }
                        moveIndicatorAt(finalI);
                        // Tab i maps to position i + 2, after the three futures positions 0 to 2:
                        // tab 1 gives 3, tab 2 gives 4 and tab 3 gives 5.
                        updateData(finalI + 2);
                        getData(finalI + 2);
                    }

                }
            });
        }

        // 下方期货交易所点击
        for (int i = 0; i < llFutureOption.getChildCount(); i++) {
            final int finalI = i;
            llFutureOption.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveIndicatorAt(0);
                    hideFutureOption();
                    for (int j = 0; j < llMarketTab.getChildCount(); j++) {
                        llMarketTab.getChildAt(j).setSelected(j == 0);
                    }
                    // updateData(0) sets the futures titles that positions 0 to 2 share, and
                    // getData(finalI) then requests the picked source, so option i reads position
                    // i.
                    updateData(0);
                    getData(finalI);
                }
            });
        }
    }

    /**
     * 移动指示器到某一个位置
     *
     * @param index
     */
    private void moveIndicatorAt(int index) {
        float fromX = indicator.getX();
        // Target x is one tab width times index; with 1080 pixels and 4 tabs, index 2 gives 270 *
        // 2 = 540.
        float toX = App.SCREEN_WIDTH / llMarketTab.getChildCount() * index;
        SimpleAnimator.create(indicator).property("x").values(fromX, toX).duration(250).go();
    }

    /**
     * 显示期货交易下下来选项
     */
    private void showFutureOption() {
        // Only alpha is animated, so isFutureOptionShowing, not the view's visibility, records
        // whether the row is shown.
        SimpleAnimator.create(llFutureOption).property("alpha").values(0, 1).go();
        isFutureOptionShowing = true;
    }

    /**
     * 隐藏期货交易下下来选项
     */
    private void hideFutureOption() {
        SimpleAnimator.create(llFutureOption).property("alpha").values(1, 0).go();
        isFutureOptionShowing = false;
    }

    private void initWilddog() {
        // The holders are built on the first call only; later calls from onHiddenChanged reuse
        // them and reload curPos.
        if (dataSource == null&&titleSource==null&&valueSources==null){
            dataSource = new DataSource();
            titleSource = new DataSource.TitleSource();
            valueSources = new ArrayList<>();
        }
        updateData(curPos);
    }


    /**
     * 更新左右两边数据源
     * @param pos
     */
    private void updateData(int pos){


        rightTitles.clear();
        // The left header is 名称 for position 0 and 简称 for every other position.
        titleSource.setLeft(pos==0?"名称":"简称");
        // Positions 0 to 2 share the 8 futures titles, 3 has 6, 4 has 3 and 5 has 2; any other
        // value leaves the right titles empty.
        switch (pos){
            case 0:
            case 1:
            case 2:
                Collections.addAll(rightTitles,title_qh);
                break;
            case 3:
                Collections.addAll(rightTitles,title_wh);
                break;
            case 4:
                Collections.addAll(rightTitles,title_xh);
                break;
            case 5:
                Collections.addAll(rightTitles,title_gp);
                break;
        }

        titleSource.setRight(rightTitles);
        dataSource.setTitle(titleSource);

        // updateData always ends in a fetch, so changing the titles also sends a request.
        getData(pos);
    }

    /**
     * 网络获取数据
     */
    private void getData(final int pos){
        // The previous listener is detached from its reference before ref is reassigned, so only
        // the latest request stays registered.
        if (valueEventListener!=null&&ref!=null)
        ref.removeEventListener(valueEventListener);
        // Positions map in order to SHFE_URL, DCE_URL, CZCE_URL, EXCHANGE_URL, SPOT_URL and
        // STOCK_URL; an unknown position keeps the previous childURL.
        switch (pos){
            case 0:
                childURL = Api.SHFE_URL;
                break;
            case 1:
                childURL = Api.DCE_URL;
                break;
            case 2:
                childURL = Api.CZCE_URL;
                break;
            case 3:
                childURL = Api.EXCHANGE_URL;
                break;
            case 4:
                childURL = Api.SPOT_URL;
                break;
            case 5:
                childURL = Api.STOCK_URL;
                break;
        }

        ref = WilddogSync.getInstance().getReference(childURL);
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A null value leaves the sheet with its previous rows; otherwise the value is
                // cast to a list with one map per instrument.
                if (dataSnapshot.getValue()!=null) {
                    System.out.println(dataSnapshot.getValue());
                    list = (ArrayList<Map<String, Object>>) dataSnapshot.getValue();
                    fillSheet(pos);
                }
            }
            @Override
            public void onCancelled(SyncError syncError) {
                if (syncError != null) {
                    Log.d("onCancelled", syncError.toString());
                }
            }
        };
        // A single-value listener reads the data once, so the sheet does not follow later changes.
        ref.addListenerForSingleValueEvent(valueEventListener);
    }

    /**
     * 处理数据源为需要的类型
     */
    private void fillSheet(int pos){
        // valueSources is reused across markets, so it is cleared before the rows for pos are
        // built.
        valueSources.clear();
        System.out.println("list.size="+list.size());
        for (int i = 0 ; i < list.size() ;i ++ ){
            Map<String,Object> map = list.get(i);
            DataSource.ValueSource  valueSource = new DataSource.ValueSource();
            List<String> valueRight = new ArrayList<>();

            // The keys read here mirror the title array updateData chose for the same pos, one
            // value per column.
            switch (pos){
                case 0:
                case 1:
                case 2:
                    valueRight.add(getValue(map,"RT_LAST"));
                    valueRight.add(getValue(map,"RT_HIGH"));
                    valueRight.add(getValue(map,"RT_LOW"));
                    valueRight.add(getValue(map,"RT_OPEN"));
                    valueRight.add(getValue(map,"RT_PRE_CLOSE"));
                    valueRight.add(getValue(map,"RT_HIGH_LIMIT"));
                    valueRight.add(getValue(map,"RT_LOW_LIMIT"));
                    valueRight.add(getValue(map,"RT_VOL"));
                    break;
                case 3:
                    valueRight.add(getValue(map,"RT_LATEST"));
                    valueRight.add(getValue(map,"RT_CHG"));
                    valueRight.add(getValue(map,"RT_PCT_CHG"));
                    valueRight.add(getValue(map,"RT_HIGH"));
                    valueRight.add(getValue(map,"RT_LOW"));
                    valueRight.add(getValue(map,"RT_OPEN"));
                    break;
                case 4:
                    valueRight.add(getValue(map,"RT_LATEST"));
                    valueRight.add(getValue(map,"RT_CHG"));
                    valueRight.add(getValue(map,"RT_PCT_CHG"));
                    break;
                case 5:
                    valueRight.add(getValue(map,"RT_CHG"));
                    valueRight.add(getValue(map,"RT_PCT_CHG"));
                    break;
            }
            // Only the part of the code before its first dot is shown; e.g. "600000.SH" becomes
            // "600000".
            String code = map.get("code").toString();
            if (code.contains(".")){
                code = code.split("\\.")[0];
            }
            // The left cell shows the name and, on the next line, the shortened code.
            valueSource.setLeft(map.get("name").toString()+"\n"+code);
            valueSource.setRight(valueRight);
            System.out.println(valueRight);

            valueSources.add(valueSource);
        }

        dataSource.setValue(valueSources);
        sheetView.setDataSource(dataSource);
        // curPos changes only after a reply has been turned into rows.
        curPos = pos;

    }

    /**
     * Looks up key in the record's nested "meta" map. A value containing a dot is parsed as a
     * float and printed with 4 decimals, e.g. "3.5" becomes "3.5000", and other values pass
     * through as text. A missing meta map or key, or an unparsable number, is caught and yields
     * "".
     */
    private String getValue(Map<String,Object> map,String key){
        String str = "";
        try {
            if (((Map<String,Object>)map.get("meta")).get(key).toString().contains("."))
                str = String.format(Locale.CHINA,"%.4f",Float.parseFloat(((Map<String,Object>)map.get("meta")).get(key).toString()));
            else str = ((Map<String,Object>)map.get("meta")).get(key).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
    @Override
    public void onDestroy() {
        // Detaches the last registered listener from its reference before the fragment goes away.
        if (ref!=null&&valueEventListener!=null)
            ref.removeEventListener(valueEventListener);
        super.onDestroy();
    }
}
