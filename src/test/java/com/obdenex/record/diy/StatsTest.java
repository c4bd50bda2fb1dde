/*
 * Checks the statistics screens against logs written through the server API. smoke() creates a
 * brand, sets it current and adds quit logs. Each test then builds an activity and waits, through
 * SmokeTestSupport.await and idle, for the server answers to fill its views. The week chart test
 * also pages the day with the up and down buttons and checks labels, totals and the last chart
 * point. The history test checks the empty view and then the rows, and the pie test checks one
 * slice per brand in the order the brands were created.
 */
package com.obdenex.record.diy;

import static com.obdenex.record.diy.SmokeTestSupport.api;
import static com.obdenex.record.diy.SmokeTestSupport.await;
import static com.obdenex.record.diy.SmokeTestSupport.idle;
import static com.obdenex.record.diy.SmokeTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieDataSet;
import com.obdenex.record.diy.common.UserManager;
import com.obdenex.record.diy.activity.AlltongjiActivity;
import com.obdenex.record.diy.activity.ChatsActivity;
import com.obdenex.record.diy.activity.HistActivity;
import com.obdenex.record.diy.activity.PieChartActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import backend.StandInServer;

/** Issue 6: week chart with day paging, history and brand pie from logs stored on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    /**
     * Year, unpadded month and unpadded day with Chinese unit characters: the form the day label
     * tv_time is compared against.
     */
    private static final DateTimeFormatter LABEL = DateTimeFormatter.ofPattern("yyyy年M月d日");

    @Before
    public void setUp() throws Exception {
        SmokeTestSupport.newEventBus();
        UserManager.getInstance().setInitialized(false); // the signed-in user of this test's app
        StandInServer.start();
    }

    /** A current brand at 1 yuan and 10 mg a cigarette, and n cigarettes logged today. */
    private static void smoke(String brand, int n) throws Exception {
        // A box price of 20 for 20 cigarettes gives 1 yuan each, and tarContent 10 gives 10 mg
        // each, so n logs add n yuan and 10n mg.
        api("add/quit", "brandName", brand, "cigarettePrices", "20", "tarContent", "10", "perBox", "20");
        // The add call's reply is not read for an id, so the brand is found again by name in the
        // paged list; every entry with that name gets type 1.
        for (var b : api("page/quit").getAsJsonArray("data")) {
            if (b.getAsJsonObject().get("brandName").getAsString().equals(brand))
                api("update/type/" + b.getAsJsonObject().get("id").getAsInt(), "type", "1");
        }
        // Logs are added only after the type update, so they follow the brand just set.
        for (int i = 0; i < n; i++) api("add/quitLog");
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void weekChartShowsStoredLogsAndPagesDaysUpToToday() throws Exception {
        smoke("红塔山", 3);
        // The test enters through the statistics hub's chart button and builds ChatsActivity from
        // the intent the hub started, keeping whatever extras the hub sets.
        AlltongjiActivity hub = Robolectric.buildActivity(AlltongjiActivity.class).setup().get();
        hub.findViewById(R.id.ic_time_chart).performClick();
        ChatsActivity chats = Robolectric.buildActivity(ChatsActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        TextView time = chats.findViewById(R.id.tv_time), total = chats.findViewById(R.id.tv_1);
        TextView title = chats.findViewById(R.id.cyfx);
        LineChart chart = chats.findViewById(R.id.chart1);

        // Totals arrive from the server after setup, so the first check waits. With 3 logs, 3 × 1
        // yuan = 3 yuan and 3 × 10 mg = 30 mg.
        assertTrue(await(() -> text(total).startsWith("累计抽烟3支")));
        assertEquals("累计抽烟3支，花费3元，摄入焦油30mg", text(total));
        // With a single day in view, the daily average equals the total.
        assertEquals("日均抽烟3支，花费3元，摄入焦油30mg", text(((TextView) chats.findViewById(R.id.tv_2))));
        // The coloured span runs from index 4 to 5, covering only the digit 3 that follows the
        // four-character prefix.
        ForegroundColorSpan span = ((Spanned) total.getText()).getSpans(0, 5, ForegroundColorSpan.class)[0];
        assertEquals(4, ((Spanned) total.getText()).getSpanStart(span));
        assertEquals(5, ((Spanned) total.getText()).getSpanEnd(span));
        // The chart has seven points with today last; index 6 holds the 3 logs, and x value 6
        // formats as today's MM-dd.
        List<Entry> week = ((LineDataSet) chart.getData().getDataSets().get(0)).entries;
        assertEquals(7, week.size());
        assertEquals(3f, week.get(6).getY(), 0f);
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd")), chart.getXAxis().formatter.getAxisLabel(6f, null));
        String today = LocalDate.now().format(LABEL);
        assertEquals(today, text(time));
        assertEquals("今日抽烟分析", text(title));
        // The QMUI top bar's back button must show the app's login_back image.
        android.widget.ImageView back = chats.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back);
        assertEquals("the theme's dark back arrow", R.mipmap.login_back, shadowOf(back.getDrawable()).getCreatedFromResId());

        // Down from today leaves the label on today: the day cannot move past the present.
        chats.findViewById(R.id.qib_down).performClick();
        assertEquals(today, text(time));
        // That click reloads today too; let its answer land before paging back.
        Thread.sleep(500);
        idle(100);

        // Up moves one day back. The label and title switch to yesterday at once, while the totals
        // wait for the server's reply of 0.
        chats.findViewById(R.id.qib_up).performClick();
        assertEquals(LocalDate.now().minusDays(1).format(LABEL), text(time));
        assertEquals("昨日抽烟分析", text(title));
        assertTrue(await(() -> text(total).startsWith("累计抽烟0支")));
        // The last chart point now stands for yesterday and is 0, so the seven-day window moves
        // with the chosen day.
        assertEquals(0f, ((LineDataSet) chart.getData().getDataSets().get(0)).entries.get(6).getY(), 0f);

        // Paging forward again brings back today and its 3 logs.
        chats.findViewById(R.id.qib_down).performClick();
        assertEquals(today, text(time));
        assertTrue(await(() -> text(total).startsWith("累计抽烟3支")));
    }

    @Test
    public void historyShowsEmptyViewThenStoredLogs() throws Exception {
        // No logs exist yet, so the list's first row is the adapter's empty view carrying the
        // no-data message.
        HistActivity empty = Robolectric.buildActivity(HistActivity.class).setup().get();
        RecyclerView list = empty.findViewById(R.id.recy);
        // There is no data count to wait on for the empty reply, so a fixed sleep and idle give it
        // time to arrive.
        Thread.sleep(300);
        idle(100);
        assertEquals("暂无数据", text(row(list, 0).findViewById(R.id.tv_message)));

        smoke("中华", 2);
        HistActivity hist = Robolectric.buildActivity(HistActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) hist.findViewById(R.id.recy)).getAdapter();
        // Waiting for two data items means both logs have loaded and the rows are log rows rather
        // than the empty view.
        assertTrue(await(() -> adapter.getData().size() == 2));
        TextView tar = row(hist.findViewById(R.id.recy), 0).findViewById(R.id.tv_tar);
        // Each row is one logged cigarette, so it shows the brand's 10 mg rather than a sum.
        assertEquals("摄入焦油：10mg", text(tar));
        assertEquals("中华", text(row(hist.findViewById(R.id.recy), 1).findViewById(R.id.tv_name)));
    }

    @Test
    public void pieCountsLogsPerBrand() throws Exception {
        smoke("红塔山", 2);
        smoke("中华", 1);
        PieChartActivity pie = Robolectric.buildActivity(PieChartActivity.class).setup().get();
        PieChart chart = pie.findViewById(R.id.pieChart);
        // Chart data is set only once the server answers, so null means not loaded yet.
        assertTrue(await(() -> chart.getData() != null));
        PieDataSet set = (PieDataSet) chart.getData().getDataSets().get(0);
        // Three logs over two brands give two slices: 2 for the first brand created and 1 for the
        // second, in that order.
        assertEquals(2, set.entries.size());
        assertEquals("红塔山", set.entries.get(0).getLabel());
        assertEquals(2f, set.entries.get(0).getValue(), 0f);
        assertEquals("中华", set.entries.get(1).getLabel());
        assertEquals(1f, set.entries.get(1).getValue(), 0f);
    }
}
