// Stand-in for LitePal (org.litepal.LitePal, unserved): a small ORM over Android SQLite. The database
// name, version and mapped classes come from assets/litepal.xml; each mapped class is a table named
// after it, with an "id" key and one column per plain field. Values always go as SQL parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class LitePal {
    private static Context context;
    private static SQLiteOpenHelper helper;

    public static void initialize(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        if (helper != null) helper.close();
        helper = null; // opened again, for this context, on first use
    }

    /** Opens the database on first use, creating or upgrading the mapped tables. */
    public static synchronized SQLiteDatabase db() {
        if (helper == null) {
            // A missing dbname falls back to litepal.db in this stub, whereas LitePal rejects a
            // configuration that names no database.
            String name = "litepal";
            int version = 1;
            List<Class<?>> mapped = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser p = Xml.newPullParser();
                p.setInput(in, "UTF-8");
                for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                    // Only the dbname, version and mapping entries are read. This stub ignores
                    // other litepal.xml settings such as cases and storage, which LitePal uses for
                    // the case of names and the place of the database file.
                    if (e != XmlPullParser.START_TAG) continue;
                    String value = p.getAttributeValue(null, "value");
                    if (p.getName().equals("dbname")) name = value;
                    else if (p.getName().equals("version")) version = Integer.parseInt(value.trim());
                    else if (p.getName().equals("mapping"))
                        mapped.add(Class.forName(p.getAttributeValue(null, "class"), true, context.getClassLoader()));
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read assets/litepal.xml", e);
            }
            helper = new SQLiteOpenHelper(context, name.endsWith(".db") ? name : name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    onUpgrade(db, 0, 0);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // New tables are created and new fields added as columns; nothing is dropped.
                    for (Class<?> k : mapped) {
                        db.execSQL("create table if not exists " + k.getSimpleName() + " (id integer primary key autoincrement)");
                        List<String> have = new ArrayList<>();
                        try (Cursor c = db.rawQuery("pragma table_info(" + k.getSimpleName() + ")", null)) {
                            while (c.moveToNext()) have.add(c.getString(c.getColumnIndex("name")).toLowerCase());
                        }
                        for (Field f : fields(k)) {
                            // A field whose column already exists is skipped, so a changed field
                            // type keeps the old column type. On an upgrade, LitePal also drops
                            // columns of removed fields and tables of classes no longer mapped,
                            // which this stub never does.
                            if (have.contains(f.getName().toLowerCase())) continue;
                            Class<?> t = f.getType();
                            String type = t == float.class || t == double.class || t == Float.class || t == Double.class ? "real"
                                    : t == String.class || t == char.class || t == Character.class ? "text" : "integer";
                            db.execSQL("alter table " + k.getSimpleName() + " add column " + f.getName() + " " + type);
                        }
                    }
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** The persisted fields of a model class: plain, non-static, non-transient, declared below LitePalSupport. */
    public static List<Field> fields(Class<?> k) {
        List<Field> out = new ArrayList<>();
        List<Class<?>> plain = Arrays.asList(int.class, long.class, short.class, byte.class, boolean.class, float.class,
                double.class, char.class, Integer.class, Long.class, Short.class, Byte.class, Boolean.class, Float.class,
                Double.class, Character.class, String.class, Date.class);
        for (Class<?> c = k; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || !plain.contains(f.getType())
                        || f.getName().equalsIgnoreCase("id")) continue;
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    /** The model's fields as column values. */
    public static ContentValues values(Object model) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                Object v = f.get(model);
                if (v == null) cv.putNull(f.getName());
                else if (v instanceof Double || v instanceof Float) cv.put(f.getName(), ((Number) v).doubleValue());
                else if (v instanceof Number) cv.put(f.getName(), ((Number) v).longValue());
                else if (v instanceof Boolean) cv.put(f.getName(), (Boolean) v ? 1 : 0);
                else if (v instanceof Date) cv.put(f.getName(), ((Date) v).getTime());
                else cv.put(f.getName(), v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    static <T> List<T> query(Class<T> k, String where, String[] args, String limit) {
        List<T> out = new ArrayList<>();
        try (Cursor c = db().query(k.getSimpleName(), null, where, args, null, null, "id", limit)) {
            Field base = LitePalSupport.class.getDeclaredField("baseObjId");
            base.setAccessible(true);
            Constructor<T> make = k.getDeclaredConstructor();
            make.setAccessible(true);
            List<Field> fields = fields(k);
            while (c.moveToNext()) {
                T row = make.newInstance();
                base.set(row, c.getLong(c.getColumnIndex("id")));
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    Object v;
                    if (t == int.class || t == Integer.class) v = c.getInt(i);
                    else if (t == long.class || t == Long.class) v = c.getLong(i);
                    else if (t == short.class || t == Short.class) v = c.getShort(i);
                    else if (t == byte.class || t == Byte.class) v = (byte) c.getInt(i);
                    else if (t == boolean.class || t == Boolean.class) v = c.getInt(i) != 0;
                    else if (t == float.class || t == Float.class) v = c.getFloat(i);
                    else if (t == double.class || t == Double.class) v = c.getDouble(i);
                    else if (t == char.class || t == Character.class) v = c.getString(i).charAt(0);
                    else if (t == Date.class) v = new Date(c.getLong(i));
                    else v = c.getString(i);
                    f.set(row, v);
                }
                out.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + k.getSimpleName(), e);
        }
        return out;
    }

    static String[] rest(String[] a) {
        return a.length > 1 ? Arrays.copyOfRange(a, 1, a.length) : null;
    }

    public static <T> List<T> findAll(Class<T> k) {
        return query(k, null, null, null);
    }

    /** The row with the lowest id, or null when the table is empty. */
    public static <T> T findFirst(Class<T> k) {
        List<T> l = query(k, null, null, "1");
        return l.isEmpty() ? null : l.get(0);
    }

    /** sql[0] is the statement, the rest are its parameters. */
    public static Cursor findBySQL(String... sql) {
        return db().rawQuery(sql[0], rest(sql));
    }

    /** conditions[0] is the where clause with ? marks, the rest are its parameters. */
    public static int deleteAll(Class<?> k, String... conditions) {
        return db().delete(k.getSimpleName(), conditions.length > 0 ? conditions[0] : null, rest(conditions));
    }

    /** Saves every model in one transaction. */
    public static <T extends LitePalSupport> void saveAll(Collection<T> models) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (T m : models) m.save();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }
}
