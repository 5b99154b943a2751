/*
 * Declares the one SQLite database that the diary, characteristics and score helpers all use: its
 * name, version, table and column names, and create statements. Each helper subclass opens its own
 * instance of it. Any version change, upgrade or downgrade, drops all three tables and recreates
 * them, so stored rows are lost. Two protected methods delete rows from a named table, either
 * those dated today or every row.
 */
package com.selnonex.peoplefirst.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selnonex.pfcore.util.ClockUtils;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 2;

    // Database Name
    private static final String DATABASE_NAME = "diaryDatabase";

    /**
     * Matches the output of SQLite's DATE(), so ClockUtils.getToday(DATE_FORMAT) can be compared
     * directly with DATE(timestamp).
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Same layout as the text CURRENT_TIMESTAMP writes, so a timestamp passed in this form
     * compares and sorts like the defaults.
     */
    public static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    // Table Names
    public static final String TABLE_DIARY = "privateDiary";
    public static final String TABLE_CHARACTERISTICS = "characteristics";
    public static final String TABLE_SCORE = "score";

    // Common column names
    public static final String KEY_ID = "_id";
    public static final String KEY_TIMESTAMP = "timestamp";

    // Diary table column names
    public static final String KEY_BODY = "body";

    // Characteristics table column names
    public static final String KEY_IMAGE_URL = "url";
    /**
     * Holds a privateDiary _id; no foreign key is declared, so SQLite does not enforce the link.
     */
    public static final String KEY_DIARY_ID = "diaryId";
    public static final String KEY_IMAGE_DESCRIPTION = "description";

    // Score table column names
    public static final String KEY_CHARACTERISTC_ID = "characteristicId";
    public static final String KEY_KEY = "_key";
    public static final String KEY_VALUE = "value";

    // Diary table create statement
    public static final String SQL_CREATE_DIARY_TABLE = "CREATE TABLE " + TABLE_DIARY
            + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_BODY + " TEXT NOT NULL, "
            + KEY_TIMESTAMP + " DATETIME DEFAULT CURRENT_TIMESTAMP);";

    // characteristics table create statement
    public static final String SQL_CREATE_CHARACTERISTICS_TABLE = "CREATE TABLE " + TABLE_CHARACTERISTICS
            + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_IMAGE_URL + " TEXT NOT NULL, "
            + KEY_IMAGE_DESCRIPTION + " TEXT NOT NULL, "
            + KEY_DIARY_ID + " INTEGER, "
            + KEY_TIMESTAMP + " DATETIME DEFAULT CURRENT_TIMESTAMP);";

    // score table create statement
    public static final String SQL_CREATE_SCORE_TABLE = "CREATE TABLE " + TABLE_SCORE
            + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_KEY + " TEXT NOT NULL, "
            + KEY_VALUE + " INTEGER, "
            + KEY_CHARACTERISTC_ID + " INTEGER, "
            + KEY_TIMESTAMP + " DATETIME DEFAULT CURRENT_TIMESTAMP);";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // creating required tables
        db.execSQL(SQL_CREATE_DIARY_TABLE);
        db.execSQL(SQL_CREATE_CHARACTERISTICS_TABLE);
        db.execSQL(SQL_CREATE_SCORE_TABLE);
    }

    /**
     * IF EXISTS lets the drops succeed when a table is missing; onCreate then rebuilds all three
     * empty tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DIARY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHARACTERISTICS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORE);

        // create new tables
        onCreate(db);
    }

    /**
     * Without this override SQLiteOpenHelper throws on a downgrade; here a lower version is
     * handled like an upgrade.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * tableName and the date are concatenated into the SQL, so callers pass one of the table
     * constants.
     */
    protected void deleteTodaysRecords(String tableName) {
        final String today = ClockUtils.getToday(DATE_FORMAT);
        final String whereClause = "DATE(" + "\"" + KEY_TIMESTAMP + "\"" + ") == '" + today + "'";

        try(SQLiteDatabase db = this.getWritableDatabase()) {
            db.delete(tableName, whereClause, null);
        }
    }

    /**
     * A null where clause makes delete remove every row of the table.
     */
    protected void clearAllDatFromTable(String table){
        try(SQLiteDatabase db = this.getWritableDatabase()) {
            db.delete(table, null, null);
        }
    }
}
