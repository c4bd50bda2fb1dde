/*
 * Sets up an MPAndroidChart line chart and fills it with one or more series. The constructor hides
 * the right axis, styles the legend and axes, and keeps the left axis and x axis for later use.
 * setChartData turns parallel lists of x values, y series, titles and colors into styled data sets
 * and redraws the chart. showDailyPlan and showProgress are two fixed two-series layouts, a plan
 * line and a progress line, that build those lists and pass them to setChartData.
 */
package com.obdenex.record.diy.util;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.obdenex.record.diy.entity.HbModel;
import com.obdenex.record.diy.entity.SmokingModel;

import java.util.ArrayList;
import java.util.List;

public class LineChartHelper {

    private LineChart chart;
    //左侧Y轴标示
    private YAxis leftAxis;
    //X轴标识
    private XAxis xAxis;
    //设置曲线模式
    private boolean cubicMode;

    /**
     * chart must not be null; the right axis stays but draws no line, labels or grid, so only the
     * left axis shows values, and cubic fixes the line mode for every data set styled later.
     */
    public LineChartHelper(LineChart chart, boolean cubic) {
        this.chart = chart;
        this.leftAxis = chart.getAxisLeft();
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawLabels(false);
        chart.getAxisRight().setDrawGridLines(false);
        this.xAxis = chart.getXAxis();
        cubicMode = cubic;
        leftAxis.setDrawGridLines(true);
        xAxis.setDrawGridLines(false);
        // initChart runs after leftAxis and xAxis are cached, because it configures both.
        initChart();
    }


