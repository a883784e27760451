/*
 * Android started service that, on each start command, logs the start and calls
 * DeviceUtils.isOnline with the application context on a new background thread. If that call
 * throws, the thread logs the error and stops the service. Returning START_STICKY asks the system
 * to recreate the service if it kills it.
 */
package com.zenrorel.Business.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenrorel.Utils.DeviceUtils;
import com.virtuosoitech.logger.Business.Logger;

public class ReviewsSyncService extends Service {


    // region Constructor
    public ReviewsSyncService() {
    }
    // endregion

    // region Overridden Methods
    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null gives binding clients no interface, so the service works only as a
        // started service.
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId)    {
        Logger.getInstance().write(Logger.LogLevel.Info, "BackgroundDataInsertion", "onStartCommand()", "BackgroundDataSync Service started");
        // The check runs off the main thread, which is the thread onStartCommand is called on.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try{
                    DeviceUtils.isOnline(getApplicationContext());
                }catch(Exception e){
                    Logger.getInstance().write(Logger.LogLevel.Error,"SurveySyncService", "onStartCommand()", e.getMessage(),e.getStackTrace());
                    stopSelf();
                }


            }
        });
        thread.start();
        return START_STICKY;
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }// endregion
}
