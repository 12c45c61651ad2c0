package com.jalvario.teenpatti.utils;

public class Const {
    /**
     * The game server's API address. The system property teenpatti.host.url points it elsewhere,
     * such as at the server stand-in on this machine.
     */
    public static final String HOST_URL=System.getProperty("teenpatti.host.url", "https://cardgame.example/api/");

    public static final String USER_PROFILE_PATH="https://cardgame.example/images/user/";


    public static final String DEVICE_TYPE = "1";
    /**
     * Names the SharedPreferences file that PreferenceHelper opens. Changing it leaves every
     * previously stored value unread.
     */
    public static final String PREF_NAME = "teenpatti";

    public static final String SOCIAL="social";
    public static final String MANUAL="manual";


}
