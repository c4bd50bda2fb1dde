/*
 * Each public loader passes its MediaStore collection URI and a type code to load. load queries on
 * a new thread and builds one MediaModel per row. It then posts the finished list to the main
 * looper, where the callback runs.
 */
package com.obdenex.record.diy.f;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.obdenex.record.diy.entity.MediaModel;

import java.util.ArrayList;

/** Lists local media from MediaStore off the main thread, newest first; the callback runs on the main thread. */
public class MediaLoader {

    public interface MediaLoadCallback {
        void onLoaded(ArrayList<MediaModel> list);
    }

    public static void loadImages(Context context, MediaLoadCallback callback) {
        load(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1, callback);
    }

    public static void loadVideos(Context context, MediaLoadCallback callback) {
        load(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2, callback);
    }

    public static void loadAudio(Context context, MediaLoadCallback callback) {
        load(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 3, callback);
    }

    private static void load(Context context, Uri uri, int type, MediaLoadCallback callback) {
        // Only the application context is captured by the thread, so the background query holds no
        // reference to a screen.
        Context app = context.getApplicationContext();
        new Thread(() -> {
            ArrayList<MediaModel> list = new ArrayList<>();
            // Images are queried for DATA alone, while videos and audio also ask for DURATION.
            // Column 1 is therefore read only when the type is not 1.
            String[] columns = type == 1 ? new String[]{MediaStore.MediaColumns.DATA}
                    : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DURATION};
            // try-with-resources closes the cursor. A null cursor skips the loop and yields an
            // empty list.
            try (Cursor c = app.getContentResolver().query(uri, columns, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
                while (c != null && c.moveToNext()) {
                    // Images get a duration of 0.
                    list.add(new MediaModel(c.getString(0), type, type == 1 ? 0 : c.getLong(1)));
                }
            }
            // The callback is posted even when the list is empty.
            new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(list));
        }).start();
    }
}
