/*
 * Shows a live detail panel and a growing line chart for one market quote node stored in Wilddog
 * Sync. initWidgets reads curPos, index and childURL from the launching Intent, then getData
 * listens on the node childURL/index. Each non-null snapshot goes through setWHoffset (curPos 3
 * only), then addItem, which rebuilds the label rows, then getY, which picks the plotted value and
 * widens the running maxY/minY. Last comes addPoint, which appends one point labelled with the
 * current HH:mm time and resets the viewport. The first point also builds the chart through
 * initLineChart, and onDestroy removes the listener.
 */
package com.example.mutapp.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.mutapp.R;
import com.example.mutapp.view.FitTextView;
import com.wilddog.client.DataSnapshot;
import com.wilddog.client.SyncError;
import com.wilddog.client.SyncReference;
import com.wilddog.client.ValueEventListener;
import com.wilddog.client.WilddogSync;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lecho.lib.hellocharts.formatter.SimpleAxisValueFormatter;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class MarketDetailActivity extends BaseActivity {

    @BindView(R.id.line_char)
    LineChartView lineChar;
    @BindView(R.id.item_container)
    LinearLayout itemContainer;

    /**
     * Selects which meta fields are shown and plotted: 0 to 2 share one set, and 3, 4 and 5 each
     * have their own; any other value adds no rows and plots 0.
     */
    int curPos = 0; // 行情类别，由启动的Intent传入
    int index = 0;  // 数据节点下标
    /**
     * Joined with index as childURL/index to form the Wilddog path read in getData.
     */
    String childURL = "";   // 数据节点路径

    /**
     * Holds the title views of the rows currently shown, so their widths can be matched together.
     */
    ArrayList<FitTextView> fitTextViews = new ArrayList<>();    //用于自适应宽度

    /**
     * Stays true until the first addPoint finishes, so computeY seeds maxY/minY from the first
     * value and initLineChart runs exactly once.
     */
    boolean initial = true; // 是否是初始化
    /**
     * With ratio 0.2, maxY 10 and minY 8, the Y range becomes 6.4 to 12.
     */
    float ratio = 0.2F;     // Y轴上下留白比例
    float maxY = 0.0F;  // Y轴最大值
    float minY = 0.0F;  // Y轴最小值
    /**
     * Set only for curPos 3; when nonzero, the Y range is centered on the latest value instead of
     * being taken from maxY/minY.
     */
    float whOffset = 0.0F;  // Y轴相对当前值的上下偏移

    /**
     * The X of each point is its list index, which matches the index of its time label in
     * mAxisXValues.
     */
    private List<PointValue> mPointValues = new ArrayList<>();   //数据折点
    private List<AxisValue> mAxisXValues = new ArrayList<>();    //X轴数据
    /**
     * Created once in initLineChart and set on the chart again by every addPoint.
     */
    LineChartData data; // 线条数据
    private SyncReference ref;
    private ValueEventListener valueEventListener;

    @Override
    protected void initWidgets() {
        setTitleBarText("详情");
        curPos = getIntent().getIntExtra("curPos", 0);
        index = getIntent().getIntExtra("index", 0);
        childURL = getIntent().getStringExtra("childURL");
        // curPos 3 gets 30dp left padding instead of 15dp; it is the same case whose Y axis uses
        // four-decimal labels.
        if (curPos == 3) {
            lineChar.setPadding(dp2px(30.0F), dp2px(15.0F), dp2px(15.0F), dp2px(15.0F));
        }
        System.out.println("收到： curPos = " + curPos + " index= " + index + "\n childURL: " + getIntent().getStringExtra("childURL"));
        getData();
    }

    /**
     * Rebuilds every row from the snapshot's meta map on each update; clearing fitTextViews first
     * keeps width fitting to the current titles only.
     */
    private void addItem(Map<String, Object> map) {
        itemContainer.removeAllViews();
        fitTextViews.clear();
        switch (curPos) {
            case 0:
            case 1:
            case 2:
                itemContainer.addView(renderItemView("现价", ((Map) map.get("meta")).get("RT_LAST").toString(), true));
                itemContainer.addView(renderItemView("最高", ((Map) map.get("meta")).get("RT_HIGH").toString(), false));
                itemContainer.addView(renderItemView("最低", ((Map) map.get("meta")).get("RT_LOW").toString(), false));
                itemContainer.addView(renderItemView("今开", ((Map) map.get("meta")).get("RT_OPEN").toString(), false));
                itemContainer.addView(renderItemView("前收", ((Map) map.get("meta")).get("RT_PRE_CLOSE").toString(), false));
                itemContainer.addView(renderItemView("涨停价", ((Map) map.get("meta")).get("RT_HIGH_LIMIT").toString(), false));
                itemContainer.addView(renderItemView("跌停价", ((Map) map.get("meta")).get("RT_LOW_LIMIT").toString(), false));
                itemContainer.addView(renderItemView("成交量", ((Map) map.get("meta")).get("RT_VOL").toString(), false));
                break;
            case 3:
                itemContainer.addView(renderItemView("最新价", ((Map) map.get("meta")).get("RT_LATEST").toString(), true));
                itemContainer.addView(renderItemView("涨跌", ((Map) map.get("meta")).get("RT_CHG").toString(), true));
                itemContainer.addView(renderItemView("涨跌幅", ((Map) map.get("meta")).get("RT_PCT_CHG").toString(), true));
                itemContainer.addView(renderItemView("最高价", ((Map) map.get("meta")).get("RT_HIGH").toString(), false));
                itemContainer.addView(renderItemView("最低价", ((Map) map.get("meta")).get("RT_LOW").toString(), false));
                itemContainer.addView(renderItemView("开盘价", ((Map) map.get("meta")).get("RT_OPEN").toString(), false));
                break;
            case 4:
                itemContainer.addView(renderItemView("最新价", ((Map) map.get("meta")).get("RT_LATEST").toString(), true));
                itemContainer.addView(renderItemView("涨跌", ((Map) map.get("meta")).get("RT_CHG").toString(), true));
                itemContainer.addView(renderItemView("涨跌幅", ((Map) map.get("meta")).get("RT_PCT_CHG").toString(), true));
                break;
            case 5:
                itemContainer.addView(renderItemView("涨跌", ((Map) map.get("meta")).get("RT_CHG").toString(), true));
                itemContainer.addView(renderItemView("涨跌幅", ((Map) map.get("meta")).get("RT_PCT_CHG").toString(), true));
                break;
        }
        // Runs after all rows exist, so the widths are matched across the full set of titles.
        FitTextView.adjustTextViewsWidth(fitTextViews);
    }

    /**
     * canChange marks values whose sign matters, and those are colored by sign. Each title view is
     * recorded in fitTextViews for addItem.
     */
    private View renderItemView(String title, String content, boolean canChange) {
        String result;
        // Any value containing a dot is reformatted to four decimals, for example "3.14159265"
        // becomes "3.1416"; integers pass through unchanged.
        if (content.contains(".")) {
            result = String.format(Locale.CHINA, "%.4f", Float.parseFloat(content));
        } else {
            result = content;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_market_detail, null);
        ((FitTextView) view.findViewById(R.id.title_tv)).setText(title);
        // Only the first character is checked, so "-0.5" is green while "0.5" and "0" are red.
        if (canChange) {
            // 负值显示绿色，其余显示红色
            ((TextView) view.findViewById(R.id.content_tv)).setTextColor(result.charAt(0) == '-' ? Color.GREEN : Color.RED);
        }
        ((TextView) view.findViewById(R.id.content_tv)).setText(result);

        fitTextViews.add(((FitTextView) view.findViewById(R.id.title_tv)));
        return view;
    }

    /**
     * Example: an RT_CHG of -0.4 gives whOffset 1.0, so the chart spans y-1.0 to y+1.0. An RT_CHG
     * of 0 leaves it 0, and the maxY/minY range is used.
     */
    private void setWHoffset(Map<String, Object> map) {
        whOffset = Math.abs(Float.parseFloat(((Map) map.get("meta")).get("RT_CHG").toString()) * 2.5F);
    }

    private void getData() {
        ref = WilddogSync.getInstance().getReference(childURL + "/" + index);
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A null value means the node has no data, so nothing is rendered.
                if (snapshot.getValue() != null) {
                    System.out.println("详情：" + snapshot.getValue());
                    Map<String, Object> map = ((Map) snapshot.getValue());
                    // whOffset must be updated before addPoint, which reads it to set the
                    // viewport.
                    if (curPos == 3) {
                        setWHoffset(map);
                    }
                    addItem(map);
                    // getY runs first as the argument and widens maxY/minY before addPoint uses
                    // them.
                    addPoint(getY(map));
                }
            }

            @Override
            public void onCancelled(SyncError error) {
                // Only logs; the chart keeps whatever points it already has.
                if (error != null) {
                    Log.d("onCancelled", error.toString());
                }
            }
        };
        ref.addValueEventListener(valueEventListener);
    }

    /**
     * Reads the plotted value for the current curPos from meta and also feeds it to computeY, so
     * every call changes the running Y bounds.
     */
    private float getY(Map<String, Object> map) {
        float y = 0;
        switch (curPos) {
            case 0:
            case 1:
            case 2:
                y = Float.parseFloat(((Map) map.get("meta")).get("RT_LAST").toString());
                break;
            case 3:
            case 4:
                y = Float.parseFloat(((Map) map.get("meta")).get("RT_LATEST").toString());
                break;
            case 5:
                y = Float.parseFloat(((Map) map.get("meta")).get("RT_CHG").toString());
                break;
        }
        computeY(y);
        return y;
    }

    private void addPoint(float y) {
        // A label and a point are always added together, which keeps the two lists the same length
        // and index-aligned.
        setAxisXLables(getCurrentTime());
        setAxisPoints(y);
        // initLineChart needs the first point already in mPointValues; turning initial off
        // afterwards stops computeY from reseeding the bounds.
        if (initial) {
            initLineChart(y);
            initial = false;
        }
        if (lineChar.getVisibility() == View.INVISIBLE) {
            lineChar.setVisibility(View.VISIBLE);
        }
        // Gives the chart's existing bottom axis and first line the grown label and point lists.
        lineChar.getLineChartData().getAxisXBottom().setValues(mAxisXValues);
        lineChar.getLineChartData().getLines().get(0).setValues(mPointValues);

        data.setAxisXBottom(lineChar.getLineChartData().getAxisXBottom());
        data.setAxisYLeft(lineChar.getLineChartData().getAxisYLeft());
        // Copies the current axes into data and sets it again, so the chart redraws with the new
        // point.
        lineChar.setLineChartData(data);

        // Left and right keep the chart's computed extent and only top and bottom are replaced.
        // The same box becomes the current viewport, so the whole vertical range is in view.
        Viewport v = lineChar.getMaximumViewport();
        if (curPos == 3 && whOffset != 0) {
            // For example, y 5.0 and whOffset 1.0 give top 6.0 and bottom 4.0.
            v.set(v.left, whOffset + y, v.right, y - whOffset);
        } else {
            v.set(v.left, maxY + Math.abs(maxY) * ratio, v.right, minY - Math.abs(minY) * ratio);
        }
        lineChar.setMaximumViewport(v);
        lineChar.setCurrentViewport(v);
    }

    /**
     * Example: a first value of 8 sets both bounds to 8; later values of 10 and 7 move maxY to 10
     * and minY to 7.
     */
    private void computeY(float y) {
        if (initial) {
            maxY = y;
            minY = y;
        }
        if (y > maxY) {
            maxY = y;
        }
        if (y < minY) {
            minY = y;
        }
        System.out.println("maxY = " + maxY + " minY = " + minY);
    }

    // 设置X轴标签
    private void setAxisXLables(String xLables) {
        mAxisXValues.add(new AxisValue(mAxisXValues.size()).setLabel(xLables));
    }

    // 设置各个定点
    private void setAxisPoints(float y) {
        mPointValues.add(new PointValue(mPointValues.size(), y));
    }

    /**
     * Builds the single line and the two axes around the shared point and label lists, turns on
     * zoom and horizontal scroll, and sets the first viewport.
     */
    private void initLineChart(float y) {
        Line line = new Line(mPointValues).setColor(Color.parseColor("#648ee8"));
        List<Line> lines = new ArrayList<>();
        line.setStrokeWidth(1);
        line.setCubic(true);//曲线是否平滑
        line.setFilled(true);//是否填充曲线的面积
        line.setHasLabels(true);//曲线的数据坐标是否加上备注
        line.setHasLabelsOnlyForSelected(false);//点击数据坐标提示数据（设置了这个line.setHasLabels(true);就无效）
        line.setHasLines(true);//是否用直线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(false);//是否显示圆点
        lines.add(line);

        data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis(mAxisXValues); //X轴
        axisX.setHasTiltedLabels(false);  //X轴下面坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setTextSize(8);//设置字体大小
        axisX.setMaxLabelChars(8); //标签最多字符数
        axisX.setHasLines(true); //x 轴分割线
        data.setAxisXBottom(axisX); //x 轴在底部

        Axis axisY = new Axis().setHasLines(true).setMaxLabelChars(4); //Y轴
        // For curPos 3, Y labels get four decimal digits, matching the four-decimal values in the
        // rows.
        if (curPos == 3) {
            axisY.setFormatter(new SimpleAxisValueFormatter(4));
        }
        data.setAxisYLeft(axisY);//Y轴设置在左边

        //设置行为属性，支持缩放、滑动以及平移
        lineChar.setZoomEnabled(true);
        lineChar.setInteractive(true);
        lineChar.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        lineChar.setMaxZoom(8);//最大放大比例
        lineChar.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChar.setLineChartData(data);

        // Uses the same viewport rule as addPoint. With one value maxY equals minY, so the range
        // is y plus and minus 20 percent of |y|.
        Viewport v = lineChar.getMaximumViewport();
        if (curPos == 3 && whOffset != 0) {
            v.set(v.left, whOffset + y, v.right, y - whOffset);
        } else {
            v.set(v.left, maxY + Math.abs(maxY) * ratio, v.right, minY - Math.abs(minY) * ratio);
            System.out.println("======== " + v.top + "  " + v.bottom);
        }
        lineChar.setMaximumViewport(v);
        lineChar.setCurrentViewport(v);
    }


    /**
     * 获取当前时间
     */
    private String getCurrentTime() {
        // Minute precision, so updates within the same minute get the same X label.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_market_detail;
    }

    @Override
    public void onDestroy() {
        // Stops the listener, so snapshots no longer reach this activity's views after it is
        // destroyed.
        if (ref != null && valueEventListener != null) {
            ref.removeEventListener(valueEventListener);
        }
        super.onDestroy();
    }
}
