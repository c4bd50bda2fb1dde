/*
 * Reads image-and-text records from a bundled SQLite database, copying it from the app's assets
 * into the databases directory the first time it is opened. Both query methods open the database
 * through openDatabase, read every matching row of the datamodel table into a new list, and then
 * close cursor and database, so no connection is held between calls. queryTypes gives each
 * distinct type, and queryImageTexts gives the records of one type.
 */
package com.obdenex.record.diy.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obdenex.record.diy.App;
import com.obdenex.record.diy.entity.ImagetextModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageTextDao {

    /**
     * The columns content, img and describe map to text, path and intro, and the requested type is
     * copied onto each model; the list is empty when no row matches.
     */
    public static List<ImagetextModel> queryImageTexts(String type) {
        ImageTextDao dbm = new ImageTextDao();
        SQLiteDatabase db = dbm.openDatabase(App.getInstance());
        Cursor cursor = db.rawQuery("select * from datamodel where type=?", new String[]{type});
        List<ImagetextModel> imgtlist = new ArrayList<>();
        // moveToFirst is false on an empty result, so the loop body never runs on a cursor with no
        // rows.
        if (cursor.moveToFirst()) {
            do {
                ImagetextModel imagetextModel = new ImagetextModel();
                imagetextModel.setText(cursor.getString(cursor.getColumnIndex("content")));
                imagetextModel.setPath(cursor.getString(cursor.getColumnIndex("img")));
                imagetextModel.setIntro(cursor.getString(cursor.getColumnIndex("describe")));
                imagetextModel.setType(type);
                imgtlist.add(imagetextModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return imgtlist;
    }

    public static List<String> queryTypes() {
        List<String> types = new ArrayList<>();
        ImageTextDao dbm = new ImageTextDao();
        SQLiteDatabase db = dbm.openDatabase(App.getInstance());
        // Grouping by type yields each type once, in whatever order SQLite returns the groups.
        Cursor cursor = db.rawQuery("select type from datamodel  group by type",null);
        if (cursor.moveToFirst()) {
            do {
                types.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return types;
    }

    @SuppressLint("SdCardPath")
    public SQLiteDatabase openDatabase(Context context) {
        // The parent of the path that getDatabasePath gives is the app's databases directory,
        // where the copied file lives.
        String dbPath = context.getDatabasePath("db1.db").getParent();
        String dbFile = dbPath + "/db1.db";
        File file = new File(dbFile);
        // An existing file is opened directly, and openOrCreateDatabase with a null factory uses
        // the default cursor factory.
        if (file.exists()) {
            Log.i("test", "存在数据库");
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
            return database;
        } else {
            //数据库文件不存在
            File pathStr = new File(dbPath);
            Log.i("test", "pathStr=" + pathStr);
            // mkdir also returns false when the directory already exists, so the copy is attempted
            // after either log message.
            if (pathStr.mkdir()) {
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }
            try {
                // If the asset cannot be opened, the IOException is caught and null is returned.
                InputStream inputStream = context.getAssets().open("db1.db");
                // Assets资产文件夹只读，不能进行直接操作
                Log.i("test", "" + inputStream);
                // 利用输入输出流，复制出可进行读写操作的数据库
                // The copy goes to a side file that takes the database's name only once complete,
                // so a broken copy is never opened.
                File part = new File(dbFile + ".part");
                FileOutputStream fos = new FileOutputStream(part);
                byte[] buffer = new byte[1024];
                int count;
                // read returns -1 at end of stream, which ends the loop; the data is copied in
                // chunks of up to 1024 bytes.
                while ((count = inputStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                inputStream.close();
                // If the finished copy cannot be renamed onto the database name, null is returned
                // and nothing is opened.
                if (!part.renameTo(file)) {
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            // The file now exists, so this recursive call takes the first branch and opens it.
            return openDatabase(context);
        }
    }

}
