package com.calnovex.cms.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The device's table of the discussions it has praised, each with its praise count after the
 * praise: a discussion is praised once per device.
 */
public class TopicDetailDiscussListHelper extends SQLiteOpenHelper {

    private static final String TABLE = "topic_discuss_praise";

    public TopicDetailDiscussListHelper(Context context) {
        super(context, "topic_discuss.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (discussID INTEGER PRIMARY KEY, praiseCount INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @return the praise count stored with the discussion, 0 when this device has not praised it
     */
    public int select(int discussID) {
        try (SQLiteDatabase db = getReadableDatabase(); Cursor c = db.rawQuery("SELECT praiseCount FROM " + TABLE + " WHERE discussID = ?",
                new String[]{String.valueOf(discussID)})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** Stores the discussion as praised, with its new count. */
    public long create(int discussID, int praiseCount) {
        ContentValues values = new ContentValues();
        values.put("discussID", discussID);
        values.put("praiseCount", praiseCount);
        try (SQLiteDatabase db = getWritableDatabase()) {
            return db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
