/*
 * Reads and writes site rows (server id, name, link) through a lazily created singleton. Every
 * public method creates a fresh DBHelper in the shared helper field, opens a writable database and
 * performs one insert, batch insert, select or delete. It closes what it opened in finally.
 * Exceptions inside the try are printed and logged, and the method returns its default value.
 */
package com.zenrorel.Model.DatabaseAccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrorel.Model.CustomObjects.SiteObject;
import com.virtuosoitech.logger.Business.Logger;

import java.util.ArrayList;
import java.util.List;

public class SiteDataManager {
    // region Class Variables
    private static SiteDataManager siteDataManager = null;
    /**
     * Overwritten by each call; no method reuses a helper from an earlier call.
     */
    DBHelper helper;
    // endregion

    // region Constructor
    private SiteDataManager() {

    }

    public static SiteDataManager getInstance() {
        if (siteDataManager == null) {
            siteDataManager = new SiteDataManager();
        }
        return siteDataManager;
    }
    // endregion

    // region Methods
    public long setSiteData(Context context, SiteObject siteObject) {

        // Remains 0 when opening the database or filling the values throws. Otherwise it holds
        // insert's new row id, or -1 if SQLite rejects the row.
        long insertVal = 0;
        helper = new DBHelper(context);
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put(DBConstants.SITE_SERVER_ID, siteObject.getServerId());
            contentValues.put(DBConstants.SITE_NAME, siteObject.getName());
            contentValues.put(DBConstants.SITE_LINK, siteObject.getLink());
            insertVal = db.insert(DBConstants.SITE_TABLE_NAME, null, contentValues);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().write(Logger.LogLevel.Error, "CaseDataManager", "setTaskData()", e.getMessage(), e.getStackTrace());
        } finally {
            if (db != null) {
                db.close();
            }
            if (helper != null) {
                helper.close();
            }
        }
        return insertVal;
    }

    public long setSiteData(Context context, List<SiteObject> siteObjectList) {

        long insertVal = 0;
        helper = new DBHelper(context);
        // Opening happens before the try, so an error here reaches the caller instead of being
        // logged.
        SQLiteDatabase db = helper.getWritableDatabase();
        // Non-exclusive transaction: the whole list commits together, or none of it is kept when
        // an exception bypasses setTransactionSuccessful.
        db.beginTransactionNonExclusive();
        try {
            for (SiteObject siteObject : siteObjectList) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(DBConstants.SITE_SERVER_ID, siteObject.getServerId());
                contentValues.put(DBConstants.SITE_NAME, siteObject.getName());
                contentValues.put(DBConstants.SITE_LINK, siteObject.getLink());
                // Sums row ids instead of counting rows: rows assigned ids 4 and 5 give 9, and any
                // rejected row adds -1. With an empty list nothing is inserted and 0 is returned.
                insertVal = insertVal + db.insert(DBConstants.SITE_TABLE_NAME, null, contentValues);
            }

            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().write(Logger.LogLevel.Error, "CaseDataManager", "setTaskData()", e.getMessage(), e.getStackTrace());
            db.endTransaction();
        } finally {
            if (db != null) {
                db.close();
            }
            if (helper != null) {
                helper.close();
            }
        }
        return insertVal;
    }

    public ArrayList<SiteObject> getAllSites(Context context) {
        // Passing an empty suffix reads the whole table.
        return getSites(context, "");
    }

    private ArrayList<SiteObject> getSites(Context context, String where) {
        helper = new DBHelper(context);
        ArrayList<SiteObject> siteObjectList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = helper.getWritableDatabase();

            // where follows the table name with no separator, so a filter must start with a space,
            // as in " WHERE caseServerId = 7".
            String query = "SELECT * FROM " + DBConstants.SITE_TABLE_NAME + where;
            cursor = db.rawQuery(query, null);
            // No rows makes moveToFirst return false and leaves the list empty; an exception
            // partway returns the sites read before it.
            if (cursor.moveToFirst()) {
                do {
                    // getColumnIndex looks up each column by name, so this does not depend on the
                    // table's column order.
                    SiteObject siteObject = new SiteObject(
                            cursor.getInt(cursor.getColumnIndex(DBConstants.SITE_ID)),
                            cursor.getInt(cursor.getColumnIndex(DBConstants.SITE_SERVER_ID)),
                            cursor.getString(cursor.getColumnIndex(DBConstants.SITE_NAME)),
                            cursor.getString(cursor.getColumnIndex(DBConstants.SITE_LINK)));

                    siteObjectList.add(siteObject);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().write(Logger.LogLevel.Error, "CaseDataManager", "getAllCases()", e.getMessage(), e.getStackTrace());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            if (helper != null) {
                helper.close();
            }
        }

        return siteObjectList;
    }

    public long deleteAllSites(Context context) {
        long deleteVal = 0;
        helper = new DBHelper(context);
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            // With no where clause every row is removed and the number removed is returned; an
            // exception leaves it at 0.
            deleteVal = db.delete(DBConstants.SITE_TABLE_NAME, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().write(Logger.LogLevel.Error, "SitesDataManager", "deleteAllSites", e.getMessage(), e.getStackTrace());
        } finally {
            if (db != null) {
                db.close();
            }
            if (helper != null) {
                helper.close();
            }
        }
        return deleteVal;
    }
    // endregion
}
