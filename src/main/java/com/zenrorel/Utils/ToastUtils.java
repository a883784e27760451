/*
 * Shows long or short toasts, optionally centred on the screen, and shows or hides a blocking
 * progress dialog with a fixed message.
 */
package com.zenrorel.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showToastShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastCenter(Context context, String message) {
        showCentered(Toast.makeText(context, message, Toast.LENGTH_LONG));
    }

    public static void showToastCenterShort(Context context, String message) {
        showCentered(Toast.makeText(context, message, Toast.LENGTH_SHORT));
    }

    /**
     * Gravity must be set before show, so both centred variants build the toast first and pass it
     * here.
     */
    private static void showCentered(Toast toast) {
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showProgress(ProgressDialog progress, boolean cancelable) {
        progress.setMessage("Please wait...");
        progress.setCancelable(cancelable);
        // Calling this again while the dialog is showing only updates its message and
        // cancelability, without showing it twice.
        if (!progress.isShowing()) {
            progress.show();
        }
    }

    public static void hideProgress(ProgressDialog progress) {
        // Accepts null and an already dismissed dialog, so it can run on every exit path.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }
}
