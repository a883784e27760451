/*
 * Broadcast receiver whose onReceive takes no action on the Context or Intent it is given.
 */
package com.zenrorel.Business.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
