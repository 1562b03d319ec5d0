/*
 * Keeps the game's settings in one static JSON object and reads single values from it.
 * ReunionSDK.init calls init before creating any adapter, because the channel name picks the
 * adapter classes.
 */
package com.lanrelor.reunion.core.helper;

import org.json.JSONObject;

/**
 * The game's settings, as handed to ReunionSDK.init:
 * {"Channel":"uc", "AppName":..., "ScreenOrientation":2, "ChannelParams":{"GameId":...}, "ServerUrl":...}.
 */
public class AppInfoHelper {
    /**
     * This starts empty, so reads made before init give empty text, 0 or null instead of failing.
     */
    private static JSONObject settings = new JSONObject();

    public static void init(JSONObject appSettings) {
        settings = appSettings;
    }

    /**
     * The channel's name, which is also the package of its adapters.
     */
    public static String getChannel() {
        return settings.optString("Channel");
    }

    public static String getAppName() {
        return settings.optString("AppName");
    }

    /**
     * 2 = portrait; anything else is landscape.
     */
    public static int getScreenOrientation() {
        // A missing or non-numeric value gives 0, which counts as landscape.
        return settings.optInt("ScreenOrientation");
    }

    /**
     * The channel's own parameters, or null when the settings hold none.
     */
    public static JSONObject getChannelParams() {
        return settings.optJSONObject("ChannelParams");
    }

    /**
     * The Reunion server's address, such as http://127.0.0.1:8080; "" when none is set.
     */
    public static String getServerUrl() {
        return settings.optString("ServerUrl");
    }
}
