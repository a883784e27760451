/*
 * Reads and writes location rows through a lazily created singleton. Each public method creates a
 * new DBHelper in the shared helper field, opens a writable database and runs one insert, batch
 * insert, select or delete. It then closes the cursor, database and helper in finally. Errors
 * inside the try are printed and logged, and the method returns a default value instead of
 * throwing.
 */
package com.zenrorel.Model.DatabaseAccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrorel.Model.CustomObjects.LocationObject;
import com.virtuosoitech.logger.Business.Logger;

import java.util.ArrayList;
import java.util.List;

public class LocationDataManager
{
    // region Class Variables
    private static LocationDataManager locationDataManager = null;
    /**
     * Replaced at the start of every call and used only during that call.
     */
    DBHelper helper;
    // endregion

    // region Constructor
    private LocationDataManager() {

    }

    public static LocationDataManager getInstance() {
        if(locationDataManager == null) {
            locationDataManager = new LocationDataManager();
        }
        return locationDataManager;
    }
    // endregion

    // region Methods
    public long setLocationData(Context context, LocationObject locationObject) {

        // Stays 0 if opening the database or building the values throws. Otherwise it holds the
        // row id from insert, or -1 when SQLite rejects the row.
        long insertVal = 0;
        helper = new DBHelper(context);
        SQLiteDatabase db = null;
        try{
            db = helper.getWritableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put(DBConstants.LOCATION_SERVER_ID, locationObject.getServerId());
            contentValues.put(DBConstants.LOCATION_NAME, locationObject.getName());
            insertVal = db.insert(DBConstants.LOCATION_TABLE_NAME, null, contentValues);

        }catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().write(Logger.LogLevel.Error,"LocationDataManager", "setLocationData()", e.getMessage(), e.getStackTrace());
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

    public long setLocationData(Context context, List<LocationObject> locationObjectList) {

        long insertVal = 0;
        helper = new DBHelper(context);
        // Opened outside the try, so a failure to open the database reaches the caller instead of
        // being logged.
        SQLiteDatabase db = helper.getWritableDatabase();
        // All inserts share one transaction. Every row is committed, or, if an exception skips
        // setTransactionSuccessful, all are rolled back.
        db.beginTransactionNonExclusive();
        try{

            for(LocationObject locationObject : locationObjectList) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(DBConstants.LOCATION_SERVER_ID, locationObject.getServerId());
                contentValues.put(DBConstants.LOCATION_NAME, locationObject.getName());
                // Adds row ids rather than counting rows: three rows given ids 1, 2 and 3 sum to
                // 6, and each rejected row adds -1. An empty list commits nothing and returns 0.
                insertVal = insertVal + db.insert(DBConstants.LOCATION_TABLE_NAME, null, contentValues);
            }
            db.setTransactionSuccessful();
            db.endTransaction();

        }catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().write(Logger.LogLevel.Error,"LocationDataManager", "setLocationData()", e.getMessage(), e.getStackTrace());
            db.endTransaction();
        } finally {
            if(db != null){
                db.close();
            }
            if(helper != null){
                helper.close();
            }
        }
        return insertVal;
    }

    public ArrayList<LocationObject> getAllLocations(Context context) {
        // An empty suffix selects every row of the table.
        return getLocations(context, "");
    }

    /**
     * where is appended verbatim after the table name, so a non-empty value must begin with a
     * space, as in " WHERE locServerId = 5".
     */
    private ArrayList<LocationObject> getLocations(Context context, String where){
        helper = new DBHelper(context);
        ArrayList<LocationObject> locationObjectList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = helper.getWritableDatabase();

            String query = "SELECT * FROM "+DBConstants.LOCATION_TABLE_NAME+where;
            cursor = db.rawQuery(query, null);
            // An empty table makes moveToFirst false and returns an empty list; if reading fails
            // partway, the rows built so far are returned.
            if(cursor.moveToFirst()) {
                do {
                    // Columns are looked up by name, so the table's column order does not matter.
                    LocationObject locationObject = new LocationObject(
                            cursor.getInt(cursor.getColumnIndex(DBConstants.LOCATION_ID)),
                            cursor.getInt(cursor.getColumnIndex(DBConstants.LOCATION_SERVER_ID)),
                            cursor.getString(cursor.getColumnIndex(DBConstants.LOCATION_NAME)));

                    locationObjectList.add(locationObject);

                } while(cursor.moveToNext());
            }

        } catch(Exception e) {
            e.printStackTrace();
            Logger.getInstance().write(Logger.LogLevel.Error, "CaseDataManager", "getAllCases()", e.getMessage(), e.getStackTrace());
        } finally {
            if(cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            if (helper != null) {
                helper.close();
            }
        }

        return locationObjectList;
    }

    public long deleteAllLocations(Context context) {
        long deleteVal = 0;
        helper = new DBHelper(context);
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            // A null where clause deletes every row and returns how many were removed; the value
            // stays 0 on an exception.
            deleteVal = db.delete(DBConstants.LOCATION_TABLE_NAME, null, null);
        } catch( Exception e) {
            e.printStackTrace();
            Logger.getInstance().write(Logger.LogLevel.Error, "LocationDataManager", "deleteAllLocations",e.getMessage(), e.getStackTrace());
        } finally {
            if(db != null) {
                db.close();
            }
            if(helper != null) {
                helper.close();
            }
        }
        return deleteVal;
    }
    // endregion
}
