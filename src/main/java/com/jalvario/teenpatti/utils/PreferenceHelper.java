/*
 * Stores the signed-in user's profile, session, location, chip balance, game settings and
 * statistics in the app's private SharedPreferences file named by Const.PREF_NAME. Each field is a
 * get/put pair over one key. Every put opens an editor, writes one value and calls commit, which
 * writes synchronously before returning. A missing key never makes a getter fail; it returns a
 * default that differs by field. For example, PrivateTablesAdapter sees "unknown" for a missing
 * username and "0" for missing chips. clear wipes every key at once.
 */
package com.jalvario.teenpatti.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Use to store and retrieve the values saved in application preference
 * 
 */
public class PreferenceHelper {

    /**
     * Each value is stored under one of these keys. Renaming a key leaves values already saved
     * under the old name unread.
     */
    private final String USER_ID = "user_id";
    private final String EMAIL = "email";
    private final String PASSWORD = "password";
    private final String DEVICE_TOKEN = "deviceToken";
    private final String SESSION_TOKEN = "session_token";
    private final String LOGIN_BY = "loginBy";
    private final String SOCIAL_ID = "socialId";
    private final String NAME = "name";
    private final String PROFILEPIC = "image";
    private final String IS_LOGIN="is_login";
    private final String MOBILE= "mobile";
    private final String USERNAME= "username";
    private final String LAT = "lat";
    private final String LANG = "lang";
    private final String CURRENT_ADDRESS = "current_address";
    /**
     * Chips and score are stored as text. PrivateTablesAdapter passes getChips to
     * Integer.parseInt, so putChips needs integer text such as "1500"; any other value makes a
     * table tap throw.
     */
    private final String CHIPS = "chips";
    private final String SCORE = "score";
    private final String GAME_SOUND = "game_sound";
    private final String GAME_VIBRATION = "game_vibration";
    private final String GAME_NOTIFICATIONS = "push_notifications";
    private final String GAME_HANDSWIN = "hands_win";
    private final String GAME_HANDSPLAYED = "hands_played";
    private final String GAME_BIGWIN = "big_win";
    private final String GAME_BESTHAND = "best_hand";
    private final String DEVICE_ID = "device_id";

    /**
     * Obtained once in the constructor. Every helper instance opens the same named file, so values
     * written through one instance can be read through another.
     */
    private SharedPreferences app_prefs;
    private Context context;

    public PreferenceHelper(Context context) {
        app_prefs = context.getSharedPreferences(
                Const.PREF_NAME, Context.MODE_PRIVATE);
        this.context = context;
    }

    /**
     * Each put uses its own editor and commit, so two puts mean two separate disk writes. The
     * boolean that commit returns is not checked.
     */
    public void putUserId(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(USER_ID, value);
        edit.commit();
    }
    public void putEmail(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(EMAIL, value);
        edit.commit();
    }
    public String getEmail() {
        // Returns a placeholder address when no email has been stored, so a non-null result does
        // not mean one was saved.
        return app_prefs.getString(EMAIL, "unknownemail@gmail.com");
    }
    public void putPassword(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(PASSWORD, value);
        edit.commit();
    }
    public String getPassword() {
        // Returns null when unset, unlike getEmail.
        return app_prefs.getString(PASSWORD,null);
    }
    public void putName(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(NAME, value);
        edit.commit();
    }
    public String getName() {
        return app_prefs.getString(NAME, null);
    }
    public void putProfilePic(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(PROFILEPIC, value);
        edit.commit();
    }
    public String getProfilePic() {
        return app_prefs.getString(PROFILEPIC, null);
    }
    public void putMobile(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(MOBILE, value);
        edit.commit();
    }
    public String getMobile() {
        return app_prefs.getString(MOBILE, null);
    }
    public void putUsername(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(USERNAME, value);
        edit.commit();
    }
    public String getUsername() {
        // Defaults to "unknown" and never returns null. PrivateTablesAdapter's empty-username
        // check therefore passes on a fresh install and fails only after putUsername has stored an
        // empty value.
        return app_prefs.getString(USERNAME, "unknown");
    }
    /**
     * Stored as a primitive boolean, so passing a null Boolean throws when it is unboxed.
     */
    public void putLoginStatus(Boolean value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putBoolean(IS_LOGIN, value);
        edit.commit();
    }
    public Boolean getLoginStatus() {
        // Returns false until putLoginStatus(true) is called, and false again after clear.
        return app_prefs.getBoolean(IS_LOGIN,false);
    }
    public void putSocialId(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(SOCIAL_ID, value);
        edit.commit();
    }
    public String getSocialId() {
        return app_prefs.getString(SOCIAL_ID, null);
    }
    public String getUserId() {
        return app_prefs.getString(USER_ID, null);
    }


