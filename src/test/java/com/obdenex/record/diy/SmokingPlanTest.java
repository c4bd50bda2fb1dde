package com.obdenex.record.diy;

import static com.obdenex.record.diy.SmokeTestSupport.api;
import static com.obdenex.record.diy.SmokeTestSupport.await;
import static com.obdenex.record.diy.SmokeTestSupport.idle;
import static com.obdenex.record.diy.SmokeTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obdenex.record.diy.activity.DetailActivity;
import com.obdenex.record.diy.activity.DetailDataLoader;
import com.obdenex.record.diy.activity.JcxxActivity;
import com.obdenex.record.diy.activity.MainActivity;
import com.obdenex.record.diy.activity.SettingActivity;
import com.obdenex.record.diy.activity.SmokingActivity;
import com.obdenex.record.diy.entity.HbModel;
import com.obdenex.record.diy.entity.SmokingModel;
import com.obdenex.record.diy.entity.event.EventBusBean;
import com.obdenex.record.diy.fragment.DataFragment;
import com.obdenex.record.diy.fragment.SettingFragment;
import com.obdenex.record.diy.fragment.WaveProgressFragment;
import com.obdenex.record.diy.util.DateUtil;
import com.obdenex.record.diy.view.RulerView;
import com.obdenex.record.diy.view.WaveLoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.StandInServer;
import com.obdenex.record.diy.common.UserManager;

