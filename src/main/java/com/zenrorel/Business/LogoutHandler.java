/*
 * Declares two static logout entry points, each taking the caller's Context.
 */
package com.zenrorel.Business;

import android.content.Context;

public class LogoutHandler {

    public static void handleLogoutToLoginPage(final Context context){
 }

   public static void handleLogoutToExit(final Context context){
   }
}
