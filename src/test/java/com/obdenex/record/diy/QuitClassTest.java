/*
 * Checks the info screen's tabs and articles, the detail page an article opens, the gate on later
 * tabs, and the quote screen. When the user is not initialized, tapping a later tab starts the
 * login screen and leaves the pager where it is. The pager moves only once an AdCloseEvent arrives
 * on the EventBus, which setUp replaces so that only this test's screens receive the event.
 */
package com.obdenex.record.diy;

import static com.obdenex.record.diy.SmokeTestSupport.await;
import static com.obdenex.record.diy.SmokeTestSupport.idle;
import static com.obdenex.record.diy.SmokeTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdenex.record.diy.activity.InfoActivity;
import com.obdenex.record.diy.activity.ShowDetailActivity;
import com.obdenex.record.diy.activity.WanActivity;
import com.obdenex.record.diy.ad.AdCloseEvent;
import com.obdenex.record.diy.common.UserManager;
import com.obdenex.record.diy.entity.ImagetextModel;
import com.obdenex.record.diy.loginAndVip.ui.LoginIndexActivity;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.StandInServer;

/** Issue 7: quit class articles from assets/db1.db, their detail page, the ad/VIP gate on tabs; the daily quote. */
@RunWith(RobolectricTestRunner.class)
public class QuitClassTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        SmokeTestSupport.newEventBus();
        UserManager.getInstance().setInitialized(false); // the signed-in user of this test's app
    }

    @Test
    public void tabsListArticlesOpenDetailAndLaterTabsWaitForTheGate() throws Exception {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        RecyclerView tabs = info.findViewById(R.id.rv_type);
        QMUIViewPager pager = info.findViewById(R.id.view_pager);
        // The tab labels in order, compared as a whole list.
        assertEquals(Arrays.asList("健康生活", "戒烟方法", "戒烟知识"), ((BaseQuickAdapter<?, ?>) tabs.getAdapter()).getData());

        // requireView only works because getItem returns the fragment already attached to the
        // pager.
        RecyclerView articles = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).requireView().findViewById(R.id.rv_data);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) articles.getAdapter();
        // Articles load asynchronously; the first tab has exactly one.
        assertTrue(await(() -> rows.getData().size() == 1));
        assertEquals("每天快走三十分钟，减压又减烟瘾。",
                ((TextView) row(articles, 0).findViewById(R.id.tv_data)).getText().toString());
        row(articles, 0).performClick();
        Intent open = shadowOf(info).getNextStartedActivity();
        // The row passes its article as a parcelable under data; the article's type is the tab's
        // label.
        ImagetextModel article = open.getParcelableExtra("data");
        assertEquals("健康生活", article.getType());

        // Built from the same intent; the detail text is trimmed before it is compared.
        ShowDetailActivity detail = Robolectric.buildActivity(ShowDetailActivity.class, open).setup().get();
        assertEquals("每天快走三十分钟，既能缓解压力，也能减少想吸烟的念头。",
                ((TextView) detail.findViewById(R.id.tv_inf0)).getText().toString().trim());

        row(tabs, 1).performClick();
        // With no initialized user, the tab tap starts the login screen instead of switching
        // pages.
        assertEquals(LoginIndexActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        idle(100);
        // Still on the first page after 100 ms.
        assertEquals(0, pager.getCurrentItem());
        // The close event releases the gate, and the pager moves to the tapped tab.
        EventBus.getDefault().post(new AdCloseEvent());
        idle(100);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void dailyQuoteShowsItsPage() {
        WanActivity wan = Robolectric.buildActivity(WanActivity.class).setup().get();
        // The quote is there right after setup, so no waiting is needed.
        assertTrue(((TextView) wan.findViewById(R.id.tv_quote)).getText().toString().contains("没有点燃的烟"));
    }
}