/** Issue 4: setup, smoking now, basic info, plan target and the hub's waves, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SmokingPlanTest {

    /** Collects what the screens post on EventBus. */
    public static class Events {
        /**
         * Filled in posting order; the tests read it directly.
         */
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(EventBusBean e) {
            // Only the tag is kept, so the tests look for the tag value, for example 10002.
            got.add(e.getTag());
        }

        @Subscribe
        public void on(HbModel m) {
            got.add(m);
        }
    }

    /**
     * JUnit makes a new test object for each test, so each test has its own collector.
     */
    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        // Reset before registering, so the collector joins the new default bus.
        SmokeTestSupport.newEventBus();
        StandInServer.start();
        UserManager.getInstance().setInitialized(false); // the signed-in user of this test's app
        LitePal.deleteAll(HbModel.class);
        LitePal.deleteAll(SmokingModel.class);
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    private static View page(SettingActivity a, int position) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // android:switcher:<pager id>:<position> is the tag FragmentPagerAdapter gives its pages;
        // requireView throws if the page's view does not exist yet.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position).requireView();
    }

    private static JsonObject plan(String target) throws Exception {
        // A 30-day plan in which the target is the only value that varies.
        api("initAndAddBrand", "brandName", "中华", "cigarettePrices", "25.0", "tarContent", "10.0", "perBox", "20",
                "smokingHistory", "5", "smokeAbout", "20", "smokingDay", "30", "smokingTotal", "15", "targetSmoking", target);
        return api("getCount/target").getAsJsonObject("data");
    }

    @Test
    public void threeStepSetupSendsTheRulerValuesTimesTen() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle(0);
        ViewPager pager = a.findViewById(R.id.viewPager);
        View p1 = page(a, 0);
        ((RulerView) p1.findViewById(R.id.rule_view1)).setSelectedValue(2.5f);
        assertEquals("25", ((TextView) p1.findViewById(R.id.tv_info1)).getText().toString());
        p1.findViewById(R.id.tv_step).performClick();
        assertEquals(1, pager.getCurrentItem());

        View p2 = page(a, 1);
        RulerView price = p2.findViewById(R.id.rule_view1);
        // 0.05 is refused as a price; 1.8 passes the price check but then fails the check for the
        // empty name.
        price.setSelectedValue(0.05f);
        p2.findViewById(R.id.tv_step).performClick();
        assertEquals("请选择正确的香烟价格", ShadowToast.getTextOfLatestToast());
        price.setSelectedValue(1.8f);
        p2.findViewById(R.id.tv_step).performClick();
        assertEquals("请输入香烟品牌名称", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pager.getCurrentItem());
        ((EditText) p2.findViewById(R.id.quit_name_ed)).setText("中华");
        ((RulerView) p2.findViewById(R.id.rule_view2)).setSelectedValue(1.5f);
        // row lays out the list, so that the third option exists before it is tapped.
        row(p2.findViewById(R.id.rv_data), 2).performClick();
        p2.findViewById(R.id.tv_step).performClick();
        assertEquals(2, pager.getCurrentItem());

        View p3 = page(a, 2);
        assertEquals("完成", ((TextView) p3.findViewById(R.id.tv_step)).getText().toString());
        ((RulerView) p3.findViewById(R.id.rule_view1)).setSelectedValue(3f);
        ((RulerView) p3.findViewById(R.id.rule_view3)).setSelectedValue(0.8f);
        p3.findViewById(R.id.tv_step).performClick();
        assertTrue(await(a::isFinishing));
        // Finishing the wizard posts an EventBusBean tagged 10002.
        assertTrue(events.got.contains(10002));

        JsonObject brand = api("page/quit").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("中华", brand.get("brandName").getAsString());
        // Price 1.8 is stored as 18.0 and tar 1.5 as 15.0.
        assertEquals("18.0", brand.get("cigarettePrices").getAsString());
        assertEquals(15.0, brand.get("tarContent").getAsDouble(), 0.001);
        assertEquals("10", brand.get("perBox").getAsString());
        JsonObject target = api("getCount/target").getAsJsonObject("data");
        assertEquals(30, target.getAsJsonArray("day").size());
        assertEquals(8, target.getAsJsonArray("total").get(0).getAsInt());
    }

    @Test
    public void theOtherVersionsPageDrivesTheSameSetup() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle(0);
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Page fragments made with indices 1 to 3 and added to the content view drive the
        // activity's own pager.
        SettingFragment first = new SettingFragment(1), second = new SettingFragment(2), last = new SettingFragment(3);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, first)
                .add(android.R.id.content, second).add(android.R.id.content, last).commitNow();
        // The first page moves on with its default values.
        first.requireView().findViewById(R.id.tv_step).performClick();
        assertEquals(1, pager.getCurrentItem());
        ((EditText) second.requireView().findViewById(R.id.quit_name_ed)).setText("黄山");
        ((RulerView) second.requireView().findViewById(R.id.rule_view1)).setSelectedValue(1.5f);
        second.requireView().findViewById(R.id.tv_step).performClick();
        assertEquals(2, pager.getCurrentItem());
        // The last page finishes with its defaults, which give the 30 days checked below.
        last.requireView().findViewById(R.id.tv_step).performClick();
        assertTrue(await(a::isFinishing));
        JsonObject brand = api("page/quit").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("黄山", brand.get("brandName").getAsString());
        // Ruler value 1.5 is stored as 15.
        assertEquals(15.0, brand.get("cigarettePrices").getAsDouble(), 0.001);
        assertEquals(30, api("getCount/target").getAsJsonObject("data").getAsJsonArray("day").size());
    }

    @Test
    public void smokingNowCrossesOutTheSlogansThenLogsOneCigarette() throws Exception {
        api("add/quit", "brandName", "中华", "cigarettePrices", "250", "tarContent", "10", "perBox", "20");
        SmokingActivity a = Robolectric.buildActivity(SmokingActivity.class).setup().get();
        RecyclerView slogans = a.findViewById(R.id.rv_data);
        View smoke = a.findViewById(R.id.ib_do), mask = a.findViewById(R.id.view_alpha);
        // Four slogans; the smoke button stays disabled until all of them are crossed out.
        assertEquals(4, slogans.getAdapter().getItemCount());
        // The whole window at 1080x1920, as a user meets it: the slogans on screen above the masked block.
        View window = a.getWindow().getDecorView();
        // Counts down the slogans left; each round lays the window out again because deleting a
        // slogan changes positions.
        for (int left = 4; left > 0; left--) {
            window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 1080, 1920);
            View slogan = slogans.getLayoutManager().findViewByPosition(0);
            assertNotNull("a slogan on screen", slogan);
            int[] list = new int[2], covered = new int[2];
            slogans.getLocationInWindow(list);
            mask.getLocationInWindow(covered);
            // The mask's top, in window coordinates, lies at or below the list's bottom, so no
            // slogan is covered.
            assertTrue("the mask leaves the slogans free", covered[1] >= list[1] + slogans.getHeight());
            if (left == 4) assertEquals("吞云吐雾一根烟", ((TextView) slogan.findViewById(R.id.tv_slo)).getText().toString());
            assertFalse(smoke.isEnabled());
            slogan.findViewById(R.id.iv_slo_delete).performClick();
            // Gives the removal time to finish before the next layout.
            idle(500);
        }
        assertEquals(0, slogans.getAdapter().getItemCount());
        assertTrue(smoke.isEnabled());
        // With no slogans left, the mask is gone and the button is enabled.
        assertEquals(View.GONE, a.findViewById(R.id.view_alpha).getVisibility());

        smoke.performClick();
        // Over 5 s of looper time, so anything the tap delays by up to that long gets to run.
        idle(5100);
        assertTrue(await(a::isFinishing));
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(a).getResultCode());
        // Polls the server until a log row exists; a Supplier cannot throw checked exceptions, so
        // they are wrapped.
        JsonArray logs = await(() -> {
            try {
                JsonArray rows = api("getCountLog").getAsJsonArray("data");
                return rows.size() > 0 ? rows : null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(1, logs.size());
        SmokingActivity next = Robolectric.buildActivity(SmokingActivity.class).setup().get();
        // After one logged cigarette, a new screen starts with a different first slogan.
        assertEquals("山外青山楼外楼",
                ((TextView) row(next.findViewById(R.id.rv_data), 0).findViewById(R.id.tv_slo)).getText().toString());
    }

    @Test
    public void basicInfoChecksRequiredFieldsAndKeepsOneRow() {
        JcxxActivity a = Robolectric.buildActivity(JcxxActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_jg)).setText("25");
        // With only the price filled in, saving is refused and nothing is stored.
        a.findViewById(R.id.qib_save).performClick();
        assertEquals("香烟价格、焦油含量、计划戒烟天数、目标吸烟支数为必填", ShadowToast.getTextOfLatestToast());
        assertNull(LitePal.findFirst(HbModel.class));

        // A lone decimal point is refused like an empty field.
        ((EditText) a.findViewById(R.id.et_jy)).setText(".");
        ((EditText) a.findViewById(R.id.et_plan_day)).setText("30");
        ((EditText) a.findViewById(R.id.et_flag_count)).setText("5");
        // Reset so that the next check sees a new toast; the text is the same as before, so
        // without the reset the check would pass anyway.
        ShadowToast.reset();
        a.findViewById(R.id.qib_save).performClick();
        assertEquals("香烟价格、焦油含量、计划戒烟天数、目标吸烟支数为必填", ShadowToast.getTextOfLatestToast());
        assertNull(LitePal.findFirst(HbModel.class));

        ((EditText) a.findViewById(R.id.et_jy)).setText("10");
        a.findViewById(R.id.qib_save).performClick();
        // Saving finishes the screen at once, with no waiting.
        assertTrue(a.isFinishing());
        HbModel saved = LitePal.findFirst(HbModel.class);
        assertEquals(25.0, saved.getMoney(), 0.001);
        // The average field was never filled in and is stored as 0.
        assertEquals(0, saved.getAverageCount());
        assertEquals(5, saved.getTargetCount());
        // The saved HbModel is the first thing posted on the bus.
        assertTrue(events.got.get(0) instanceof HbModel);

        JcxxActivity again = Robolectric.buildActivity(JcxxActivity.class).setup().get();
        // The stored price is read back as a double, hence 25.0.
        assertEquals("25.0", ((EditText) again.findViewById(R.id.et_jg)).getText().toString());
        ((EditText) again.findViewById(R.id.et_flag_count)).setText("4");
        again.findViewById(R.id.qib_save).performClick();
        // A second save updates the one row instead of adding another.
        assertEquals(1, LitePal.findAll(HbModel.class).size());
        assertEquals(4, LitePal.findFirst(HbModel.class).getTargetCount());
    }

    @Test
    public void planTargetShowsTodayAgainstTheTarget() throws Exception {
        plan("8");
        for (int i = 0; i < 3; i++) api("add/quitLog");
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class).setup().get();
        TextView count = a.findViewById(R.id.tv_count);
        // Three logs against a target of 8: the count waits for the asynchronous load and then
        // shows 3 of 8.
        assertEquals("3", await(() -> count.getText().length() > 0 ? count.getText().toString() : null));
        assertEquals("/8支", ((TextView) a.findViewById(R.id.tv_total_count)).getText().toString());
        assertEquals("今日已抽支数", ((TextView) ((ViewGroup) count.getParent()).getChildAt(0)).getText().toString());
        // The end-date and extra-days rows are hidden for a server plan.
        assertFalse("no row that stays empty", a.findViewById(R.id.tv_plan_end_date).isShown() || a.findViewById(R.id.tv_more_day).isShown());
        // Day 1 of 30, since the plan was made today.
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_day)).getText().toString());
        assertEquals("/30天", ((TextView) a.findViewById(R.id.tv_total_days)).getText().toString());
        ProgressBar bar = a.findViewById(R.id.bar_count);
        assertEquals(8, bar.getMax());
        assertEquals(3, bar.getProgress());
        assertEquals(2, ((LineChart) a.findViewById(R.id.mLineChart)).getData().getDataSets().size());
    }

    @Test
    public void planTargetWithoutAPlanLeavesTheFiguresEmpty() throws Exception {
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class).setup().get();
        // Idling, a real sleep and idling again let an asynchronous response arrive and be handled
        // before the test checks that nothing was filled in.
        idle(1000);
        Thread.sleep(300);
        idle(1000);
        assertEquals("", ((TextView) a.findViewById(R.id.tv_day)).getText().toString());
        assertNull(((LineChart) a.findViewById(R.id.mLineChart)).getData());
    }

    @Test
    public void localPlanCountsDaysOverTheTarget() {
        // A local 10-day plan with a target of 5, started two days ago, so today is its third day.
        String start = DateUtil.addDays(DateUtil.today(), -2);
        HbModel hb = new HbModel();
        hb.setDays(10);
        hb.setTargetCount(5);
        hb.setPlanStartDate(start);
        hb.save();
        // Counts of 9, 5 and 7 for the plan's three days, the last of them today.
        int[] nums = {9, 5, 7};
        for (int i = 0; i < 3; i++) {
            SmokingModel day = new SmokingModel(nums[i]);
            day.setDataday(DateUtil.addDays(start, i));
            day.save();
        }
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class).setup().get();
        // The loader is invoked directly so that the local data are read; idle then runs what it
        // posts.
        new DetailDataLoader(a).invoke();
        idle(0);
        // The plan ends on the start date plus 9 days, its tenth day.
        assertEquals(DateUtil.addDays(start, 9), ((TextView) a.findViewById(R.id.tv_plan_end_date)).getText().toString());
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_day)).getText().toString());
        // Today: a target of 5 minus 7 smoked gives -2.
        assertEquals("-2", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
        // Days over the target: 9 and 7 exceed 5 and the 5 does not, which gives 2.
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_more_day)).getText().toString());
        assertEquals(5, ((ProgressBar) a.findViewById(R.id.bar_count)).getProgress()); // over the target: a full bar
        assertEquals(2, ((LineChart) a.findViewById(R.id.mLineChart)).getData().getDataSets().size());
    }

    /**
     * Returns the wave of the first fragment of the given kind, or null when there is none.
     */
    private static <T extends Fragment> WaveLoadingView wave(MainActivity main, Class<T> kind) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) return f.requireView().findViewById(R.id.wview);
        }
        return null;
    }

    @Test
    public void hubWavesShowWhatIsLeftTodayAndTheDaysOnTarget() throws Exception {
        plan("8");
        for (int i = 0; i < 3; i++) api("add/quitLog");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WaveLoadingView today = wave(main, DataFragment.class), days = wave(main, WaveProgressFragment.class);
        assertEquals("今日还可抽烟5支", await(() -> today.getCenterTitle().startsWith("今日还") ? today.getCenterTitle() : null));
        // A target of 8 with 3 smoked leaves 5; the progress matches 3 / 8 = 37.5 %, truncated to
        // 37.
        assertEquals(37, today.getProgressValue());
        assertEquals("已完成戒烟目标1天", days.getCenterTitle());
        // One of 30 days on target: 1 / 30 = 3.3 %, shown as 3.
        assertEquals(3, days.getProgressValue());
        // Tapping one wave shows the other, and tapping that one shows the first again.
        today.performClick();
        assertTrue(days.isShown());
        days.performClick();
        assertTrue(today.isShown());
    }

    @Test
    public void aZeroTargetFillsTheWaveAndKeepsItsTitle() throws Exception {
        plan("0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WaveLoadingView today = wave(main, DataFragment.class);
        // A target of 0 gives a full wave of 100 and keeps the plain title instead of a count of
        // cigarettes left.
        assertNotNull(await(() -> today.getProgressValue() == 100 ? today : null));
        assertEquals("今日抽烟量", today.getCenterTitle());
    }
}
