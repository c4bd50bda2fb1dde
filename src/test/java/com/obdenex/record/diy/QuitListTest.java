package com.obdenex.record.diy;

import static com.obdenex.record.diy.SmokeTestSupport.api;
import static com.obdenex.record.diy.SmokeTestSupport.await;
import static com.obdenex.record.diy.SmokeTestSupport.idle;
import static com.obdenex.record.diy.SmokeTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.obdenex.record.diy.activity.QuiEditActivity;
import com.obdenex.record.diy.activity.QuitActivity;
import com.obdenex.record.diy.view.RulerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StandInServer;
import com.obdenex.record.diy.common.UserManager;

/** Issue 5: the cigarette list adds, edits, chooses and deletes brands against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuitListTest {

    @Before
    public void setUp() throws Exception {
        SmokeTestSupport.newEventBus();
        StandInServer.start();
        UserManager.getInstance().setInitialized(false); // the signed-in user of this test's app
    }

    private static JsonArray brands() throws Exception {
        // The data array of the page/quit response, in the server's order.
        return api("page/quit").getAsJsonArray("data");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the list and waits until it shows the given number of brands. */
    private static QuitActivity openList(int rows) throws Exception {
        QuitActivity list = Robolectric.buildActivity(QuitActivity.class).setup().get();
        RecyclerView recy = list.findViewById(R.id.recy);
        // The result of await is ignored: if the count never appears, the list is still returned
        // and the later assertions fail.
        await(() -> ((QuitActivity.QuitAdapter) recy.getAdapter()).getData().size() == rows);
        return list;
    }

    private static View longPress(QuitActivity list, int position, int choice) {
        row(list.findViewById(R.id.recy), position).performLongClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(choice).performClick();
        idle(0);
        // After the idle, the latest dialog may be a new one opened by the choice rather than the
        // popup.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void addChecksTheNameThenSavesOnceAndTheListReloads() throws Exception {
        QuitActivity list = openList(0);
        // An empty list still has a row 0, the empty view with its text.
        assertEquals("暂无数据", text(row(list.findViewById(R.id.recy), 0), R.id.empty));
        list.findViewById(R.id.to_add_quit).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        QuiEditActivity edit = Robolectric.buildActivity(QuiEditActivity.class, add).setup().get();
        // A new brand starts with 10 and 5 in the two ruler labels.
        assertEquals("10", text(edit.getWindow().getDecorView(), R.id.tv_info1));
        assertEquals("5", text(edit.getWindow().getDecorView(), R.id.tv_info2));

        View submit = edit.findViewById(R.id.tv_step);
        submit.performClick();
        assertEquals("请输入香烟品牌", ShadowToast.getTextOfLatestToast());
        // A missing name only shows a toast; the editor stays open.
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.brandName_ed)).setText("利群");
        ((RulerView) edit.findViewById(R.id.rule_view1)).setSelectedValue(2.5f);
        // Real time and then looper time, so that work started by the ruler change runs before
        // submitting.
        Thread.sleep(250);
        idle(300);
        submit.performClick();
        // A double tap must still save only one brand, as the size check below proves.
        submit.performClick();
        assertTrue(await(edit::isFinishing));
        RecyclerView recy = list.findViewById(R.id.recy);
        await(() -> recy.getAdapter().getItemCount() == 1 && row(recy, 0).findViewById(R.id.title_name) != null);
        assertEquals("利群", text(row(recy, 0), R.id.title_name));
        // Ruler value 2.5 shows as 25, ten times the ruler's value.
        assertEquals("25￥/盒", text(row(recy, 0), R.id.title_price));
        JsonArray saved = brands();
        assertEquals(1, saved.size());
        // The server stores 20 per box for this brand.
        assertEquals("20", saved.get(0).getAsJsonObject().get("perBox").getAsString());
    }

    @Test
    public void editStartsFromTheStoredFiguresAndUpdates() throws Exception {
        // Seeded as the same logged-out user the screens use, so the list shows the brand.
        api("add/quit", "brandName", "中华", "cigarettePrices", "250", "tarContent", "10", "perBox", "10");
        QuitActivity list = openList(1);
        longPress(list, 0, R.id.to_edit);
        QuiEditActivity edit = Robolectric.buildActivity(QuiEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        View screen = edit.getWindow().getDecorView();
        assertEquals("中华", text(screen, R.id.brandName_ed));
        // The fields start from the stored 250 and 10, not from the add defaults.
        assertEquals("250", text(screen, R.id.tv_info1));
        assertEquals("10", text(screen, R.id.tv_info2));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.clt_4).getVisibility());

        ((EditText) edit.findViewById(R.id.brandName_ed)).setText("中华(软)");
        edit.findViewById(R.id.tv_step).performClick();
        assertTrue(await(edit::isFinishing));
        RecyclerView recy = list.findViewById(R.id.recy);
        // await only waits; the assertion after it does the checking.
        await(() -> "中华(软)".equals(text(row(recy, 0), R.id.title_name)));
        assertEquals("中华(软)", text(row(recy, 0), R.id.title_name));
        // An edit updates in place: there is still one brand, and its per-box figure is unchanged.
        assertEquals(1, brands().size());
        assertEquals("10", brands().get(0).getAsJsonObject().get("perBox").getAsString());
    }

    @Test
    public void tappingARowMakesThatBrandCurrent() throws Exception {
        api("add/quit", "brandName", "中华", "cigarettePrices", "250", "tarContent", "10", "perBox", "20");
        api("add/quit", "brandName", "黄鹤楼", "cigarettePrices", "190", "tarContent", "11", "perBox", "20");
        // The first brand added is marked current (type 1) before any tap.
        assertEquals(1, brands().get(0).getAsJsonObject().get("type").getAsInt());
        QuitActivity list = openList(2);
        row(list.findViewById(R.id.recy), 1).performClick();
        // Choosing a row closes the list; the chosen brand becomes type 1 and the other becomes 0.
        assertTrue(await(list::isFinishing));
        assertEquals(0, brands().get(0).getAsJsonObject().get("type").getAsInt());
        assertEquals(1, brands().get(1).getAsJsonObject().get("type").getAsInt());
    }

    @Test
    public void deleteAsksFirstThenRemovesAndReloads() throws Exception {
        api("add/quit", "brandName", "中华", "cigarettePrices", "250", "tarContent", "10", "perBox", "20");
        QuitActivity list = openList(1);
        // Cancel in the confirmation keeps the brand; the idle gives any request time to run.
        longPress(list, 0, R.id.to_delete).findViewById(R.id.cancel).performClick();
        idle(300);
        assertEquals(1, brands().size());

        longPress(list, 0, R.id.to_delete).findViewById(R.id.action).performClick();
        RecyclerView recy = list.findViewById(R.id.recy);
        await(() -> ((QuitActivity.QuitAdapter) recy.getAdapter()).getData().isEmpty());
        assertEquals("暂无数据", text(row(recy, 0), R.id.empty));
        assertEquals(0, brands().size());
        // Unlike choosing a row, deleting leaves the list open.
        assertFalse(list.isFinishing());
    }
}
