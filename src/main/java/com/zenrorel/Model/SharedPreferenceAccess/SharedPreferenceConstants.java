/*
 * Holds the preferences file name and the key strings under which SharedPreferenceManager saves
 * login details, user identity, role flags and the token. Editing a key string leaves values saved
 * under the old key unreadable.
 */
package com.zenrorel.Model.SharedPreferenceAccess;

public class SharedPreferenceConstants {

    public static final String MY_PREFS = "MyPrefs";

    /**
     * The key text is "email"; setEmailPreference and getEmailPreference use it.
     */
    public static final String USERNAME = "email";

    public static final String PASSWORD = "pass";

    public static final String COMPANY_ID = "companyID";

    public static final String FIRST_NAME = "firstName";

    public static final String LAST_NAME = "lastName";

    public static final String IS_LOGIN = "isLogin";

    public static final String IS_SCRIBE = "isScribe";

    public static final String IS_EZRESPONDER = "isEzresponder";

    public static final String USER_ID = "userId";

    public static final String SEND_TOKEN = "sendToken";

    public static final String TOKEN = "token";
}
