/*
 * Keeps the signed-in user's details between launches in the app-private "MyPrefs" preferences
 * file. The single instance has no state of its own. Each setter opens the file through the
 * Context it is given, writes one key and commits. Each getter reads the same key and falls back
 * to a default when nothing was saved: "" for strings, 0 for the int flags and false for the
 * send-token flag. The calls need no fixed order; reading before any write just returns the
 * default.
 */
package com.zenrorel.Model.SharedPreferenceAccess;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {

    /**
     * Lazily created shared instance; it is the class's only field, so every caller sees the same
     * stateless object.
     */
    private static SharedPreferenceManager manager = null;

    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private SharedPreferenceManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SharedPreferenceManager getInstance() {
        if (manager == null) {
            manager = new SharedPreferenceManager();
        }
        return manager;
    }

    /**
     * Stores the value under the "email" key. Passing null stores null, and the getter then
     * returns null rather than "".
     */
    public void setEmailPreference(Context context, String email) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SharedPreferenceConstants.USERNAME, email);
        // commit() writes synchronously on the calling thread, so the value is on disk before the
        // method returns.
        editor.commit();
    }

    /**
     * Returns "" when no email has been saved yet.
     */
    public String getEmailPreference(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        String email = prefs.getString(SharedPreferenceConstants.USERNAME, "");
        return email;
    }

    /**
     * Saved under the "pass" key. RequestReviewActivity reads it back to send with each review
     * request.
     */
    public void setPassPreference(Context context, String pass) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SharedPreferenceConstants.PASSWORD, pass);
        editor.commit();
    }

    public String getPassPreference(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        String pass = prefs.getString(SharedPreferenceConstants.PASSWORD, "");
        return pass;
    }

    /**
     * The user id is stored as a string; ReportsActivity appends it directly to the reports URL.
     */
    public void setUserIdPreference(Context context, String userId) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SharedPreferenceConstants.USER_ID, userId);
        editor.commit();
    }

    /**
     * Returns "" if no id was saved, so the reports URL would end without an id.
     */
    public String getUserIdPreference(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(SharedPreferenceConstants.USER_ID, "");
        return id;
    }

    /**
     * Same pattern as the other string setters, under the "companyID" key.
     */
    public void setCompanyIdPreference(Context context, String companyId) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SharedPreferenceConstants.COMPANY_ID, companyId);
        editor.commit();
    }

    public String getCompanyIdPreference(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        String companyId = prefs.getString(SharedPreferenceConstants.COMPANY_ID, "");
        return companyId;
    }

    /**
     * First and last name are kept under separate keys and read back independently.
     */
    public void setFirstNamePreference(Context context, String firstName) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SharedPreferenceConstants.FIRST_NAME, firstName);
        editor.commit();
    }

    public String getFirstNamePreference(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        String firstName = prefs.getString(SharedPreferenceConstants.FIRST_NAME, "");
        return firstName;
    }

    public void setLastNamePreference(Context context, String lastName) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SharedPreferenceConstants.LAST_NAME, lastName);
        editor.commit();
    }

    public String getLastNamePreference(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        String lastName = prefs.getString(SharedPreferenceConstants.LAST_NAME, "");
        return lastName;
    }

    /**
     * Stores the flag as an int and accepts any value. Only the getter's default of 0 gives a
     * value any fixed meaning.
     */
    public void setIsScribeFlagPreference(Context context, int isScribeFlag) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(SharedPreferenceConstants.IS_SCRIBE, isScribeFlag);
        editor.commit();
    }

    /**
     * Returns 0 both when the flag was never saved and when 0 was saved; the two cases can't be
     * told apart.
     */
    public int getIsScribeFlagPreference(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        int isScribeFlag = prefs.getInt(SharedPreferenceConstants.IS_SCRIBE, 0);
        return isScribeFlag;
    }

    /**
     * Int flag under the "isEzresponder" key, read back with a default of 0.
     */
    public void setIsEZResponderFlagPreference(Context context, int isEZResponder) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(SharedPreferenceConstants.IS_EZRESPONDER, isEZResponder);
        editor.commit();
    }

    public int getIsEZResponderFlagPreference(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        int isEZResponder = prefs.getInt(SharedPreferenceConstants.IS_EZRESPONDER, 0);
        return isEZResponder;
    }

    /**
     * The login flag is an int, not a boolean. Callers choose which values they write.
     */
    public void setIsLoginFlagPreference(Context context, int isLoginFlag) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(SharedPreferenceConstants.IS_LOGIN, isLoginFlag);
        editor.commit();
    }

    /**
     * Returns 0 when no login state has ever been saved.
     */
    public int getIsLoginFlagPreference(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        int isLoginFlag = prefs.getInt(SharedPreferenceConstants.IS_LOGIN, 0);
        return isLoginFlag;
    }

    /**
     * The only boolean entry in the file; its getter defaults to false.
     */
    public void setSendTokenFlag(Context context, boolean sendTokenNow) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(SharedPreferenceConstants.SEND_TOKEN, sendTokenNow);
        editor.commit();
    }

    /**
     * Returns false until setSendTokenFlag has stored true.
     */
    public boolean getSendTokenFlag(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        boolean sendToken = prefs.getBoolean(SharedPreferenceConstants.SEND_TOKEN, false);
        return sendToken;
    }

    /**
     * Saves the token string under the "token" key.
     */
    public void setToken(Context context, String token) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SharedPreferenceConstants.TOKEN, token);
        editor.commit();
    }

    /**
     * Returns "" when no token has been stored.
     */
    public String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SharedPreferenceConstants.MY_PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(SharedPreferenceConstants.TOKEN, "");
        return token;
    }
}
