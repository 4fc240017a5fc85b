/*
 * Keeps one row per live, keyed by its article id, in reminder.db at schema version 1. Every
 * caller shares a single helper from getInstance. Insert replaces, delete removes, and
 * hasLivingReminder tests whether a row exists.
 */
package com.calnovex.cms.common.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnovex.cms.ReaderApplication;

/**
 * The lives the member is to be reminded of, in the app's table living_reminder (fileId, title,
 * alarm: the live's start in ms).
 */
public class ReminderDbHelper extends SQLiteOpenHelper {

    private static final String TABLE = "living_reminder";
    private static ReminderDbHelper instance;

    private ReminderDbHelper(Context context) {
        super(context, "reminder.db", null, 1);
    }

    /**
     * It is synchronized so that two threads making their first call do not create two helpers. It
     * needs ReaderApplication.applicationContext to be set before that first call.
     */
    public static synchronized ReminderDbHelper getInstance() {
        if (instance == null) {
            instance = new ReminderDbHelper(ReaderApplication.applicationContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // fileId is the primary key, so an article has at most one reminder.
        db.execSQL("CREATE TABLE " + TABLE + " (fileId INTEGER PRIMARY KEY, title TEXT, alarm INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertLivingReminder(ReminderBean bean) {
        ContentValues values = new ContentValues();
        values.put("fileId", bean.getFileId());
        values.put("title", bean.getTitle());
        values.put("alarm", bean.getAlarm());
        // If the fileId is already there, the title and alarm are replaced instead of the insert
        // failing.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteReminderLiving(ReminderBean bean) {
        // Deleting a fileId that has no row changes nothing.
        getWritableDatabase().delete(TABLE, "fileId = ?", new String[]{"" + bean.getFileId()});
    }

    public boolean hasLivingReminder(int fileId) {
        Cursor cursor = getReadableDatabase().query(TABLE, null, "fileId = ?", new String[]{"" + fileId}, null, null, null);
        try {
            // True when at least one row matches. The cursor is closed in finally even if
            // moveToFirst throws.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
