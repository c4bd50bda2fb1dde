/*
 * Drives the memory and life-calculator screens under Robolectric, with MediaStore replaced by the
 * Images provider. setUp writes a 4×4 PNG into the cache directory, keeps its path in the static
 * picture field, and registers Images under the media authority. Every picker query therefore
 * returns that one file, and the queried URI is recorded in queried. Each test starts with no
 * stored memories, a fresh EventBus and media read permissions granted. withText and firstWheel
 * search a dialog's view tree depth-first for its confirm button and its wheel.
 */
package com.obdenex.record.diy;

import static com.obdenex.record.diy.SmokeTestSupport.await;
import static com.obdenex.record.diy.SmokeTestSupport.idle;
import static com.obdenex.record.diy.SmokeTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.contrarywind.view.WheelView;
import com.obdenex.record.diy.common.UserManager;
import com.obdenex.record.diy.activity.AddRecordActivity;
import com.obdenex.record.diy.activity.LifeCalculationctivity;
import com.obdenex.record.diy.activity.PickerMediaActivity;
import com.obdenex.record.diy.activity.SmActivity;
import com.obdenex.record.diy.entity.MediaModel;
import com.obdenex.record.diy.entity.MemoryModel;
import com.zendarel.media.picker.adapter.MediaGridAdapter;
import com.zendarel.media.picker.model.MediaPickerParameter;
import com.zendarel.media.picker.ui.MediaPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 7: life calculator, memories by year, adding pictures through the media picker, the other picker screen. */
@RunWith(RobolectricTestRunner.class)
public class MemoriesTest {
    /**
     * Static because Robolectric creates the provider itself; setUp sets the path before
     * registering Images.
     */
    private static String picture;
    /**
     * Synchronized because the provider can be called on a thread other than the test that reads
     * the list.
     */
    private static final List<Uri> queried = java.util.Collections.synchronizedList(new ArrayList<>());

