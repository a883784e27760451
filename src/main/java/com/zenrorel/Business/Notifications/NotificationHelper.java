/*
 * Builds from a Context, but the constructor keeps nothing from it.
 */
package com.zenrorel.Business.Notifications;

import android.content.Context;

public class NotificationHelper {
    public NotificationHelper(final Context context) {

    }

}
