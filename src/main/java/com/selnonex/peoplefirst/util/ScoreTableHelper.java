/*
 * Saves a characteristic's score map as one row per key and value, each tied to that
 * characteristic's row id, and sums values per key over an inclusive date range. A row takes the
 * column-default timestamp unless a timestamp is supplied. Today's rows or all rows can be
 * deleted, using the shared DatabaseHelper methods.
 */
package com.selnonex.peoplefirst.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public class ScoreTableHelper extends DatabaseHelper {
    public ScoreTableHelper(Context context) {
        super(context);
    }

    public void save(Map<String, Integer> score, int characteristicId){
        save(score, characteristicId, null);
    }

    /**
     * Each map entry becomes a separate insert and failed inserts are ignored. An empty map writes
     * nothing, and a null timestamp keeps CURRENT_TIMESTAMP.
     */
    public void save(Map<String, Integer> score, int characteristicId, String timestamp){
        try(SQLiteDatabase db = this.getWritableDatabase()) {
            for (Map.Entry<String, Integer> scoreItem : score.entrySet()) {
                ContentValues values = new ContentValues();
                values.put(DatabaseHelper.KEY_KEY, scoreItem.getKey());
                values.put(DatabaseHelper.KEY_VALUE, scoreItem.getValue());
                values.put(DatabaseHelper.KEY_CHARACTERISTC_ID, characteristicId);
                if(timestamp != null){
                    values.put(DatabaseHelper.KEY_TIMESTAMP, timestamp);
                }

                db.insert(DatabaseHelper.TABLE_SCORE, null, values);
            }
        }
    }

    public void deleteTodaysRecords() {
        super.deleteTodaysRecords(TABLE_SCORE);
    }

    public void deleteAllRecords() {
        super.clearAllDatFromTable(TABLE_SCORE);
    }

    /**
     * Sums value per key over all rows dated from..to inclusive. For example, rows (a,3), (a,4)
     * and (b,2) give {a=7, b=2}. A range with no rows gives an empty map.
     */
    public Map<String, Integer> getTotalScore(String from, String to) {
        Map<String, Integer> score = new HashMap<>();

        String selectQuery = "SELECT * FROM " + "\"" + TABLE_SCORE + "\"" + " WHERE DATE(" + "\"" + KEY_TIMESTAMP + "\")" + " BETWEEN ? AND ?";
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(from), String.valueOf(to)});

            if (c.moveToFirst()) {
                do {
                    String key = c.getString(c.getColumnIndex(KEY_KEY));
                    int value = c.getInt(c.getColumnIndex(KEY_VALUE));

                    // Adds the running total already stored for a repeated key before writing it
                    // back, so later rows increase that key's sum.
                    if(score.containsKey(key)){
                        value += score.get(key);
                    }
                    score.put(key, value);
                } while (c.moveToNext());
            }

            c.close();
        }

        return score;
    }
}
