/*
 * Turns a Volley request failure into a numeric VolleyConstants code and an error log entry. Both
 * overloads test the error's subclass in the same order and write to Logger. The two-argument
 * overload also shows a short toast from string resources, while the three-argument overload only
 * looks the message up into a local description. Their codes differ: the toast overload returns 0
 * for NoConnectionError and AuthFailureError, and the other returns CONNECTION_ERROR and
 * AUTHENTICATION_ERROR.
 */
package com.zenrorel.Business.ServerConnector;

import android.content.Context;
import android.content.DialogInterface;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.zenrorel.R;
import com.zenrorel.Utils.DeviceUtils;
import com.zenrorel.Utils.ToastUtils;
import com.virtuosoitech.logger.Business.Logger;

public class VolleyErrorHandler {




    /**
     * The context must be non-null, because every branch reads a string resource from it.
     */
    public static int getVolleyErrorType(VolleyError error, Context context) {

        int codeError = 0;

        // A timeout maps to CONNECTION_ERROR, and the log line records whether DeviceUtils
        // reported the device online when the timeout was handled.
        if (error instanceof TimeoutError) {
            codeError = VolleyConstants.CONNECTION_ERROR;
            ToastUtils.showToastShort(context, context.getResources().getString(R.string.volleyError_Timeout));
            if (DeviceUtils.isOnline(context)) {
                Logger.getInstance().write(Logger.LogLevel.Error, "VolleyErrorHandler" ,"getVolleyError", "error Response - network connection Error :: Device Online",null);
            } else {
                Logger.getInstance().write(Logger.LogLevel.Error, "VolleyErrorHandler" ,"getVolleyError", "error Response - network connection Error :: Device Offline", null);
            }
        } else if (error instanceof NoConnectionError) {
            // In Volley, NoConnectionError extends NetworkError, so it must be tested before the
            // NetworkError branch or it would be reported as NETWORK_ERROR; in this overload
            // codeError stays 0.
            ToastUtils.showToastShort(context, context.getResources().getString(R.string.volleyError_network));
            Logger.getInstance().write(Logger.LogLevel.Error, "VolleyErrorHandler" ,"getVolleyError", "error Response - connection error", null);
        } else if (error instanceof AuthFailureError) {
            // AuthFailureError also leaves codeError at 0 here, so the return value does not tell
            // it apart from NoConnectionError.
            ToastUtils.showToastShort(context, context.getResources().getString(R.string.volleyError_auth_failure));
            Logger.getInstance().write(Logger.LogLevel.Error, "VolleyErrorHandler" ,"getVolleyError", "error Response - connection error", null);
        } else if (error instanceof ServerError) {
            codeError = VolleyConstants.SERVER_ERROR;
            ToastUtils.showToastShort(context, context.getResources().getString(R.string.volleyError_server));
            Logger.getInstance().write(Logger.LogLevel.Error, "VolleyErrorHandler" ,"getVolleyError", "error Response - server error", null);
        } else if (error instanceof NetworkError) {
            codeError = VolleyConstants.NETWORK_ERROR;
            ToastUtils.showToastShort(context, context.getResources().getString(R.string.volleyError_network));
            Logger.getInstance().write(Logger.LogLevel.Error, "VolleyErrorHandler" ,"getVolleyError", "error Response - network error", null);
        } else if (error instanceof ParseError) {
            codeError = VolleyConstants.PARSE_ERROR;
            ToastUtils.showToastShort(context, context.getResources().getString(R.string.volleyError_parser));
            Logger.getInstance().write(Logger.LogLevel.Error, "VolleyErrorHandler" ,"getVolleyError", "error Response - server response(Parse) error", null);
        } else {
            // Any other subclass, or a plain VolleyError, lands here; a null message is logged as
            // the text "null".
            codeError = VolleyConstants.GENERAL_ERROR;
            ToastUtils.showToastShort(context, context.getResources().getString(R.string.volleyError_unknown));
            Logger.getInstance().write(Logger.LogLevel.Error, "VolleyErrorHandler" ,"getVolleyError", "error Response - unknown :" + error.getMessage(), null);
        }

        return codeError;
    }

    public static int getVolleyErrorType(VolleyError error, Context context, DialogInterface.OnDismissListener dismissHandle) {

        // description stays empty for parse and unknown errors, because only the first five
        // branches look up a string.
        String description = "";
        int codeError = 0;

        if (error instanceof TimeoutError) {
            codeError = VolleyConstants.CONNECTION_ERROR;
            description = context.getResources().getString(R.string.volleyError_Timeout);
            if (DeviceUtils.isOnline(context)) {
                Logger.getInstance().write(Logger.LogLevel.Error, "VolleyErrorHandler" ,"getVolleyError", "error Response - network connection Error :: Device Online",null);
            } else {
                Logger.getInstance().write(Logger.LogLevel.Error, "VolleyErrorHandler" ,"getVolleyError", "error Response - network connection Error :: Device Offline", null);
            }
        } else if (error instanceof NoConnectionError) {
            // Here NoConnectionError gets CONNECTION_ERROR, the same code as a timeout, so callers
            // see 1 for both.
            codeError = VolleyConstants.CONNECTION_ERROR;
            description = context.getResources().getString(R.string.volleyError_network);
            Logger.getInstance().write(Logger.LogLevel.Error, "VolleyErrorHandler" ,"getVolleyError", "error Response - connection error", null);
        } else if (error instanceof AuthFailureError) {
            codeError = VolleyConstants.AUTHENTICATION_ERROR;
            description = context.getResources().getString(R.string.volleyError_auth_failure);
            Logger.getInstance().write(Logger.LogLevel.Error, "VolleyErrorHandler" ,"getVolleyError", "error Response - authentication error", null);
        } else if (error instanceof ServerError) {
            codeError = VolleyConstants.SERVER_ERROR;
            description = context.getResources().getString(R.string.volleyError_server);
            Logger.getInstance().write(Logger.LogLevel.Error, "VolleyErrorHandler" ,"getVolleyError", "error Response - server error", null);
        } else if (error instanceof NetworkError) {
            codeError = VolleyConstants.NETWORK_ERROR;
            description = context.getResources().getString(R.string.volleyError_network);
            Logger.getInstance().write(Logger.LogLevel.Error, "VolleyErrorHandler" ,"getVolleyError", "error Response - network error", null);
        } else if (error instanceof ParseError) {
            codeError = VolleyConstants.PARSE_ERROR;
            // Unlike the toast overload, no message text is looked up for parse errors.
            Logger.getInstance().write(Logger.LogLevel.Error, "VolleyErrorHandler" ,"getVolleyError", "error Response - server response(Parse) error", null);
        } else {
            codeError = VolleyConstants.GENERAL_ERROR;
            Logger.getInstance().write(Logger.LogLevel.Error, "VolleyErrorHandler" ,"getVolleyError", "error Response - unknown :" + error.getMessage(), null);
        }

        if (!description.isEmpty()) {
        }
        return codeError;
    }

    /**
     * Codes 1 to 6 shared by both overloads; 0 is not a constant here and comes only from the
     * toast overload's two branches without a code.
     */
    public static class VolleyConstants{

        public static int CONNECTION_ERROR = 1;
        public static int AUTHENTICATION_ERROR = 2;
        public static int SERVER_ERROR = 3;
        public static int NETWORK_ERROR = 4;
        public static int PARSE_ERROR = 5;
        public static int GENERAL_ERROR = 6;

    }

}