    public void putDeviceToken(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(DEVICE_TOKEN, value);
        edit.commit();
    }

    public String getDeviceToken() {
        return app_prefs.getString(DEVICE_TOKEN, null);
    }

    public void putSessionToken(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(SESSION_TOKEN, value);
        edit.commit();
    }
    public String getSessionToken() {
        return app_prefs.getString(SESSION_TOKEN, null);
    }
    public void putLoginBy(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(LOGIN_BY, value);
        edit.commit();
    }
    public String getLoginBy() {
        // Falls back to Const.MANUAL, so an account with no stored login type is treated as manual
        // rather than social.
        return app_prefs.getString(LOGIN_BY, Const.MANUAL);
    }

    public void putLat(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(LAT, value);
        edit.commit();
    }

    public String getLat() {
        return app_prefs.getString(LAT, null);
    }

    public void putLang(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(LANG, value);
        edit.commit();
    }
    public String getLang() {
        return app_prefs.getString(LANG, null);
    }

    public void putCurrentAddress(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(CURRENT_ADDRESS, value);
        edit.commit();
    }
    public String getCurrentAddress() {
        // Returns readable fallback text, not null, when no address has been stored.
        return app_prefs.getString(CURRENT_ADDRESS, "unknown location");
    }

    public void putChips(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(CHIPS, value);
        edit.commit();
    }
    public String getChips() {
        // With the "0" default, a user with no stored balance is refused at every table whose
        // amount is zero or more.
        return app_prefs.getString(CHIPS, "0");
    }

    public void putScore(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(SCORE, value);
        edit.commit();
    }
    public String getScore() {
        return app_prefs.getString(SCORE, "0");
    }

    public void putSound(boolean value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putBoolean(GAME_SOUND, value);
        edit.commit();
    }
    public boolean getSound() {
        // Sound, vibration and notifications all default to on; only an explicit false turns them
        // off.
        return app_prefs.getBoolean(GAME_SOUND, true);
    }

    public void putVibration(boolean value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putBoolean(GAME_VIBRATION, value);
        edit.commit();
    }
    public boolean getVibration() {
        return app_prefs.getBoolean(GAME_VIBRATION, true);
    }

    public void putNotification(boolean value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putBoolean(GAME_NOTIFICATIONS, value);
        edit.commit();
    }
    public boolean getNotification() {
        return app_prefs.getBoolean(GAME_NOTIFICATIONS, true);
    }

    public void putHandsWin(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(GAME_HANDSWIN, value);
        edit.commit();
    }
    public String getHandsWin() {
        // Statistics default to an empty string rather than "0", unlike chips and score.
        return app_prefs.getString(GAME_HANDSWIN, "");
    }

    public void putHandsPlayed(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(GAME_HANDSPLAYED, value);
        edit.commit();
    }
    public String getHandsPlayed() {
        return app_prefs.getString(GAME_HANDSPLAYED, "");
    }

    public void putBigWin(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(GAME_BIGWIN, value);
        edit.commit();
    }
    public String getBigWin() {
        return app_prefs.getString(GAME_BIGWIN, "");
    }

    public void putBestHand(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(GAME_BESTHAND, value);
        edit.commit();
    }
    public String getBestHand() {
        return app_prefs.getString(GAME_BESTHAND, "");
    }

    public void putDeviceId(String value) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(DEVICE_ID, value);
        edit.commit();
    }
    public String getDeviceId() {
        // Returns an empty string when unset, unlike getDeviceToken, which returns null.
        return app_prefs.getString(DEVICE_ID, "");
    }

    /**
     * Removes every key, settings and statistics included. Each getter then returns its default:
     * login false, chips "0", sound on.
     */
    public void clear(){
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.clear();
        edit.commit();
    }
}
