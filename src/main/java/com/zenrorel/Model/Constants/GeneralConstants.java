/*
 * Runtime-permission request codes and the Android permission groups to request, plus a string key
 * named for GCM registration completion.
 */
package com.zenrorel.Model.Constants;

import android.Manifest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeneralConstants {

    // region Constructor
    public GeneralConstants() {

    }

    public static final String GCM_REGISTRATION_COMPLETE = "GCMRegistered";
    // endregion

    public static final int PERMISSION_FETCH_REQUEST_CODE = 11;
    /**
     * Codes 11 to 14 are distinct so a permission result callback can tell which request answered.
     */
    public static final int LOCATION_PERMISSION_FETCH_REQUEST_CODE = 12;
    public static final int PHONE_PERMISSION_FETCH_REQUEST_CODE = 13;
    public static final int STORAGE_PERMISSION_FETCH_REQUEST_CODE = 14;

    public static final String[] PERMISSION_LOCATION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] PERMISSION_PHONE = new String[]{Manifest.permission.READ_PHONE_STATE,};
    public static final String[] PERMISSION_STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Holds the three groups in the order location, phone, storage. The list rejects adds and
     * removes, but its elements are the same array objects as the fields above.
     */
    public static final List<String[]> PERMISSIONS = Collections.unmodifiableList(new ArrayList<String[]>() {
        {
            add(PERMISSION_LOCATION);
            add(PERMISSION_PHONE);
            add(PERMISSION_STORAGE);
        }
    });

}
