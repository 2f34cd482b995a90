/*
 * Opens the push client's local-message database by name at version 1 and creates the
 * messagetoshow table when the file is new.
 */
package com.lanbero.gamesdk.common.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the push client's local-message database, where its local notifications wait in the
 * table messagetoshow.
 */
public class XGHelper extends SQLiteOpenHelper {

    public XGHelper(Context context) {
        // The database file name and version 1 are passed to SQLiteOpenHelper, which calls
        // onCreate only when the file does not exist yet.
        super(context, "tpush_local_message.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps this from failing when the push client has already created the table
        // in the same file.
        db.execSQL("CREATE TABLE IF NOT EXISTS messagetoshow (_id INTEGER PRIMARY KEY AUTOINCREMENT, msgid INTEGER,"
                + " title TEXT, content TEXT, date TEXT, hour TEXT, min TEXT, type INTEGER, builder_id INTEGER,"
                + " style_id INTEGER, notification_id INTEGER)");
    }

    /**
     * Left empty, because the version stays at 1 and so no upgrade path is needed.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
