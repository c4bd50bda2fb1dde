// Stand-in for LitePal's LitePalSupport (org.litepal.crud.LitePalSupport, unserved): the base of
// stored models. A model read from the database or saved once keeps its row id, so save() then
// updates that row instead of inserting another.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

public class LitePalSupport {
    protected long baseObjId;

    public boolean save() {
        ContentValues cv = LitePal.values(this);
        String table = getClass().getSimpleName();
        if (baseObjId > 0 && LitePal.db().update(table, cv, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        long id = LitePal.db().insert(table, null, cv);
        if (id > 0) baseObjId = id;
        return id > 0;
    }
}