    private void initChart(){
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        //图例
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormLineWidth(3f);
        legend.setTextSize(10f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        //设置X轴在底部显示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Both axes are fixed to start at 0, so values or x positions below 0 fall outside the
        // visible range.
        xAxis.setAxisMinimum(0f);
        //设置X轴的间隔
        xAxis.setGranularity(1f);
        //设置X轴字体的大小
        xAxis.setTextSize(7f);
        leftAxis.setAxisMinimum(0f);
        //设置Y轴标签字体的大小
        leftAxis.setTextSize(7f);
        //不显示描述
        Description description = new Description();
        // An empty description text keeps the chart's default description label from being drawn.
        description.setText("");
        chart.setDescription(description);
    }

    /**
     * 设置折线的样式和颜色，颜色为-1时不设置
     **/
    private void styleDataSet(LineDataSet lineDataSet, int colorLine, int colorPoint) {
        //设置曲线的颜色
        if (colorLine != -1) {
            // -1 leaves the data set's default color; -1 is also the ARGB value of opaque white,
            // so passing Color.WHITE has the same effect.
            lineDataSet.setColor(colorLine);
        }
        lineDataSet.setLineWidth(2f);
        //设置点的大小
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        // The area under each line is filled, and colorPoint sets that fill color rather than a
        // point color, since circles are not drawn.
        lineDataSet.setDrawFilled(true);
        if (colorPoint != -1) {
            lineDataSet.setFillColor(colorPoint);
        }
        lineDataSet.setFormLineWidth(1f);
        //折线图的值的字体的大小
        lineDataSet.setValueTextSize(8f);
        // The mode follows the constructor's cubic flag, so all series drawn by one helper share
        // it.
        if (cubicMode) {
            //圆滑曲线
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            //折线
            lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        }
    }

    /**
     * values holds one y series per line; titleList, colorList and colorPointList are read at the
     * same index k, so each needs at least values.size() entries, and every call replaces the
     * chart's data.
     */
    public void setChartData(List<Float> xAxis, List<List<Float>> values, List<String> titleList, List<Integer> colorList, List<Integer> colorPointList) {
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        //多组折线图循环
        for (int k = 0; k < values.size(); k++) {
            ArrayList<Entry> entries = new ArrayList<>();
            // 绘制第k+1条折线，超出X轴的点使用最后一个X值
            for (int i = 0; i < values.get(k).size(); i++) {
                int x;
                // When a series is longer than xAxis, its extra points reuse the last x value:
                // with 3 x values and 5 points, points 3 and 4 both sit at xAxis[2]; an empty
                // xAxis with a non-empty series would read index -1.
                if (i >= xAxis.size()) {
                    x = xAxis.size() - 1;
                } else {
                    x = i;
                }
                // The x position is the xAxis list's value at that index, not the index itself, so
                // x values need not run 0, 1, 2.
                entries.add(new Entry(xAxis.get(x), values.get(k).get(i)));
            }
            // 新建LineDataSet实例
            LineDataSet lineDataSet = new LineDataSet(entries, titleList.get(k));
            styleDataSet(lineDataSet, colorList.get(k), colorPointList.get(k));
            //将要绘制的折线添加到集合
            lineDataSets.add(lineDataSet);
        }
        //构造LineData实例
        LineData lineData = new LineData(lineDataSets);
        // Replaces any data set by an earlier call.
        chart.setData(lineData);
        // 刷新图表，绘制折线
        chart.invalidate();
    }

    /**
     * Draws a flat target line at targetCount over days points, with the recorded daily counts
     * beside it; with days 3, target 5 and records of 4 and 2, the lines are 5,5,5 and 4,2,0 at x
     * 0,1,2.
     */
    public void showDailyPlan(List<SmokingModel> response, HbModel hbModel) {
        ///////////////////////每日计划曲线////////////////////
        int days = hbModel.getDays();
        int refcount = hbModel.getTargetCount();
        List<Float> reflist = new ArrayList<>();
        List<Float> xAxis = new ArrayList<>();
        List<List<Float>> values = new ArrayList<>();
        List<Float> val = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            reflist.add((float) refcount);
            xAxis.add((float) i);
            // Days without a record are plotted as 0, and records beyond days are ignored; days of
            // 0 or less gives two empty series.
            if (i < response.size()) {
                val.add((float) response.get(i).getNum());
            } else {
                val.add(0f);
            }
        }
        List<String> nameslist = new ArrayList<>();
        nameslist.add("控烟计划");
        nameslist.add("控烟进度");
        values.add(reflist);
        values.add(val);
        //--曲线颜色--
        List<Integer> colorlineList = new ArrayList<>();
        //--折点颜色--
        List<Integer> colorpointList = new ArrayList<>();
        // Each series uses the same color for line and fill, one color per series in title order.
        colorlineList.add(Color.parseColor("#F0BC56"));
        colorlineList.add(Color.parseColor("#44AEFF"));
        colorpointList.add(Color.parseColor("#F0BC56"));
        colorpointList.add(Color.parseColor("#44AEFF"));
        setChartData(xAxis, values, nameslist, colorlineList, colorpointList);
    }

    /**
     * hours supplies the x values for both series; reflist and progresslist are plotted as given,
     * and points past the end of hours reuse its last value, as in setChartData.
     */
    public void showProgress(List<Float> reflist, List<Float> progresslist, List<Float> hours) {
        ///////////////////////进度曲线////////////////////
        List<List<Float>> values2 = new ArrayList<>();
        List<String> nameslist2 = new ArrayList<>();
        nameslist2.add("控烟计划");
        nameslist2.add("控烟进度");
        values2.add(reflist);
        values2.add(progresslist);
        //--曲线颜色--
        List<Integer> colorlineList2 = new ArrayList<>();
        //--折点颜色--
        List<Integer> colorpointList2 = new ArrayList<>();
        colorlineList2.add(Color.parseColor("#F0BC56"));
        colorlineList2.add(Color.parseColor("#44AEFF"));
        colorpointList2.add(Color.parseColor("#F0BC56"));
        colorpointList2.add(Color.parseColor("#44AEFF"));
        setChartData(hours, values2, nameslist2, colorlineList2, colorpointList2);
    }

}
