/*
 * Owns one writable SQLite connection for the private diary, opened when the view model is built
 * and closed in onCleared. It lists all diary rows as a Cursor, and adding an entry inserts a row,
 * requeries, swaps the adapter's cursor and sends an analytics event.
 */
package com.selnonex.peoplefirst.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.selnonex.peoplefirst.binding.DiaryAdapter;
import com.selnonex.peoplefirst.util.DatabaseHelper;
import com.selnonex.pfcore.model.analytics.AnalyticValue;
import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc;

import org.koin.java.standalone.KoinJavaComponent;

public class DiaryViewModel extends AndroidViewModel {
    public static final int KEY_BODY_ROWID = 1;
    public static final int KEY_TIMESTAMP_ROWID = 2;
    private final DatabaseHelper databaseHelper;
    private final SQLiteDatabase database;
    private AnalyticsSecureServiceIfc analyticsService = KoinJavaComponent.get(AnalyticsSecureServiceIfc.class);

    public DiaryViewModel(@NonNull Application application) {

        super(application);
        databaseHelper = new DatabaseHelper(application.getApplicationContext());
        // Opened once and reused by every query and insert until onCleared, so no method here may
        // be called after the view model is cleared.
        database = databaseHelper.getWritableDatabase();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The database is closed before its helper.
        this.database.close();
        this.databaseHelper.close();
    }

    /**
     * Returns every column of every row; the caller owns the returned cursor.
     */
    public Cursor getAllEntries() {
        return this.database.rawQuery("SELECT * FROM privateDiary", null);
    }

    public void createDiaryEntry(String entry, DiaryAdapter diaryAdapter) {
        ContentValues values = new ContentValues();
        // Only the body column is supplied; any other columns take whatever the table definition
        // gives them.
        values.put("body", entry);
        this.database.insert("privateDiary", null, values);
        // The table is requeried after each insert and the adapter gets the new cursor, so the
        // list shows the added row.
        final Cursor cursor = getAllEntries();
        diaryAdapter.changeCursor(cursor);
        diaryAdapter.notifyDataSetChanged();
        this.analyticsService.sendAnalytics(AnalyticValue.DIARY_NOTE_ADDED());
    }
}
