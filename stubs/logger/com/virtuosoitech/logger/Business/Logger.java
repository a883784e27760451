/*
 * Stand-in for the outside logging library (com.virtuosoitech.logger), which no registry serves.
 * Only the members the app calls; each entry goes to Android's log.
 */
package com.virtuosoitech.logger.Business;

import android.util.Log;

public class Logger {

    public enum LogLevel {
        Error, Info
    }

    private static Logger instance;

    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void write(LogLevel level, String className, String method, String message) {
        write(level, className, method, message, null);
    }

    public void write(LogLevel level, String className, String method, String message, StackTraceElement[] stackTrace) {
        StringBuilder entry = new StringBuilder(method).append(": ").append(message);
        if (stackTrace != null) {
            for (StackTraceElement element : stackTrace) {
                entry.append("\n\tat ").append(element);
            }
        }
        if (level == LogLevel.Error) {
            Log.e(className, entry.toString());
        } else {
            Log.i(className, entry.toString());
        }
    }
}
