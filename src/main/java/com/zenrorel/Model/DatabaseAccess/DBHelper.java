/*
 * Opens the database named in DBConstants and builds its schema. Both tables are created on first
 * open, and a higher version drops and recreates them, discarding stored rows.
 */
package com.zenrorel.Model.DatabaseAccess;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, DBConstants.DB_NAME, null, DBConstants.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(DBConstants.CREATE_TABLE_LOCATION_LIST);
        sqLiteDatabase.execSQL(DBConstants.CREATE_TABLE_SITE_LIST);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DBConstants.LOCATION_TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DBConstants.SITE_TABLE_NAME);
        // Recreating the tables after the drops leaves both empty with the current schema.
        onCreate(sqLiteDatabase);
    }
}
