// Stand-in for MPAndroidChart's PercentFormatter (e.b.a.a.c.e_2; unserved): one decimal, with a
// percent sign when the pie chart shows percentages.
package e.b.a.a.c;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.a;

public class e_2 extends f_2 {
    private final PieChart chart;

    public e_2(PieChart chart) {
        this.chart = chart;
    }

    @Override
    public String a(float value, a axis) {
        return String.format("%.1f", value) + (chart.usePercentValues ? " %" : "");
    }
}
