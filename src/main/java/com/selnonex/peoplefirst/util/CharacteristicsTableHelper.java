/*
 * Stores the characteristics picked for a diary entry as one row each, tied to a diary id, and
 * passes every new row id to ScoreTableHelper so that characteristic's score map is saved against
 * it. Rows are read back by diary id, or matched on the date part of their timestamp against today
 * or an inclusive range. deleteAllRecords clears this table and then the score table, while
 * deleteTodaysRecords touches only this table.
 */
package com.selnonex.peoplefirst.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selnonex.peoplefirst.model.Characteristic;
import com.selnonex.peoplefirst.model.Characteristics;
import com.selnonex.pfcore.util.ClockUtils;

import java.util.ArrayList;
import java.util.List;

public class CharacteristicsTableHelper extends DatabaseHelper{
    /**
     * Kept so a ScoreTableHelper can be built after each insert and in deleteAllRecords.
     */
    private final Context context;

    public CharacteristicsTableHelper(Context context) {
        super(context);
        this.context = context;
    }

    public void save(Characteristics characteristics, int diaryId){
        save(characteristics, diaryId, null);
    }

    /**
     * A non-null timestamp replaces the column default CURRENT_TIMESTAMP and is also passed to the
     * score rows, so both tables carry the same date; null keeps the defaults in both.
     */
    public void save(Characteristics characteristics, int diaryId, String timestamp){
        try(SQLiteDatabase db = this.getWritableDatabase()) {
            for (Characteristic characteristic : characteristics.getCharacteristics()) {
                ContentValues values = new ContentValues();

                values.put(DatabaseHelper.KEY_IMAGE_URL, characteristic.getImageUrl());
                values.put(DatabaseHelper.KEY_IMAGE_DESCRIPTION, characteristic.getDescription());
                values.put(DatabaseHelper.KEY_DIARY_ID, diaryId);
                if(timestamp != null){
                    values.put(DatabaseHelper.KEY_TIMESTAMP, timestamp);
                }

                // SQLiteDatabase.insert returns -1 on failure. The rowId > 0 check then skips
                // saving scores, so no score rows point at a row that was never written. A rowId
                // of 7 becomes characteristicId 7 in every score row for this characteristic.
                int rowId = (int) db.insert(DatabaseHelper.TABLE_CHARACTERISTICS, null, values);
                if(rowId > 0){
                    ScoreTableHelper scoreTable = new ScoreTableHelper(context);
                    scoreTable.save(characteristic.getScore(), rowId, timestamp);
                }
            }
        }
    }

    /**
     * ClockUtils gives today in DATE_FORMAT, which has the same yyyy-MM-dd layout as SQLite's
     * DATE(), so a row stamped today at 14:05:00 matches as text.
     */
    public boolean hasTodaysRecords() {
        final String todaySqlCondition = ClockUtils.getToday(DATE_FORMAT);

        String selectQuery = "SELECT * FROM " + "\"" + TABLE_CHARACTERISTICS + "\"" + " WHERE DATE(" + "\"" + KEY_TIMESTAMP + "\") == '" + todaySqlCondition + "'";

        boolean result = false;
        try(SQLiteDatabase db = this.getReadableDatabase()){
            Cursor c = db.rawQuery(selectQuery, null);
            result = c.getCount() > 0;
            c.close();
        }

        return result;
    }

    /**
     * Returns the diaryId of the first row the cursor yields for today, or -1 when no row is dated
     * today.
     */
    public int getTodaysDiaryId(){
        final String todaySqlCondition = ClockUtils.getToday(DATE_FORMAT);

        String selectQuery = "SELECT * FROM " + "\"" + TABLE_CHARACTERISTICS + "\"" + " WHERE DATE(" + "\"" + KEY_TIMESTAMP + "\") == '" + todaySqlCondition + "'";

        int result = -1;
        try(SQLiteDatabase db = this.getReadableDatabase()){
            Cursor c = db.rawQuery(selectQuery, null);

            if(c.moveToFirst()){
                int diaryId = c.getColumnIndex(KEY_DIARY_ID);
                result = c.getInt(diaryId);
            }

            c.close();
        }

        return result;
    }

    /**
     * Only characteristic rows dated today are removed; score rows are handled by
     * ScoreTableHelper.deleteTodaysRecords.
     */
    public void deleteTodaysRecords(){
        super.deleteTodaysRecords(TABLE_CHARACTERISTICS);
    }

    public void deleteAllRecords() {
        super.clearAllDatFromTable(TABLE_CHARACTERISTICS);

        ScoreTableHelper scoreTableHelper = new ScoreTableHelper(context);
        scoreTableHelper.deleteAllRecords();
    }

    /**
     * Each Characteristic is rebuilt from description and url only: the first two constructor
     * arguments are null and no scores are loaded. An unknown diaryId gives an empty list.
     */
    public List<Characteristic> getRecords(int diaryId) {
        List<Characteristic> characteristics = new ArrayList<>();

        String selectQuery = "SELECT * FROM " + "\"" + TABLE_CHARACTERISTICS + "\"" + " WHERE " + "\"" + KEY_DIARY_ID + "\"" + " == " + diaryId;

        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor c = db.rawQuery(selectQuery, null);

            if (c.moveToFirst()) {
                do {
                    int col = c.getColumnIndex(KEY_IMAGE_DESCRIPTION);
                    String description = c.getString(col);

                    col = c.getColumnIndex(KEY_IMAGE_URL);
                    String url = c.getString(col);

                    Characteristic characteristic = new Characteristic(null, null, description, url);
                    characteristics.add(characteristic);
                } while (c.moveToNext());
            }

            c.close();
        }

        return characteristics;
    }

    /**
     * BETWEEN includes both ends and compares yyyy-MM-dd text, so from equal to to counts the rows
     * of that single day.
     */
    public int getTotalCharacteristics(String from, String to) {
        String selectQuery = "SELECT * FROM " + "\"" + TABLE_CHARACTERISTICS + "\"" + " WHERE DATE(" + "\"" + KEY_TIMESTAMP + "\")" + " BETWEEN ? AND ?";

        int counter = 0;
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(from), String.valueOf(to)});
            counter = c.getCount();
            c.close();
        }

        return counter;
    }
}
