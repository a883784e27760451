/*
 * Fixed app-wide strings: the display name, folder and log file names, the API version, and the
 * sender and receiver settings for outgoing email.
 */
package com.zenrorel.Model.Constants;

public class AppConfig
{
    public static final String APP_NAME = "Shout About Us";
    public static final String FOLDER_NAME = "SAU";
    public static final String LOG_FILENAME = "SAU_Log.log";
    public static final String API_VERSION = "1.0";
    public static final String SENDER_EMAIL = "sender@mail.example";
    public static final String RECEIVER_EMAIL = "receiver@mail.example";
    public static final String SENDER_PASSWORD = "YOUR_SENDER_PASSWORD";
}
