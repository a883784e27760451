/*
 * Checks and requests Android runtime permission groups for an Activity that also implements
 * PermissionManagerCallback. Each get method asks checkPermission whether one group from
 * GeneralConstants is fully granted. If it is, or the device runs a release before Marshmallow,
 * the method calls onPermissionCallback at once. Otherwise it starts PermissionFetchActivity for a
 * result, with the group in the "permissions" extra and a request code for that group.
 * getAllPermission relies on checkAllPermission to find every ungranted group and starts a fetch
 * for the first one only.
 */
package com.zenrorel.Business.Permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.zenrorel.Model.Constants.GeneralConstants;

import java.util.ArrayList;

public class PermissionManager {

    /**
     * Created lazily by getInstance and then reused; the private constructor leaves getInstance as
     * the only way to obtain it.
     */
    private static PermissionManager manager = null;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        if (manager == null) {
            manager = new PermissionManager();
        }
        return manager;
    }

    public void getLocationPermission(Activity activity) {
        // The Activity must implement PermissionManagerCallback, or this cast throws
        // ClassCastException before any check runs.
        PermissionManagerCallback callback = (PermissionManagerCallback) activity;
        // Before API 23 permissions are granted at install time, so the else branch fires the
        // callback straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean result = PermissionManager.getInstance().checkPermission(activity, GeneralConstants.PERMISSION_LOCATION);
            if (result) {
                callback.onPermissionCallback();
            } else {
                Intent permissionIntent = new Intent(activity, PermissionFetchActivity.class);
                permissionIntent.putExtra("permissions", GeneralConstants.PERMISSION_LOCATION);
                // The outcome returns to the Activity's onActivityResult under this request code;
                // this method does not call the callback on this path.
                activity.startActivityForResult(permissionIntent, GeneralConstants.LOCATION_PERMISSION_FETCH_REQUEST_CODE);
            }
        } else {
            callback.onPermissionCallback();
        }
    }

    public void getStoragePermission(Activity activity) {
        PermissionManagerCallback callback = (PermissionManagerCallback) activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean result = PermissionManager.getInstance().checkPermission(activity, GeneralConstants.PERMISSION_STORAGE);
            if (result) {
                callback.onPermissionCallback();
            } else {
                Intent permissionIntent = new Intent(activity, PermissionFetchActivity.class);
                permissionIntent.putExtra("permissions", GeneralConstants.PERMISSION_STORAGE);
                // Storage has its own request code, so the Activity can tell which group's fetch
                // has returned.
                activity.startActivityForResult(permissionIntent, GeneralConstants.STORAGE_PERMISSION_FETCH_REQUEST_CODE);
            }
        } else {
            callback.onPermissionCallback();
        }
    }

    public void getPhonePermission(Activity activity) {
        PermissionManagerCallback callback = (PermissionManagerCallback) activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean result = PermissionManager.getInstance().checkPermission(activity, GeneralConstants.PERMISSION_PHONE);
            if (result) {
                callback.onPermissionCallback();
            } else {
                Intent permissionIntent = new Intent(activity, PermissionFetchActivity.class);
                permissionIntent.putExtra("permissions", GeneralConstants.PERMISSION_PHONE);
                activity.startActivityForResult(permissionIntent, GeneralConstants.PHONE_PERMISSION_FETCH_REQUEST_CODE);
            }
        } else {
            callback.onPermissionCallback();
        }
    }

    public void getAllPermission(Activity activity) {
        PermissionManagerCallback callback = (PermissionManagerCallback) activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String[]> permissions = PermissionManager.getInstance().checkAllPermission(activity);
            // An empty list means every group is granted, so the callback fires without launching
            // anything.
            if (permissions.size() == 0) {
                callback.onPermissionCallback();
            } else if (permissions.size() > 0) {
                Intent permissionIntent = new Intent(activity, PermissionFetchActivity.class);
                // Only the first missing group is sent; with three groups missing, the other two
                // are not requested by this call.
                permissionIntent.putExtra("permissions", permissions.get(0));
                activity.startActivityForResult(permissionIntent, GeneralConstants.PERMISSION_FETCH_REQUEST_CODE);
            }
        } else {
            callback.onPermissionCallback();
        }
    }


    /**
     * This method checks if a specific permission exist
     *
     * @param context    The context calling for this method
     * @param permission The List of permissions to check for
     * @return true / false
     */
    public boolean checkPermission(Context context, String[] permission) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // An empty array skips the loop and returns false at the end of this branch.
            if (permission == null || permission.length >= 1) {
                for (int i = 0; i < permission.length; i++) {
                    // Returns false at the first ungranted entry: for {A, B} with A granted and B
                    // denied, the first pass sets result true and the second returns false, so
                    // true needs every entry granted.
                    if (ContextCompat.checkSelfPermission(context, permission[i]) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    } else {
                        result = true;
                    }
                }
                return result;
            }
            return false;
        } else {
            // Pre-Marshmallow devices report every group as granted.
            return true;
        }
    }

    /**
     * This method checks which of the application's permissions are missing
     *
     * @param context The context calling for this method
     * @return The List of permissions missing to get and work according to the call
     */
    @TargetApi(Build.VERSION_CODES.M)
    public ArrayList checkAllPermission(Context context) {
        ArrayList<String[]> permissions = new ArrayList<>();
        // Copies the constant's group arrays into a fresh list, so the loop works on a local list
        // rather than the shared constant.
        permissions.addAll(GeneralConstants.PERMISSIONS);

        ArrayList<String[]> permissionToGet = new ArrayList<>();

        for (int i = 0; i < permissions.size(); i++) {
            // Keeps the order of GeneralConstants.PERMISSIONS, which decides which group
            // getAllPermission fetches first.
            if (!checkPermission(context, permissions.get(i))) {
                permissionToGet.add(permissions.get(i));
            }
        }

        return permissionToGet;
    }


}