    /** MediaStore as the picker screens query it: one file, made for the test; the tables asked are kept. */
    public static class Images extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Every URI gets the same row, whatever the table, selection or order; the URI asked
            // for is only recorded.
            queried.add(uri);
            // The cursor has the caller's columns; only the first holds the path and the rest stay
            // null. A query with no columns would fail on row[0].
            MatrixCursor c = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            row[0] = picture;
            c.addRow(row);
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Nothing is stored: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        SmokeTestSupport.newEventBus();
        UserManager.getInstance().setInitialized(false); // the signed-in user of this test's app
        // A real PNG, so that image loaders given the path can decode it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "memory.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picture = file.getAbsolutePath();
        LitePal.deleteAll(MemoryModel.class);
        // media is the MediaStore authority, so MediaStore content URIs resolve to Images.
        Robolectric.buildContentProvider(Images.class).create("media");
        // Granted up front so that the screens query at once instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns the first TextView whose whole text equals the given one, or null if there is none.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static WheelView firstWheel(View v) {
        if (v instanceof WheelView) return (WheelView) v;
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WheelView w = firstWheel(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void birthDateFromThePickerGivesTheLifeFigures() {
        LifeCalculationctivity calc = Robolectric.buildActivity(LifeCalculationctivity.class).setup().get();
        calc.findViewById(R.id.tv_year).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The wheel's items start at 1911, so index 89 is 2000, as the assertion below confirms.
        firstWheel(picker).setCurrentItem(2000 - 1911);
        withText(picker, "确定").performClick();
        // Month and day are left at their first items, which gives 01 for both.
        assertEquals("2000-01-01", text(calc, R.id.tv_year) + "-" + text(calc, R.id.tv_mouth) + "-" + text(calc, R.id.tv_day));
        ((EditText) calc.findViewById(R.id.et_nc)).setText("小明");
        calc.findViewById(R.id.btn_calculate).performClick();
        // Calculate starts SmActivity with the date and the nickname as extras; the same intent
        // opens SmActivity below.
        Intent open = shadowOf(calc).getNextStartedActivity();
        assertEquals("2000-01-01", open.getStringExtra("time"));
        assertEquals("小明", open.getStringExtra("name"));

        SmActivity sm = Robolectric.buildActivity(SmActivity.class, open).setup().get();
        // The expected values depend on today. For 9000 days they would be 24.65… years, 27000.0
        // meals (a double, so the .0 shows), 1285 weekends by integer division, and (9000 − 8030)
        // × 8 = 7760 work hours.
        long days = ChronoUnit.DAYS.between(LocalDate.of(2000, 1, 1), LocalDate.now());
        assertEquals(String.valueOf(days / 365.0), text(sm, R.id.et_nc));
        assertEquals("吃了" + days * 3.0 + "顿饭", text(sm, R.id.tv_launch));
        assertEquals("度过" + days / 7 + "个周末", text(sm, R.id.tv_week));
        assertEquals("工作" + (days - 8030) * 8 + "小时", text(sm, R.id.tv_work));
    }

    @Test
    public void memoriesAreGroupedByYearAndAYearIsDeletedAfterConfirm() throws Exception {
        List<MemoryModel> stored = new ArrayList<>();
        for (String year : Arrays.asList("2020", "2021", "2020")) {
            MemoryModel m = new MemoryModel();
            m.setYear(year);
            m.setImg(picture);
            stored.add(m);
        }
        // Three rows, two for 2020 and one for 2021, are saved before the screen loads them.
        LitePal.saveAll(stored);
        // A birth date extra is passed, as the calculator would pass one.
        SmActivity sm = Robolectric.buildActivity(SmActivity.class, new Intent().putExtra("time", "1999-05-01")).setup().get();
        RecyclerView years = sm.findViewById(R.id.rv_data);
        BaseQuickAdapter<?, ?> groups = (BaseQuickAdapter<?, ?>) years.getAdapter();
        // Grouping runs asynchronously; await idles until two year groups exist and returns false
        // after 300 rounds.
        assertTrue(await(() -> groups.getData().size() == 2));
        assertEquals("2020年", ((TextView) row(years, 0).findViewById(R.id.tv_year)).getText().toString());
        // Each year row holds a nested list of that year's pictures, here the two from 2020.
        RecyclerView pictures = row(years, 0).findViewById(R.id.rv_child_data);
        assertEquals(2, pictures.getAdapter().getItemCount());

        row(pictures, 0).findViewById(R.id.radius_img).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing() && viewer.findViewById(android.R.id.content) != null);
        // Dismissed so that the delete confirmation becomes the latest dialog below.
        viewer.dismiss();

        row(years, 0).findViewById(R.id.img_delete).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(await(() -> groups.getData().size() == 1));
        // The deletion reaches the database: both 2020 rows are gone and the 2021 row stays.
        assertEquals(1, LitePal.findAll(MemoryModel.class).size());
        assertEquals("2021", LitePal.findAll(MemoryModel.class).get(0).getYear());
    }

