/*
 * Inserts diary bodies, leaving the timestamp to its column default, and deletes diary rows by
 * _id.
 */
package com.selnonex.peoplefirst.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DiaryTableHelper extends DatabaseHelper {
    public DiaryTableHelper(Context context) {
        super(context);
    }

    /**
     * Returns the new _id, or -1 if the insert failed.
     */
    public int insert(String body){
        ContentValues values = new ContentValues();
        values.put(KEY_BODY, body);

        try (SQLiteDatabase db = this.getWritableDatabase())
        {
            return (int) db.insert(TABLE_DIARY, null, values);
        }
    }

    public void delete(int id){
        // The id is written as a quoted text literal. SQLite gives _id integer affinity in the
        // comparison, so '5' still matches row 5.
        final String whereClause = "\"" + KEY_ID + "\"" + " == '" + id + "'";
        try(SQLiteDatabase db = this.getWritableDatabase()) {
            db.delete(TABLE_DIARY, whereClause, null);
        }
    }
}
