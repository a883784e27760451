package com.zenrorel.Business.Permissions;

/**
 * Called back once the requested permissions are available.
 */
public interface PermissionManagerCallback {
    /**
     * Called synchronously when nothing needs to be requested, including on every call below API
     * 23.
     */
    public void onPermissionCallback();
}