    @Test
    public void addRecordRefusesMissingYearAndImagesThenSavesPickedOnes() throws Exception {
        AddRecordActivity add = Robolectric.buildActivity(AddRecordActivity.class).setup().get();
        // Saving with nothing chosen is refused with a toast asking for the year first.
        add.findViewById(R.id.ib_save).performClick();
        assertEquals("请选择年份", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tv_year).performClick();
        WheelView years = firstWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("the range ends this year", LocalDate.now().getYear(), years.getAdapter().getItem(years.getAdapter().getItemsCount() - 1));
        // Closed without confirming; after the idle, the year field shows the current year even
        // though no year was chosen.
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        String year = String.valueOf(LocalDate.now().getYear());
        assertEquals(year, text(add, R.id.tv_year));
        add.findViewById(R.id.ib_save).performClick();
        // With a year but no picture, saving is refused with the second toast.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        // Row 0 of the picture list opens the media picker for a result.
        row(add.findViewById(R.id.rv_data), 0).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // The picker is built from that intent so that its parameters reach it.
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, pick).setup().get();
        RecyclerView grid = picker.findViewById(R.id.mediaPicker_recycler);
        // One grid item, from the single row that Images returns.
        assertTrue(await(() -> grid.getAdapter().getItemCount() == 1));
        row(grid, 0).findViewById(R.id.mediaPicker_cover).performClick();
        picker.findViewById(R.id.mediaPicker_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // receiveResult hands the picker's result intent to the add screen, as if the picker had
        // closed.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The picked picture makes two items in the list.
        assertEquals(2, ((RecyclerView) add.findViewById(R.id.rv_data)).getAdapter().getItemCount());

        add.findViewById(R.id.ib_save).performClick();
        // Saving finishes the screen asynchronously, with RESULT_OK.
        assertTrue(await(add::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        List<MemoryModel> saved = LitePal.findAll(MemoryModel.class);
        assertEquals(1, saved.size());
        assertEquals(year, saved.get(0).getYear());
        // The stored image is the provider's path, unchanged by picking.
        assertEquals(picture, saved.get(0).getImg());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void otherPickerScreenReturnsTheChosenImage() throws Exception {
        PickerMediaActivity picker = Robolectric.buildActivity(PickerMediaActivity.class).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recyclerPickerMedia);
        assertTrue(await(() -> grid.getAdapter().getItemCount() == 1));
        // Tapping the row selects the picture, and the top bar's right text confirms the choice.
        row(grid, 0).performClick();
        picker.findViewById(R.id.top_bar_right_text).performClick();
        idle(0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result carries the chosen items as a serializable MediaModel list under pickerMedia.
        List<MediaModel> chosen = (List<MediaModel>) shadowOf(picker).getResultIntent().getSerializableExtra("pickerMedia");
        assertEquals(picture, chosen.get(0).getPath());

        // Asked for audio with the permission already granted, the screen reads the audio table only.
        queried.clear();
        // Only setup is needed; the queries it starts are counted through queried.
        Robolectric.buildActivity(PickerMediaActivity.class, new Intent().putExtra("type", 3)).setup();
        // Exactly two queries of the audio table, compared by URI equality, and none of the video
        // table.
        assertTrue(await(() -> java.util.Collections.frequency(queried, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) == 2));
        assertFalse(queried.contains(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
    }

    @Test
    public void pickerGridRowsRecycledBetweenAudioAndPicturesDropTheOtherLook() throws Exception {
        MediaPickerParameter parameter = new MediaPickerParameter();
        // An audio icon colour is set, so binding the audio entry applies a colour filter, as
        // checked below.
        parameter.setAudioIconColorRes(android.R.color.black);
        MediaPickerActivity screen = Robolectric.buildActivity(MediaPickerActivity.class).setup().get();
        // The adapter is driven by hand on a detached grid, so one holder can be bound to both
        // items in turn.
        MediaGridAdapter adapter = new MediaGridAdapter(parameter, screen);
        adapter.setList(Arrays.asList(new com.zendarel.media.picker.model.MediaModel(picture, 1, 0),
                new com.zendarel.media.picker.model.MediaModel("song.mp3", 3, 61000)));
        RecyclerView grid = new RecyclerView(screen);
        grid.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(screen, 4));
        grid.setAdapter(adapter);
        // View type 0 serves both the picture and the audio entry, so the holder is reused the way
        // recycling would reuse it.
        BaseViewHolder holder = adapter.createViewHolder(grid, 0);
        ImageView cover = holder.getView(R.id.mediaPicker_cover);
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY));
        holder.itemView.layout(0, 0, 270, 270); // a row's size, which the picture load waits for
        adapter.bindViewHolder(holder, 0);
        // The picture loads asynchronously; await idles until the cover has a drawable.
        assertTrue(await(() -> cover.getDrawable() != null));
        adapter.bindViewHolder(holder, 1);
        // Binding the audio entry clears the picture, sets a colour filter on the cover and makes
        // mediaPicker_audio_op visible.
        assertNull(cover.getDrawable());
        assertNotNull(cover.getColorFilter());
        assertEquals(View.VISIBLE, holder.getView(R.id.mediaPicker_audio_op).getVisibility());
        // Binding the picture again must remove the filter and hide mediaPicker_audio_op, or a
        // recycled row keeps the audio look.
        adapter.bindViewHolder(holder, 0);
        assertNull(cover.getColorFilter());
        assertEquals(View.GONE, holder.getView(R.id.mediaPicker_audio_op).getVisibility());
    }
}
